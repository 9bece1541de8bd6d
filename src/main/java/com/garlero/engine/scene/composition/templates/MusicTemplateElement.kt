/*
 * Builds a music share card as a vertical composition. The card is white, rounded and shadowed,
 * and holds square cover art loaded from imageUrl through the sticker loader, followed by a
 * centered title, a subtitle and an optional grey subsubtitle. Beneath the card sits a row with
 * the service icon and name. All children are added in the init block, so the layout is fixed at
 * construction, and WIDTH sets both this element's width and the card's inner widths.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Layout
import android.text.TextPaint
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class MusicTemplateElement(
    imageUrl: String,
    title: String,
    subtitle: String,
    subsubtitle: String,
    loader: StickerLoader,
    serviceIcon: Bitmap,
    serviceTitle: String = "Spotify",
) : VerticalCompositionElement(
    w = WIDTH,
    h = 0f
) {
    init {
        horizontalGravity = 1
        // The card is a nested vertical composition that owns the rounded corners and shadow, so
        // the service row added after it sits outside the card.
        VerticalComposition(width = WIDTH, backgroundColor = Color.WHITE) {
            roundedCornerRadius = 40f
            drawShadow = true
            element {
                // Cover art is square, WIDTH by WIDTH (900 by 900), and its image is resolved from
                // imageUrl by the shared loader.
                StageSticker(
                    width = WIDTH,
                    height = WIDTH,
                    stickerLoader = loader,
                ).apply {
                    setCurrentStickerPath(imageUrl)
                }
            }
            Spacer(height = 36f)
            HorizontalComposition {
                // Текст
                Spacer(width = 36f)
                // Leaves 36 on each side of the card for the text: 900 - 36 - 36 = 828, matching
                // the leading spacer.
                val textWidth = WIDTH - 36f - 36
                VerticalComposition {
                    element {
                        // Тайтл
                        StageTextLayout(
                            text = title,
                            maxWidth = textWidth,
                            baseTextPaint = TextPaint().apply {
                                textSize = 60f
                                color = Color.BLACK
                                isFakeBoldText = true
                            },
                        ) {
                            // The title may wrap to two lines, while the subtitle and subsubtitle
                            // are limited to one line each.
                            setMaxLines(2)
                            setAlignment(Layout.Alignment.ALIGN_CENTER)
                        }
                    }
                    Spacer(height = 24f)
                    element {
                        StageTextLayout(
                            text = subtitle,
                            maxWidth = textWidth,
                            baseTextPaint = TextPaint().apply {
                                textSize = 48f
                                color = Color.BLACK
                            },
                        ) {
                            setMaxLines(1)
                            setAlignment(Layout.Alignment.ALIGN_CENTER)
                        }
                    }

                    // An empty subsubtitle drops both the line and its spacer, so the card gets
                    // shorter instead of keeping a blank gap.
                    if (subsubtitle.isNotEmpty()) {
                        Spacer(height = 24f)
                        element {
                            StageTextLayout(
                                text = subsubtitle,
                                maxWidth = textWidth,
                                baseTextPaint = TextPaint().apply {
                                    textSize = 42f
                                    color = 0xff969696.toInt()
                                },
                            ) {
                                setMaxLines(1)
                                setAlignment(Layout.Alignment.ALIGN_CENTER)
                            }
                        }
                    }
                    // Bottom padding under the last text line inside the card.
                    Spacer(height = 24f)
                }
            }
        }
        Spacer(height = 16f)
        HorizontalComposition {
            element {
                StageSticker(
                    width = 64f,
                    height = 64f,
                    stickerLoader = loader,
                ).apply {
                    // The icon arrives as a ready bitmap, unlike the cover art, which is set by
                    // path.
                    setCurrentBitmap(serviceIcon)
                }
            }
            Spacer(width = 16f)
            element {
                // Width offered to the service name is 900 - 64 = 836.
                val textWidth = WIDTH - 64f
                StageTextLayout(
                    text = serviceTitle,
                    maxWidth = textWidth,
                    baseTextPaint = TextPaint().apply {
                        textSize = 48f
                        color = Color.WHITE
                        isFakeBoldText = true
                    },
                ) {
                    setMaxLines(1)
                }
            }
        }
    }
    companion object {
        /**
         * Used by the super constructor and by every width computed above, so changing it resizes
         * the cover and the text widths together.
         */
        val WIDTH = 900f
    }
}
