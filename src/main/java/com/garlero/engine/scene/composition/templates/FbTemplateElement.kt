/*
 * Builds a 900-wide white card for a Facebook-style post. The init block adds its children in
 * order: a header row with the service icon and a bold one-line label, an optional body text of up
 * to ten lines, and then an optional image. When text is empty, the text block, the padding around
 * it and the side spacers beside the image are all left out.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class FbTemplateElement(
    text: String,
    image: Bitmap?,
    loader: StickerLoader,
    serviceIcon: Bitmap
) : VerticalCompositionElement(0f, 0f, WIDTH, 0f, Color.WHITE) {

    companion object {
        val WIDTH = 900f
        private const val DATE_TEXT_SIZE = 48f
        private const val PADDING = 36f
        private const val TEXT_SIZE = 48f
    }

    /**
     * Corner radius and shadow are set before any child is added; each block is separated by a
     * PADDING (36) spacer.
     */
    init {
        roundedCornerRadius = 40f
        drawShadow = true

        Spacer(height = PADDING)

        HorizontalComposition {
            Spacer(PADDING)
            element {
                StageSticker(
                    loader = loader,
                    width = 64f,
                    height = 64f,
                ).apply {
                    currentBitmap = serviceIcon
                }
            }
            Spacer(16f)
            element {
                StageTextLayout(
                    text = "Facebook",
                    width = 300f,
                    textPaint = TextPaint().apply {
                        textSize = DATE_TEXT_SIZE
                        color = Color.BLACK
                        isFakeBoldText = true
                    },
                    buildStaticLayout = {
                        setMaxLines(1)
                    }
                )
            }
        }
        Spacer(height = PADDING)
        // Text width is derived from BasicWebsiteTemplateElement.WIDTH rather than this class's
        // WIDTH, minus 36 on each side.
        val textWidth = BasicWebsiteTemplateElement.WIDTH - PADDING - PADDING
        if (text.isNotEmpty()) {
            HorizontalComposition {
                Spacer( PADDING)
                element {
                    StageTextLayout(
                        text = text,
                        width = textWidth,
                        textPaint = TextPaint().apply {
                            textSize = TEXT_SIZE
                            color = Color.BLACK
                        },
                        buildStaticLayout = {
                            setMaxLines(10)
                        }
                    )
                }
            }
            Spacer(height = PADDING)
        }

        // With text, the image is inset by 36 on each side; without text, it takes the whole
        // BasicWebsiteTemplateElement.WIDTH and gets no side spacers.
        val imageWidth = if (text.isEmpty()) {
            BasicWebsiteTemplateElement.WIDTH
        } else {
            BasicWebsiteTemplateElement.WIDTH - PADDING - PADDING
        }


        // Null images, or images of 100 pixels or less in either dimension, are skipped.
        if (image != null && image.width > 100 && image.height > 100) {
            HorizontalComposition {
                if (text.isNotEmpty()) {
                    Spacer(PADDING)
                }
                element {
                    // Height-to-width is clamped to 0.65..1.2: a 1000x400 image gives 0.4, raised
                    // to 0.65; a 400x1000 one gives 2.5, lowered to 1.2.
                    val aspectRatio = (image.height.toFloat() / image.width.toFloat())
                        .coerceAtLeast(0.65f)
                        .coerceAtMost(1.2f)

                    StageSticker(
                        loader = loader,
                        width = imageWidth,
                        height = imageWidth * aspectRatio,
                    ).apply {
                        currentBitmap = image
                        roundedCornerRadius = 40f
                    }
                }
                if (text.isNotEmpty()) {
                    Spacer(PADDING)
                }
            }
        }

        // Without text there is no trailing padding, so the card ends at the image, or at the
        // header's spacer if there is no image.
        if (text.isNotEmpty()) {
            Spacer(height = PADDING)
        }
    }
}
