/*
 * Draws a horizontal ruler-style slider in Compose: a fixed center marker sits over a row of ticks
 * that scrolls under the finger. The value overload turns minValue, maxValue, cellPrice and
 * currentValue into a signed count of cells from the range's midpoint, and it turns reported cell
 * counts back into values. The cell overload keeps a pixel offset, clamps it to maxPoints cells
 * each way and draws ticks around the shifted center. Colors come from LocalGoodSliderColors when
 * one is provided, and GoodSliderTitled places the slider above a caption that shows the value.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme as MaterialThemeM3
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds null unless an ancestor provides colors, so readers need the fallback below.
 */
val LocalGoodSliderColors: ProvidableCompositionLocal<GoodSliderColors?> = compositionLocalOf { null }
/**
 * Resolves the slider colors, using GoodSliderDefaults.colors() when nothing is provided.
 */
@Composable
fun localGoodSliderColors(): GoodSliderColors {
    return LocalGoodSliderColors.current ?: GoodSliderDefaults.colors()
}

// region drawing

private const val cellDistance = 20f

/**
 * Height fractions are relative to the draw area: an ordinary tick runs from 0.9 to 0.6 of the
 * height, while a divider runs from the bottom edge to half height.
 */
private const val cellHeightFraction = 0.3f
private const val cellBottomPaddingFraction = .1f
private const val groupDividerHeightFraction = .5f
/**
 * Every tick index divisible by this, including 0, is drawn as a full-alpha divider.
 */
private const val groupSize = 10

private fun DrawScope.drawTick(
    color: Color =
        Color.White,
    tickNumber: Int,
    centerX: Float,
    directionLeft: Boolean = true,
    groupDivider: Boolean = false
) {
    // Ticks are spaced cellDistance pixels apart, counted outward from centerX.
    val xPadding = tickNumber * cellDistance
    val x = centerX + if (directionLeft) -xPadding else xPadding

    // Ticks fade out when they get within edgeDistance of either side
    val edgeDistance = 200f
    // Within 200 px of the left edge, alpha rises linearly with x. For example, x = 50 gives 0.25,
    // and an ordinary tick then ends up at 0.25 × 0.3 = 0.075.
    val isCloseToLeftEdge = x in 0f..edgeDistance
    val leftFadeAlpha = if (isCloseToLeftEdge) {
        x / edgeDistance
    } else 1f

    val isCloseToRightEdge = x in size.width - edgeDistance..size.width
    // When x is near both edges, as on a view narrower than 400 px, the right fade overrides the
    // left one.
    val rightFadeAlpha = if (isCloseToRightEdge) {
        (size.width - x) / edgeDistance
    } else leftFadeAlpha

    // Ticks outside the drawn width are made fully transparent instead of being skipped.
    val fadeAlpha = if (x in 0f..size.width) rightFadeAlpha else 0f
    val alphaByGroupDivider = if (groupDivider) 1f else 0.3f
    val colorAlphaized = color.copy(alpha = fadeAlpha * alphaByGroupDivider)

    drawLine(
        color = colorAlphaized,
        start = Offset(
            x = centerX + if (directionLeft) -xPadding else xPadding,
            y = size.height - if (groupDivider) 0f else cellBottomPaddingFraction * size.height
        ),
        end = Offset(
            x = centerX + if (directionLeft) -xPadding else xPadding,
            y = size.height * if (groupDivider) groupDividerHeightFraction else (1f - cellHeightFraction - cellBottomPaddingFraction)
        ),
        strokeWidth = 5f,
        cap = StrokeCap.Round
    )
}

@Composable
fun GoodSlider(
    modifier: Modifier = Modifier,
    minValue: Float,
    maxValue: Float,
    cellPrice: Float,
    currentValue: Float,
    onChanged: (Float) -> Unit = {}
) {
    // Zero cells maps to the midpoint of the range, and the limit in each direction is half the
    // range, truncated to whole cells. For example, min 0, max 10, price 1 and current 2 give
    // center 5, maxCells 5 and cellsValue -3.
    val center = (maxValue + minValue) / 2f
    val maxValueAbsolute = (maxValue - minValue) / 2

    // If half the range is smaller than cellPrice, this is 0, and the cell overload then treats
    // the slider as unbounded.
    val maxCells = (maxValueAbsolute / cellPrice).toInt()
    val cellsValue = (currentValue - center) / cellPrice
    // This maps cell counts back to values. It is remembered so the callback is rebuilt only when
    // its inputs change.
    val onChangedCells: (Float) -> Unit = remember(onChanged, cellPrice, center) {
        { cellsValue -> onChanged(cellsValue * cellPrice + center) }
    }
    GoodSlider(
        modifier = modifier,
        maxPoints = maxCells,
        cellsValue = cellsValue,
        onChanged = onChangedCells
    )
}

