/*
 * Builds a 900-wide white card with rounded corners and a shadow for a map location. It has a
 * header row with the service icon and a bold one-line "Google maps" label, then an inset column
 * holding the place title on a single line above a picture whose path comes from imageUrl. All
 * sizes are fixed constants, so only the title text and the picture vary between cards.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class GoogleMapsTemplateElement(
    imageUrl: String,
    title: String,
    loader: StickerLoader,
    serviceIcon: Bitmap
) : VerticalCompositionElement(0f, 0f, WIDTH, 0f, Color.WHITE) {

    companion object {
        val WIDTH = 900f
    }

    init {
        roundedCornerRadius = 40f
        drawShadow = true
        Spacer(height = 36f)

        HorizontalComposition {
            Spacer( 36f)
            element {
                StageSticker(
                    loader = loader,
                    width = 64f,
                    height = 64f,
                ).apply {
                    currentBitmap = serviceIcon
                }
            }
            Spacer( 16f)
            element {
                StageTextLayout(
                    text = "Google maps",
                    width = 300f,
                    textPaint = TextPaint().apply {
                        textSize = 48f
                        color = Color.BLACK
                        isFakeBoldText = true
                    },
                    buildStaticLayout = { setMaxLines(1) }
                )
            }
        }
        Spacer(height = 36f)

        // The column gets a 48 spacer on the left only; its content width is 900 - 48 - 48 = 804.
        HorizontalComposition {
            Spacer( 48f)
            VerticalComposition {
                val elementWidth = (WIDTH - 48f - 48f)

                element {
                    // The title is cut to one line at 48px, so long place names do not push the
                    // picture down.
                    StageTextLayout(
                        text = title,
                        width = elementWidth,
                        textPaint = TextPaint().apply {
                            textSize = 48f
                            color = Color.BLACK
                        },
                        buildStaticLayout = { setMaxLines(1) }
                    )
                }
                Spacer(height = 36f)
                // The picture is set through currentStickerPath rather than a bitmap and measures
                // 804 x 603 (elementWidth * 0.75); its 40 corner radius is passed through
                // clipConfig.
                element {
                    StageSticker(
                        loader = loader,
                        width = elementWidth,
                        height = elementWidth * 0.75f,
                    ).apply {
                        currentStickerPath = imageUrl
                        clipConfig = ElementClipConfig(
                            clipType = ClipType.NONE,
                            cornerRadius = 40f
                        )
                    }
                }
            }
        }

        // Bottom padding is 48, larger than the 36 used above the header and between the header
        // and the column.
        Spacer(height = 48f)
    }
}
