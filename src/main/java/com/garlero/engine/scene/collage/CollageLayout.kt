/*
 * Defines the fixed set of collage layout presets, each combining a dividing line, an optional
 * clip path, a refresh segment strategy, a swap flag and a progress value. The base constructor
 * supplies defaults, so each preset states only the values it changes. Two open subclasses group
 * related presets: cells that share a vertical line at progress 0.4, and layouts that also carry
 * an invisible line with its own strategy. COLLAGE_PACK wraps a parsed pack and an id instead of
 * giving its own geometry.
 */
package com.garlero.engine.scene.collage

import com.garlero.engine.geometry.Line
import com.garlero.engine.scene.collage.node.RefreshProgressSegmentStrategy
import com.garlero.engine.scene.collage.parser.CollagePack

/**
 * The customClipSVG default is an empty string, not null, so a layout that does not set it has a
 * non-null clip value.
 */
sealed class CollageLayout(
    val line: Line,
    val customClipSVG: String?="",
    val refreshSegment:  RefreshProgressSegmentStrategy? = RefreshSegment.horizontal,
    val swap:Boolean = false,
    val progress:Float = 0.5f
) {
    /**
     * Keeps every default: Line.HORIZONTAL, the horizontal refresh segment, no swap, and progress
     * 0.5.
     */
    data object NO_LAYOUT: CollageLayout(
        line= Line.HORIZONTAL,
    )

    //progress from 0f to 1f
    data object HORIZONTAL: CollageLayout(
        line= Line(10f,10f,20f,10f),
        refreshSegment = RefreshSegment.vertical
    )

    /**
     * Same line and segment as HORIZONTAL; only progress moves from 0.5 to 0.7.
     */
    data object HORIZONTAL_70PERCENT: CollageLayout(
        line= Line(10f,10f,20f,10f),
        refreshSegment = RefreshSegment.vertical,
        progress = 0.7f
    )

    data object HORIZONTAL_30PERCENT: CollageLayout(
        line= Line(10f,10f,20f,10f),
        refreshSegment = RefreshSegment.vertical,
        progress = 0.3f
    )

    /**
     * The three ANGLE presets differ only in the line's second value (15, 20, 25), and all set
     * swap.
     */
    data object ANGLE_LIGHT: CollageLayout(
        line= Line(10f,15f,20f,10f),
        refreshSegment = RefreshSegment.leftTopRightBottom,
        swap = true
    )

    data object ANGLE_MEDIUM: CollageLayout(
        line= Line(10f,20f,20f,10f),
        refreshSegment = RefreshSegment.leftTopRightBottom,
        swap = true
    )

    data object ANGLE_HIGH: CollageLayout(
        line= Line(10f,25f,20f,10f),
        refreshSegment = RefreshSegment.leftTopRightBottom,
        swap = true
    )

    /**
     * Pairs with HORIZONTAL the other way round: here the line is vertical and the refresh segment
     * is horizontal.
     */
    data object VERTICAL: CollageLayout(
        line= Line(10f,10f,10f,20f),
        refreshSegment = RefreshSegment.horizontal
    )

    data object VERTICAL_70PERCENT: CollageLayout(
        line= Line(10f,10f,10f,20f),
        refreshSegment = RefreshSegment.horizontal,
        progress = 0.7f
    )

    data object VERTICAL_30PERCENT: CollageLayout(
        line= Line(10f,10f,10f,20f),
        refreshSegment = RefreshSegment.horizontal,
        progress = 0.3f
    )

    /**
     * As a data class, two instances are equal only when both collagePack and id match; line and
     * the other settings stay at their defaults.
     */
    data class COLLAGE_PACK(
        val collagePack: CollagePack,
        val id: Int
    ): CollageLayout(
        line= Line.HORIZONTAL,
    )


    /**
     * The clip presets keep the default segment, swap and progress, and differ only in the
     * ClipPath constant.
     */
    data object VERTICAL_CIRCLED: CollageLayout(
        line= Line(10f,10f,10f,20f),
        customClipSVG = ClipPath.CIRCLE
    )

    data object VERTICAL_HEARTED: CollageLayout(
        line= Line(10f,10f,10f,20f),
        customClipSVG = ClipPath.HEART
    )
    data object VERTICAL_STARRED: CollageLayout(
        line= Line(10f,10f,10f,20f),
        customClipSVG = ClipPath.STARS_SMALL
    )

    data object VERTICAL_STARRED_BIG: CollageLayout(
        line= Line(10f,10f,10f,20f),
        customClipSVG = ClipPath.STARS_BIG
    )

    data object CELLS_1 : CollageLayoutCell()
    /**
     * CELLS_2 matches CELLS_1 except that swap is true.
     */
    data object CELLS_2 : CollageLayoutCell(true)

    open class CollageLayoutCell(
        swap: Boolean=false
    ) : CollageLayout(
        line = Line.VERTICAL,
        refreshSegment = RefreshSegment.horizontal,
        swap = swap,
        progress = 0.4f
    )

    /**
     * Every preset shown here sets an invisible line at right angles to its visible line. Because
     * customClipSVG is not passed on, it keeps the empty default.
     */
    open class CollageLayoutVertical(
        val invisibleLine: Line,
        val invisibleRefreshSegment: RefreshProgressSegmentStrategy,
        line: Line,
        refreshSegment: RefreshProgressSegmentStrategy,
        swap: Boolean = false,
        progress: Float = 0.5f
    ) : CollageLayout(
        line = line,
        refreshSegment = refreshSegment,
        swap = swap,
        progress = progress
    )

    data object HORIZONTAL_PARTIAL_LEFT: CollageLayoutVertical(
        line = Line.HORIZONTAL,
        progress = 0.5f,
        refreshSegment = RefreshSegment.vertical,
        invisibleLine = Line.VERTICAL,
        invisibleRefreshSegment = RefreshSegment.horizontal,
    )

    /**
     * The only difference from the LEFT preset is swap = true.
     */
    data object HORIZONTAL_PARTIAL_RIGHT: CollageLayoutVertical(
        line = Line.HORIZONTAL,
        progress = 0.5f,
        refreshSegment = RefreshSegment.vertical,
        invisibleLine = Line.VERTICAL,
        invisibleRefreshSegment = RefreshSegment.horizontal,
        swap = true
    )

    data object VERTICAL_PARTIAL_TOP: CollageLayoutVertical(
        line = Line.VERTICAL,
        progress = 0.7f,
        refreshSegment = RefreshSegment.horizontal,
        invisibleLine = Line.HORIZONTAL,
        invisibleRefreshSegment = RefreshSegment.vertical,
    )

    /**
     * Mirrors VERTICAL_PARTIAL_TOP with progress 0.3 instead of 0.7 (0.3 + 0.7 = 1) and swap set.
     */
    data object VERTICAL_PARTIAL_BOTTOM: CollageLayoutVertical(
        line = Line.VERTICAL,
        progress = 0.3f,
        refreshSegment = RefreshSegment.horizontal,
        invisibleLine = Line.HORIZONTAL,
        invisibleRefreshSegment = RefreshSegment.vertical,
        swap = true
    )

}
