/*
 * Draws a tinted rounded rectangle behind a composable as a cheap shadow, using a gradient instead
 * of a blur.
 */
package com.garlero.rolly.ui.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = this.drawWithCache {
    // drawWithCache keeps these values and the brush until the drawing size changes.
    val startColor = color.copy(alpha = alpha)
    val endColor = color.copy(alpha = 0.0f)
    val shadowRadiusPx = shadowRadius.toPx()
    val offsetYPx = offsetY.toPx()
    val offsetXPx = offsetX.toPx()
    val brush = Brush.linearGradient(listOf(startColor, endColor))
    onDrawBehind {
        // The default gradient runs from top-left to bottom-right, so with alpha 0.2 the tint
        // fades from 20% opacity to clear. shadowRadius only rounds the corners of an
        // element-sized rectangle, which is shifted by the offsets.
        drawRoundRect(
            brush = brush,
            topLeft = Offset(offsetXPx, offsetYPx),
            size = size,
            cornerRadius = CornerRadius(shadowRadiusPx)
        )
    }
}
