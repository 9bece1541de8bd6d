/*
 * Builds a video-preview card as an outer vertical column centred horizontally. The column holds a
 * white, rounded, shadowed inner card, then a footer row. The inner card shows a 500-high
 * thumbnail above a row holding the channel avatar and three text lines: title, channel name and
 * view count. The footer row shows the service icon next to a white, bold "Youtube" label. All
 * children are added in init, in the top-to-bottom order of the calls.
 */
package com.garlero.engine.scene.composition.templates

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint
import android.view.Gravity
import com.garlero.engine.scene.composition.VerticalCompositionElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout

class YoutubeTemplateElement(
    imageUrl: String,
    title: String,
    channelName: String,
    userAvatarUrl: String,
    viewersCountText: String,
    serviceIcon: Bitmap,
    loader: StickerLoader,
) : VerticalCompositionElement(
    0f,
    0f,
    WIDTH,
    0f
) {

    companion object {
        val WIDTH = 900f
        val HEIGHT = 800f
    }

    init {
        // Centres both the inner card and the footer row within the outer column.
        horizontalGravity = Gravity.CENTER_HORIZONTAL
        VerticalComposition(
            width = MusicTemplateElement.WIDTH, backgroundColor = Color.WHITE
        ) {
            // The rounded corners and shadow belong to the inner card only, not to the outer
            // column or the footer.
            roundedCornerRadius = 40f
            drawShadow = true
            element {
                // The thumbnail spans WIDTH by 500. It is loaded by the loader from imageUrl.
                StageSticker(loader = loader, width = WIDTH, height = 500f).apply {
                    currentStickerPath = imageUrl
                }
            }
            Spacer(0f, 36f)
            HorizontalComposition {
                // Top alignment lines up the avatar's top with the title's first line, instead of
                // centring it against the whole text column.
                verticalGravity = Gravity.TOP
                Spacer(36f, 0f)
                element {
                    StageSticker(loader = loader, width = 140f, height = 140f).apply {
                        currentStickerPath = userAvatarUrl
                        clipConfig = ElementClipConfig(ClipType.CIRCLE)
                    }
                }
                Spacer(24f, 0f)
                // Text width is WIDTH minus the 36 left spacer, the 24 gap, the 140 avatar and a
                // 32 right margin. With WIDTH 900 that is 900 − 36 − 24 − 140 − 32 = 668.
                val textWidth = WIDTH - 36f - 24 - 140f - 32f

                VerticalComposition {
                    element {
                        StageTextLayout(
                            title,
                            textWidth, textPaint = TextPaint().apply {
                                textSize = 50f
                                color = Color.BLACK
                                isFakeBoldText = true
                            }
                        ) {
                            // The title is bold and capped at two lines. The channel name below
                            // allows up to five lines, and the view count one.
                            setMaxLines(2)
                        }
                    }
                    Spacer(0f, 12f)
                    element {
                        StageTextLayout(
                            channelName,
                            textWidth, TextPaint().apply {
                                textSize = 46f
                                color = Color.BLACK
                            }
                        ) {
                            setMaxLines(5)
                        }
                    }
                    Spacer(0f, 12f)
                    element {
                        StageTextLayout(
                            viewersCountText,
                            textWidth, TextPaint().apply {
                                textSize = 46f
                                // The view count is drawn in opaque grey (ARGB 0xFF969696), set
                                // apart from the black text above.
                                color = 0xFF969696.toInt()
                            }
                        ) {
                            setMaxLines(1)
                        }
                    }
                    // Bottom padding inside the inner card, below the view count.
                    Spacer(0f, 32f)
                }
            }
        }
        // Gap between the inner card and the footer row.
        Spacer(0f, 24f)
        HorizontalComposition {
            element {
                StageSticker(loader = loader, width = 64f, height = 64f).apply {
                    currentBitmap = serviceIcon
                }
            }
            Spacer(16f, 0f)
            element {
                StageTextLayout(
                    "Youtube", MusicTemplateElement.WIDTH - 64f,
                    TextPaint().apply {
                        textSize = 48f
                        color = 0xFFFFFFFF.toInt()
                        isFakeBoldText = true
                    }
                ) {
                    setMaxLines(1)
                }
            }
        }
    }
}
