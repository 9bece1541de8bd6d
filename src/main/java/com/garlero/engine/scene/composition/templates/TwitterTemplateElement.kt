/*
 * Builds a social-post card as a white vertical stack with a shadow and rounded corners, all
 * inside init. The stack holds a 180-high header row, then an optional text block, then an
 * optional post image. Each call in init adds a child below the previous one, so the order of the
 * calls is the top-to-bottom order of the card. A 36-unit spacer separates the parts. Whether the
 * text is empty decides the image width, its side margins and the bottom padding.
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

/**
 * Constructor arguments are only read while init builds the children and are not kept as
 * properties. The height given to the superclass is 0f.
 */
class TwitterTemplateElement(
    text: String,
    image: Bitmap?,
    userName: String,
    userAvatar: String,
    nickName: String,
    loader: StickerLoader,
    serviceIcon: Bitmap,
) : VerticalCompositionElement(
    0f, 0f, WIDTH, 0f, Color.WHITE
) {

    companion object {
        val WIDTH = 900f
    }

    init {
        // The header, text and image all sit inside these rounded, shadowed bounds.
        drawShadow = true
        roundedCornerRadius = 40f
        // Top padding above the header row.
        Spacer(0f, 36f)
        // user info (avatar + name + nickname)
        FrameComposition(
            InstaTemplateElement.WIDTH,
            180f
        ) {
            // The left group is anchored to the frame's left edge and centred vertically in the
            // 180-high frame. It holds a 36 indent, the avatar, a 24 gap and the two text lines.
            element(Gravity.CENTER_VERTICAL or Gravity.LEFT) {
                HorizontalCompositionElement().apply {
                    Spacer(36f, 0f)
                    element {
                        // The avatar's 180 height equals the frame height, so it fills the row
                        // vertically. The circle clip makes it round.
                        StageSticker(loader = loader, width = 180f, height = 180f).apply {
                            currentStickerPath = userAvatar
                            clipConfig = ElementClipConfig(
                                ClipType.CIRCLE
                            )
                        }
                    }
                    Spacer(24f, 0f)
                    VerticalComposition {
                        horizontalGravity = Gravity.LEFT
                        element {
                            // The display name is bold, one line, and 500 wide.
                            StageTextLayout(
                                userName,
                                500f,
                                TextPaint().apply {
                                    textSize = 48f
                                    color = Color.BLACK
                                    isFakeBoldText = true
                                }
                            ) {
                                setMaxLines(1)
                            }
                        }
                        element {
                            // The handle is shown with an "@" added in front of nickName, on one
                            // line.
                            StageTextLayout(
                                "@$nickName",
                                500f,
                                TextPaint().apply {
                                    textSize = 42f
                                    color = Color.BLACK
                                }
                            ) {
                                setMaxLines(1)
                            }
                        }
                    }
                }
            }
            // The right group is anchored to the frame's right edge. The 48 spacer after the icon
            // keeps it 48 units in from that edge.
            element(Gravity.CENTER_VERTICAL or Gravity.RIGHT) {
                // twitter logo
                HorizontalCompositionElement().apply {
                    element {
                        StageSticker(loader = loader, width = 90f, height = 90f).apply {
                            currentBitmap = serviceIcon
                        }
                    }
                    Spacer(48f, 0f)
                }
            }
        }
        Spacer(0f, 36f)
        // paddings
        val textContentWidth = BasicWebsiteTemplateElement.WIDTH - 36f - 36f
        // An empty text adds neither this block nor the 36 spacer after it. Non-empty text is
        // indented 36 and capped at 10 lines.
        if (text.isNotEmpty()) {
            HorizontalComposition {
                Spacer(36f, 0f)
                element {
                    val layout = StageTextLayout(
                        text,
                        textContentWidth,
                        TextPaint().apply {
                            textSize = 48f
                            color = Color.BLACK
                        }
                    ) {
                        setMaxLines(10)
                    }
                    // The explicit label returns the layout from the element lambda rather than
                    // from init.
                    return@element layout
                }
            }
            Spacer(0f, 36f)
        }
        // post image
        val postImageWidth = if (text.isEmpty()) BasicWebsiteTemplateElement.WIDTH else BasicWebsiteTemplateElement.WIDTH - 36f - 36f
        // Side spacers are added only when there is text. With no text, the image takes the full
        // BasicWebsiteTemplateElement.WIDTH. With text, it takes that width minus 72 and gets a 36
        // spacer on each side.
        val withMargins = text.isNotEmpty()
        // The image is added only if both sides are over 100 pixels. A 100x400 bitmap is skipped.
        if (image != null && image.width > 100 && image.height > 100) {
            HorizontalComposition {
                if (withMargins) Spacer(36f, 0f)
                element {
                    // keep the image aspect ratio within fixed bounds
                    val imageRatio = image.height.toFloat() / image.width
                    // The height-to-width ratio is clamped to 0.65..1.2. A 1000x2000 bitmap gives
                    // 2.0, clamped to 1.2. A 1000x500 bitmap gives 0.5, raised to 0.65. The
                    // sticker height is postImageWidth times that ratio.
                    val ratio = imageRatio
                        .coerceAtLeast(0.65f)
                        .coerceAtMost(1.2f)
                    StageSticker(loader = loader, width = postImageWidth, height = postImageWidth * ratio).apply {
                        currentBitmap = image
                        roundedCornerRadius = 40f
                    }
                }
                if (withMargins) Spacer(36f, 0f)
            }
        }
        // padding after image
        if (text.isNotEmpty()) {
            // Bottom padding is added only with text. Otherwise the image, or the header, ends
            // flush with the card's bottom.
            Spacer(0f, 36f)
        }
    }
}
