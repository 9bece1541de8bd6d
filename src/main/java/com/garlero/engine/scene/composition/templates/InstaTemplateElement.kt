/*
 * Builds a 900-wide white card with 40-radius rounded corners and a shadow, stacking its rows top
 * to bottom through the vertical composition it extends. The init block adds children in display
 * order: a header with avatar, user name and service icon, then a square image, then the post
 * text. Spacers of 36 sit between rows and at both ends. The avatar and image load through the
 * shared loader from their paths, while the service icon bitmap is assigned directly.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import android.view.Gravity

import com.garlero.engine.scene.composition.HorizontalCompositionElement
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class InstaTemplateElement(
    text: String,
    imageUrl: String,
    userName: String,
    userAvatar: String,
    loader: StickerLoader,
    serviceIcon: Bitmap
) : VerticalCompositionElement(
    0f,
    0f,
    WIDTH,
    0f,
    Color.WHITE
) {

    init {
        roundedCornerRadius = 40f
        drawShadow = true

        // Top margin; the same 36 value serves as every vertical gap and side gutter, so padding
        // stays even.
        Spacer(height = 36f)

        // A frame lets the two groups below share one 80-tall band, each pinned by its own gravity
        // and centered vertically.
        FrameComposition(width = WIDTH, height = 80f) {
            element(Gravity.RIGHT or Gravity.CENTER_VERTICAL) {
                HorizontalCompositionElement().apply {
                    element {
                        StageSticker(
                            stickerLoader = loader,
                            width = 64f,
                            height = 64f
                        ).apply {
                            currentBitmap = serviceIcon
                        }
                    }
                    // The trailing spacer keeps the icon 36 in from the right edge.
                    Spacer(36f)
                }
            }

            element(Gravity.LEFT or Gravity.CENTER_VERTICAL) {
                HorizontalCompositionElement().apply {
                    Spacer(36f)

                    element {
                        StageSticker(
                            stickerLoader = loader,
                            width = 64f,
                            height = 64f,
                        ).apply {
                            currentStickerPath = userAvatar
                            // Circle clipping turns the 64 by 64 avatar round.
                            clipConfig = ElementClipConfig(
                                ClipType.CIRCLE
                            )
                        }
                    }

                    Spacer(18f)

                    element {
                        // The left group spans 36 + 64 + 18 + 380 = 498 and the right group 64 +
                        // 36 = 100, so together they fit inside 900 without meeting.
                        StageTextLayout(
                            text = userName,
                            textPaint = TextPaint().apply {
                                textSize = 48f
                                color = Color.BLACK
                                isFakeBoldText = true
                            },
                            layoutWidth = 380f,
                            setupBuilder = {
                                it.setMaxLines(1)
                            }
                        )
                    }
                }
            }
        }

        Spacer(height = 36f)

        element {
            // The image is square at the full card width, 900 by 900, with no side gutters.
            StageSticker(
                stickerLoader = loader,
                width = WIDTH,
                height = WIDTH,
            ).apply {
                currentStickerPath = imageUrl
            }
        }

        Spacer(height = 36f)

        // The body width is BasicWebsiteTemplateElement.WIDTH less the 36 left and right gutters.
        val textLayoutWidth = BasicWebsiteTemplateElement.WIDTH - 36f - 36f

        HorizontalComposition {

            Spacer(36f)

            element {
                // Body text wraps to that width and stops at five lines.
                StageTextLayout(
                    text = text,
                    textPaint = TextPaint().apply {
                        textSize = 48f
                        color = Color.BLACK
                    },
                    layoutWidth = textLayoutWidth,
                    setupBuilder = {
                        it.setMaxLines(5)
                    }
                )
            }
        }

        Spacer(height = 36f)
    }

    companion object {
        /**
         * The card width is shared by the constructor call, the header frame and the square image.
         */
        val WIDTH = 900f
    }
}
