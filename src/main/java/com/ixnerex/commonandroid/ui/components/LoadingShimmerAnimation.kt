/*
 * Draws a loading placeholder: a lazy vertical grid of 30 rounded boxes, each with a light band
 * that sweeps diagonally across it. GridLoadingShimmer measures the space it has, turns that size
 * into pixel travel distances for two looping animations, and hands the animation states to every
 * cell. Each cell rebuilds a linear gradient brush from the current offsets, so all cells show the
 * same band position in the same frame.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun GridLoadingShimmer(
    modifier: Modifier = Modifier,
    columns: GridCells = GridCells.Fixed(1),
    padding: Dp = 16.dp,
    itemHeight: Dp = 90.dp,
    itemAspectRatio: Float = 2.34f,
    itemShape: Shape = RoundedCornerShape(20.dp),
) {
    // BoxWithConstraints supplies maxWidth, so the horizontal sweep can be sized to the space
    // actually available.
    BoxWithConstraints(modifier) {
        // Pixels are needed because Brush offsets are in pixels. For example, at 360dp wide with
        // 16dp padding and density 2, this gives (360 - 32) * 2 = 656px.
        val width = with(LocalDensity.current) {
            (maxWidth - padding * 2).toPx()
        }

        // itemHeight only sizes the sweep and never the drawn boxes. With the defaults 90dp - 16dp
        // = 74dp, which is 148px at density 2.
        val height = with(LocalDensity.current) {
            (itemHeight - padding).toPx()
        }
        // The band length is 20% of that height, for example 0.2 * 148 = 29.6px.
        val gradientWidth = (0.2f * height)
        val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition")
        // The sweep runs past width by gradientWidth so the band's trailing edge also leaves the
        // box. Both animations share the same duration, delay and easing, so x and y move in step
        // and trace a diagonal.
        val xShimmer = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = width + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1300,
                    delayMillis = 300,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
            label = "xCardShimmer",
        )
        val yShimmer = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = height + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1300,
                    delayMillis = 300,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
            label = "yCardShimmer",
        )
        // Both ends are more opaque than the middle, so the moving band appears as a lighter
        // stripe.
        val colors = listOf(
            MaterialTheme.colors.surface.copy(alpha = 0.5f),
            MaterialTheme.colors.surface.copy(alpha = 0.1f),
            MaterialTheme.colors.surface.copy(alpha = 0.5f),
        )

        // The State objects are captured rather than their values, so each frame's value is read
        // inside the item content instead of here.
        val content: LazyGridScope.() -> Unit = remember(
            xShimmer,
            yShimmer,
            colors,
            itemAspectRatio,
            gradientWidth,
            itemShape,
        ) {
            {
                // The placeholder count is fixed; the lazy grid only composes the cells that are
                // visible.
                items(30) {
                    ShimmerTemplateItem(
                        colors = colors,
                        aspectRatio = itemAspectRatio,
                        xShimmer = xShimmer.value,
                        yShimmer = yShimmer.value,
                        gradientWidth = gradientWidth,
                        shape = itemShape,
                    )
                }
            }
        }

        // The same padding serves as outer padding and as the gap between cells.
        LazyVerticalGrid(
            columns = columns,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = padding, vertical = padding),
            verticalArrangement = Arrangement.spacedBy(padding),
            horizontalArrangement = Arrangement.spacedBy(padding),
            content = content,
        )
    }
}

/**
 *  Template for the shimmering item displayed. Should match the actual item very closely.
 *
 *  @param colors Colors to use for the shimmering gradient.
 *  @param aspectRatio Aspect ratio of the item.
 *  @param xShimmer x Shimmering offset.
 *  @param yShimmer y Shimmering offset.
 *  @param gradientWidth Size of the gradient to offset the shimmering effect.
 *  @param shape Shape of the item.
 */
@Composable
private fun ShimmerTemplateItem(
    colors: List<Color>,
    aspectRatio: Float,
    xShimmer: Float,
    yShimmer: Float,
    gradientWidth: Float,
    shape: Shape,
) {
    // The gradient runs from (x - g, y - g) to (x, y), a diagonal band g pixels long on each axis.
    // With the default clamp tiling, points outside the band take the end colors.
    val brush = Brush.linearGradient(
        colors,
        start = Offset(xShimmer - gradientWidth, yShimmer - gradientWidth),
        end = Offset(xShimmer, yShimmer),
    )

    // In a vertical grid the width comes from the cell and the height comes from the aspect ratio.
    // For example, a 328dp cell at 2.34 is about 140dp tall.
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio, matchHeightConstraintsFirst = true)
            .clip(shape)
            .background(brush),
    )
}
