/*
 * Lays a fixed-height top bar over content and moves both with nested scrolling. The bar's offset
 * ranges from its negative height to zero. Scroll deltas are offered to the bar first, which
 * consumes the part that moves it. The content's top padding tracks the offset, so the content
 * always starts just below the visible part of the bar.
 */
package com.garlero.rolly.designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * A top bar of firstStageHeight above scrolling content: scrolling the content up slides the bar
 * away, scrolling down brings it back.
 */
@Composable
fun ScrollingTopBarContainer(
    modifier: Modifier = Modifier,
    firstStageHeight: Dp,
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The height is converted once to pixels, which are the unit of scroll deltas and offsets.
    val barHeightPx = with(density) { firstStageHeight.toPx() }
    // 0 means the bar is fully shown, and minus barHeightPx means it is fully hidden.
    var barOffset by remember { mutableFloatStateOf(0f) }
    // Rebuilt when the bar height changes so the clamp uses the new limit; the offset value itself
    // is kept.
    val connection = remember(barHeightPx) {
        object : NestedScrollConnection {
            /**
             * Pre-scroll lets the bar consume before the content scrolls. A 112 px bar at -100
             * with a -40 delta moves only to -112 and consumes -12, so the content scrolls the
             * remaining -28.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val old = barOffset
                barOffset = (barOffset + available.y).coerceIn(-barHeightPx, 0f)
                // Returning only the part used leaves the rest to the child. Once the bar is at a
                // limit, this is zero.
                return Offset(0f, barOffset - old)
            }
        }
    }
    Box(modifier = modifier.nestedScroll(connection)) {
        // With a 112 px bar at offset -40, the top padding is 72 px, so the content follows the
        // bar's lower edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = with(density) { (barHeightPx + barOffset).toDp() })
        ) {
            content()
        }
        // Drawn after the content so the bar sits on top, and moved by offset without affecting
        // layout.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(firstStageHeight)
                .offset { IntOffset(0, barOffset.roundToInt()) }
        ) {
            topBar()
        }
    }
}
