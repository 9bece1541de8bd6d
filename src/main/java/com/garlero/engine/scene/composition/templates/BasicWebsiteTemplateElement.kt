/*
 * Builds a white, shadowed, rounded card for a website preview: a 900 by 500 image across the top,
 * then an indented column that holds the site row (an optional icon plus the name) and a bold
 * title. All content is added once from init, and the constructor arguments are used there
 * directly rather than kept as properties.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Color
import android.text.TextPaint
import com.garlero.engine.scene.composition.StageSpacer
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class BasicWebsiteTemplateElement(
    imageUrl: String,
    title: String,
    subtitle: String,
    websiteIconUrl: String,
    websiteName: String,
    loader: StickerLoader
) :
    VerticalCompositionElement(
        w = WIDTH,
        elColor = Color.WHITE
    ) {

    init {
        drawShadow = true
        roundedCornerRadius = 40F

        element {
            StageSticker(
                loader = loader,
                elWidth = WIDTH,
                elHeight = 500F,
            ).apply {
                currentStickerPath = imageUrl
            }
        }

        Spacer(height = 36F)

        HorizontalComposition {
            Spacer(width = 36F)
            // The text column is the card width minus the 36-unit left indent and a 24-unit right
            // margin: 900 - 60 = 840.
            val textWidth = WIDTH - 36F - 24F
            VerticalComposition {

                HorizontalComposition {

                    var website_width = textWidth
                    // With an empty icon URL no icon or spacer is added, and the site name takes
                    // the full 840 width.
                    if (websiteIconUrl.isNotEmpty()) {
                        element {
                            StageSticker(loader = loader, elWidth = 48F, elHeight = 48F).apply {
                                currentStickerPath = websiteIconUrl
                            }
                        }
                        element { StageSpacer(width = 18F) }
                        // Removes the width of the 48 icon and the 18 spacer, 66 in total, so the
                        // name gets 840 - 66 = 774.
                        website_width -= 48F + 15F + 3F
                    }

                    element {
                        StageTextLayout(
                            websiteName,
                            width = website_width,
                            textPaint = TextPaint().apply {
                                textSize = 48f
                                color = 0xFF969696.toInt()
                            }
                        ) {
                            setMaxLines(1)
                        }
                    }
                }

                element {
                    StageTextLayout(
                        title,
                        width = textWidth,
                        textPaint = TextPaint().apply {
                            textSize = 60f
                            color = Color.BLACK
                            isFakeBoldText = true
                        },
                    ) {
                        // The title is set at size 60 and limited to ten lines within the 840
                        // width.
                        setMaxLines(10)
                    }
                }

                Spacer(height = 24F)
            }
        }
    }

    companion object {
        val WIDTH = 900F
        val HEIGHT = 800F
    }
}