@Composable
fun GoodSlider(
    modifier: Modifier = Modifier,
    maxPoints: Int = -1,
    cellsValue: Float,
    onChanged: (Float) -> Unit = {}
) {
    val colors = localGoodSliderColors()


    // -1 marks the slider as unbounded. Otherwise the limit is maxPoints × 20 px in each
    // direction.
    val offsetCosntraint = remember(maxPoints) { if (maxPoints > 0) maxPoints * cellDistance else -1f }
    // The offset is derived from cellsValue on every recomposition and then mutated by scroll
    // deltas. Positive cells mean a negative offset, which moves the tick center left.
    var offset = -cellsValue * cellDistance
    val state = rememberScrollableState { delta ->
        offset += delta
        // On overshoot, the offset is clamped and only the part of the delta that fits is returned
        // as consumed. For example, with a limit of 100, an offset of 90 and a delta of 20, the
        // offset becomes 110 and is clamped to 100, 10 is consumed and onChanged gets -5.
        if (offsetCosntraint > 0) {
            if (offset > offsetCosntraint) {
                val exceeding = offset - offsetCosntraint

                offset = offsetCosntraint
                onChanged(-offset / cellDistance)
                return@rememberScrollableState delta - exceeding
            } else if (offset < -offsetCosntraint) {
                val exceeding = offset + offsetCosntraint

                offset = -offsetCosntraint
                onChanged(-offset / cellDistance)
                return@rememberScrollableState delta - exceeding
            }
        }
        // Every unclamped delta reports the new cell count immediately.
        onChanged(-offset / cellDistance)
        delta
    }
    val darkBackground = MaterialTheme.colors.primary
    val darkText = MaterialTheme.colors.onBackground
    Spacer(
        modifier = modifier
            .fillMaxWidth(1f)
            .requiredHeight(30.dp)
            .scrollable(state, Orientation.Horizontal)
            .drawWithCache {
                // centerX is where tick 0 lands. For example, a width of 400 and an offset of -60
                // (3 cells) put it at 140 px.
                val centerX = size.width / 2 + offset
                val xIndex = centerX / cellDistance
                val rightSpaceX = size.width - xIndex

                val rightIndexExact = rightSpaceX.toInt()
                val leftIndexExact = xIndex.toInt()

                // When the slider is bounded, the outermost drawn tick on each side never exceeds
                // maxPoints.
                val rightIndex =
                    if (maxPoints > 0) rightIndexExact.coerceAtMost(maxPoints) else rightIndexExact
                val leftIndex =
                    if (maxPoints > 0) leftIndexExact.coerceAtMost(maxPoints) else leftIndexExact

                // Tick indices below these values fall past the opposite edge. Negative results
                // are floored at 0, so the loops start at tick 0; in the 400/140 example,
                // (140-400)/20 = -13 becomes 0.
                val alwaysDisplayedLeft = ((centerX - size.width) / cellDistance)
                val alwaysDisplayedRight = ((0 - centerX) / cellDistance)

                val alwaysDisplayedLeftIndex = alwaysDisplayedLeft.coerceAtLeast(0f).toInt()
                val alwaysDisplayedRightIndex =
                    alwaysDisplayedRight.coerceAtLeast(0f).toInt()

                onDrawBehind {
                    // Tick 0 is drawn by both loops, once in each direction.
                    if (alwaysDisplayedLeftIndex <= leftIndex)
                        for (i in alwaysDisplayedLeftIndex..leftIndex) {
                            drawTick(
                                color = colors.tickColor,
                                tickNumber = i,
                                centerX = centerX,
                                directionLeft = true,
                                groupDivider = i % groupSize == 0
                            )
                        }
                    if (alwaysDisplayedRightIndex <= rightIndex)
                        for (i in alwaysDisplayedRightIndex..rightIndex) {
                            drawTick(
                                color = colors.tickColor,
                                tickNumber = i,
                                centerX = centerX,
                                directionLeft = false,
                                groupDivider = i % groupSize == 0
                            )
                        }

                    // The value marker stays fixed at the horizontal center and is drawn after the
                    // ticks so it sits on top.
                    drawLine(
                        color = colors.mainColor,
                        start = Offset(x = size.width / 2, y = size.height),
                        end = Offset(x = size.width / 2, y = size.height * 0.15f),
                        strokeWidth = 8f,
                        cap = StrokeCap.Round
                    )
                }
            }
    )
}

/**
 * The modifier goes to the Column, so the slider and caption are laid out and centered together.
 */
@Composable
fun GoodSliderTitled(
    modifier: Modifier = Modifier,
    minValue: Float,
    maxValue: Float,
    cellPrice: Float,
    currentValue: Float,
    title: String,
    boldTitle: Boolean = true,
    mapValue: (Float) -> String = { "%.1f".format(it) },
    onChanged: (Float) -> Unit = {}
) {
    // The caption is rebuilt only when the value, title or formatter changes. The default
    // formatter shows one decimal, such as "Speed 34.0".
    val titleAccompanied =
        remember(currentValue, title, mapValue) { title + " " + mapValue(currentValue) }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        GoodSlider(
            minValue = minValue,
            maxValue = maxValue,
            cellPrice = cellPrice,
            currentValue = currentValue,
            onChanged = onChanged
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = titleAccompanied,
            color = MaterialTheme.colors.onBackground,
            fontSize = 13.sp,
            fontWeight = if (boldTitle) FontWeight.Bold else FontWeight.Normal
        )
    }
}

@Preview
@Composable
fun SlidersPreview() {
    MaterialThemeM3 {
        Column(
            Modifier.height(250.dp),
            verticalArrangement = Arrangement.spacedBy(25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A range of 0 to 10 with cellPrice 1 gives 5 cells each way around 5, with the value
            // sitting 3 cells left of center.
            GoodSlider(
                minValue = 0f,
                maxValue = 10f,
                cellPrice = 1f,
                currentValue = 2f,
                onChanged = {

                })
            // Here the center is 130, the limit is 1200 cells each way and 34 maps to -960 cells.
            GoodSlider(
                modifier = Modifier.height(50.dp),
                minValue = 10f,
                maxValue = 250f,
                cellPrice = 0.1f,
                currentValue = 34f,
                onChanged = {

                })
        }
    }
}
// endregion
