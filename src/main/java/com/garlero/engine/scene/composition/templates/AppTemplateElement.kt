/*
 * Builds a card-style scene element that stacks an app icon, a title, a subtitle and, for a
 * positive rating, a star row and rating caption from top to bottom. Both the init block and
 * switchDesign call buildElement, which reads isTransparentMode to choose background, shadow and
 * text colors as it adds children in order. switchDesign flips that flag, resets elColor and
 * clears the existing children before rebuilding, so each build starts from an empty element.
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
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * App template element for the scene: app icon, title, subtitle and an optional rating row
 */
internal class AppTemplateElement(
    transparent: Boolean = false,
    private val imageUrl: String,
    private val title: String,
    private val subtitle: String,
    private val rateCount: String = "",
    private val appRate: Float = 0F,
    private val loader: StickerLoader,
    private val fullRateIcon: Bitmap? = null,
    private val emptyRateIcon: Bitmap? = null,
    private val halfRateIcon: Bitmap? = null
) : VerticalCompositionElement(
    w = TOTAL_WIDTH,
    elColor = if (transparent) Color.TRANSPARENT else Color.WHITE
), DesignChangeableTemplate {

    /**
     * Sizes are in the element's own units, and paddings are taken off both sides of TOTAL_WIDTH:
     * the icon is 900 - 2*80 = 740 square and text rows get 900 - 2*64 = 772.
     */
    companion object {
        const val SIZE_MULTIPLIER = 1.4F
        const val TOTAL_WIDTH = 900F
        const val ROUNDED_CORNER_RADIUS = 40F
        const val ICON_ROUNDED_CORNER_RADIUS = 120F
        const val HOR_TEXT_PADDING = 64F
        const val HOR_ICON_PADDING = 80F
        const val VER_ICON_PADDING = 40F
    }

    // whether the template is currently drawn in transparent mode
    private var isTransparentMode = transparent

    /**
     * Toggles between the white card and the transparent design; the color given to the superclass
     * at construction is only the starting value, so elColor has to be reassigned here before the
     * rebuild.
     */
    override fun switchDesign() {
        isTransparentMode = !isTransparentMode
        elColor = if (isTransparentMode) {
            Color.TRANSPARENT
        } else {
            Color.WHITE
        }
        clear()
        buildElement()
    }


    /**
     * This block comes after the isTransparentMode property, so the flag already holds the
     * constructor argument when the first build reads it.
     */
    init {
        /** build elements for drawing */
        buildElement()
    }

    /** when change mode , all elements should be cleared and build again by this function */
    private fun buildElement() {
        /** Set [drawShadow] as false while transparent mode is on */
        drawShadow = !isTransparentMode
        roundedCornerRadius = ROUNDED_CORNER_RADIUS
        horizontalGravity = 1

        // Caption paint for the subtitle and rating texts, sized 32 * 1.4 = 44.8, grey on the
        // white card and white when transparent.
        val textPaint: TextPaint = TextPaint().apply {
            /** change text color to white while transparent mode is on */
            this.textSize = 32F * SIZE_MULTIPLIER
            this.color = if (isTransparentMode) Color.WHITE else Color.parseColor("#969696")
        }
        // Bold paint sized 44 * 1.4 = 61.6, which the title row below uses rather than the
        // subtitle.
        val subtitleTextPaint: TextPaint = TextPaint().apply {
            /** change text color to white while transparent mode is on */
            this.textSize = 44F * SIZE_MULTIPLIER
            this.color = if (isTransparentMode) Color.WHITE else Color.BLACK
            this.isFakeBoldText = true
        }

        VerticalComposition(
            elWidth = TOTAL_WIDTH,
            elHeight = 0F,
            elColor = if (isTransparentMode) Color.TRANSPARENT else Color.parseColor("#F8F8F8"),
        ) {
            // set gravity for elements inside this composition
            horizontalGravity = 1
            val topPadding = VER_ICON_PADDING
            // top padding
            Spacer(height = topPadding)
            element {
                StageSticker(
                    loader = loader,
                    elWidth = TOTAL_WIDTH - 2 * HOR_ICON_PADDING,
                    elHeight = TOTAL_WIDTH - 2 * HOR_ICON_PADDING
                ).apply {
                    currentStickerPath = imageUrl
                    roundedCornerRadius = ICON_ROUNDED_CORNER_RADIUS
                    // Apply shadow while drawing on Transparent mode
                    if (isTransparentMode) {
                        drawShadow = true;
                    }
                }
            }
            // bottom padding
            val bottomPadding = VER_ICON_PADDING
            Spacer(height = bottomPadding)
        }
        Spacer(height = 36F)
        HorizontalComposition {
            val width = TOTAL_WIDTH - 2 * HOR_TEXT_PADDING
            element {
                StageTextLayout(title, width, subtitleTextPaint, false) {
                    setMaxLines(2)
                    setAlignment(Layout.Alignment.ALIGN_CENTER)
                }
            }
        }
        // title/subtitle gap
        Spacer(height = 24f)

        /** Adding subtitle to element */
        HorizontalComposition {
            val width = TOTAL_WIDTH - 2 * HOR_TEXT_PADDING
            // The 16-unit spacers on each side of the 772-wide layout make this row 804 wide,
            // wider than the title row.
            Spacer(width = 16F)
            element {
                StageTextLayout(subtitle, width, textPaint, false) {
                    setMaxLines(3)
                    setAlignment(Layout.Alignment.ALIGN_CENTER)
                }
            }
            Spacer(width = 16F)
        }

        // The star row and rating caption are added only for a positive rating, so the default of
        // 0 leaves both out.
        if(appRate > 0){
            /** Adding app rate icons to element */
            Spacer(height = 24f)
            HorizontalComposition {
                // Integer part of the rating; toInt truncates, so 3.8 gives 3.
                val accentWidth = (appRate).toInt()
                val decimalPartForm = (appRate - accentWidth).let {
                    // Rounds the fraction to one decimal with a US decimal point, so toFloat can
                    // parse it under any default locale; for 3.96 the fraction 0.96 formats as 1
                    // and counts as a full star.
                    DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(it).toFloat()
                }
                // Fractions from 0.3 to 0.7 give one half star, lower ones round down and higher
                // ones round up. For 4.5 this gives 4 full, 1 half and 0 empty; for 3.8, 4 full
                // and 1 empty; for 3.2, 3 full and 2 empty.
                val halfRate = decimalPartForm in 0.3F..0.7F
                val fullRate = accentWidth + if(decimalPartForm > 0.7F) 1 else 0
                // Keeps the total at five icons for ratings up to five; above five the count is
                // negative and the loop below adds no empty icons.
                val emptyRate = if(halfRate) 4 - fullRate else  5 - fullRate
                for (i in 0 until fullRate) {
                    if(i != 0){
                        Spacer(width = 24F)
                    }
                    element {
                        StageSticker(loader = loader, elWidth = 53.2F, elHeight = 36F * SIZE_MULTIPLIER).apply {
                            currentBitmap = fullRateIcon
                        }
                    }
                }
                if(halfRate){
                    Spacer(width = 24F)
                    element {
                        StageSticker(loader = loader, elWidth = 53.2F, elHeight = 36F * SIZE_MULTIPLIER).apply {
                            currentBitmap = halfRateIcon
                        }
                    }
                }
                for (i in 0 until emptyRate) {
                    Spacer(width = 24F)
                    element {
                        StageSticker(loader = loader, elWidth = 53.2F, elHeight = 36F * SIZE_MULTIPLIER).apply {
                            currentBitmap = emptyRateIcon
                        }
                    }
                }
            }
            /** Adding app rate to element */
            Spacer(height = 24f)
            HorizontalComposition {
                val width = TOTAL_WIDTH
                element {
                    // Uses the Float's default text, so 4.5 prints as 4.5 and a whole 4 prints as
                    // 4.0.
                    StageTextLayout("$appRate", width, textPaint = textPaint) {
                        setMaxLines(1)
                    }
                }
                /** Adding divider dot to element */
                element {
                    StageTextLayout(" • ", width, textPaint = textPaint) {
                        setMaxLines(1)
                    }
                }
                /** Adding rate count to the element */
                if(rateCount.isNotBlank()){
                    element {
                        StageTextLayout(
                            "$rateCount" + " Ratings",
                            width,
                            textPaint = textPaint
                        ) {
                            setMaxLines(1)
                        }
                    }
                }
            }
        }

        /** Adding bottom padding to element */
        Spacer(height = 42f)
    }
}
