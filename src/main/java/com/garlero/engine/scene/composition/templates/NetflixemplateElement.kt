/*
 * Builds a 900-wide composition for a video title. A white card with rounded corners and a shadow
 * holds a banner whose path comes from imageUrl, a bold one-line title and a subtitle of up to ten
 * lines. After the card's block closes, a 16 gap and a 236x64 service logo follow as separate
 * children. The outer element is given no background color; only the inner card is white.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import android.view.Gravity
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class NetflixemplateElement(
    imageUrl: String,
    title: String,
    subtitle: String,
    loader: StickerLoader,
    serviceIcon: Bitmap
) : VerticalCompositionElement(0f, 0f, WIDTH, 0f) {

    companion object {
        val WIDTH = 900f
    }

    init {
        // Horizontal gravity is set on the outer element before any child is added; the card fills
        // WIDTH, while the logo is only 236 wide.
        horizontalGravity = Gravity.CENTER_HORIZONTAL
        VerticalComposition(
            width = WIDTH,
            backgroundColor = Color.WHITE,
        ) {
            roundedCornerRadius = 40f
            drawShadow = true
            element {
                StageSticker(
                    loader = loader,
                    width = WIDTH,
                    height = WIDTH * 0.5714286f,
                ).apply {
                    currentStickerPath = imageUrl
                }
            }
            Spacer(height = 36f)
            HorizontalComposition {
                Spacer( 36f)
                VerticalComposition {
                    // Text width is 900 - 36 - 36 = 828; the Int 36 is promoted to Float in the
                    // subtraction.
                    val width = WIDTH - 36f - 36
                    val titleTextSize = 60f
                    element {
                        StageTextLayout(
                            text = title,
                            width = width,
                            textPaint = TextPaint().apply {
                                textSize = titleTextSize
                                color = Color.BLACK
                                isFakeBoldText = true
                            },
                            buildStaticLayout = { setMaxLines(1) }
                        )
                    }
                    Spacer(height = 24f)
                    // The subtitle wraps at 48px up to ten lines, so the card's height depends on
                    // its length.
                    element {
                        StageTextLayout(
                            text = subtitle,
                            width = width,
                            textPaint = TextPaint().apply {
                                textSize = 48f
                                color = Color.BLACK
                            },
                            buildStaticLayout = { setMaxLines(10) }
                        )
                    }
                    Spacer(height = 24f)
                }
            }
        }
        // The spacer and logo are added after the card's block closes, so they belong to the outer
        // element, outside the white background.
        Spacer(height = 16f)
        element {
            StageSticker(
                loader = loader,
                width = 236f,
                height = 64f,
            ).apply {
                currentBitmap = serviceIcon
            }
        }
    }
}
