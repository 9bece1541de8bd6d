/*
 * Draws a rule-of-thirds guide as two vertical and two horizontal white dashed lines across the
 * rectangle at offset with the given size. with(offset) puts x and y in scope, so each endpoint is
 * shifted by the rectangle's origin. Stroke width and dash lengths come from GridParams dp values,
 * converted to pixels at the current density.
 */
package com.garlero.imagecrop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

fun DrawScope.CropGridCanvas(
    offset: Offset,
    size: Size
) = with(offset) {
    // For example, offset (10, 20) and size 300x600 put this line at x = 10 + 99.9 = 109.9,
    // running from y = 20 to 620.
    drawLine(
        color = Color.White,
        start = Offset(
            x + size.width * 0.333f,
            y
        ),
        end = Offset(
            x + size.width * 0.333f,
            y + size.height
        ),
        strokeWidth = GridParams.gridStrokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                GridParams.gridDashStep1.toPx(),
                GridParams.gridDashStep2.toPx()
            )
        )
    )
    drawLine(
        color = Color.White,
        start = Offset(
            x + size.width * 0.666f,
            y
        ),
        end = Offset(
            x + size.width * 0.666f,
            y + size.height
        ),
        strokeWidth = GridParams.gridStrokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(GridParams.gridDashStep1.toPx(), GridParams.gridDashStep2.toPx()))
    )
    // The horizontal lines use the height fractions, so that example gives y = 20 + 199.8 = 219.8
    // here and 20 + 399.6 = 419.6 below.
    drawLine(
        color = Color.White,
        start = Offset(
            x,
            y + size.height * 0.333f
        ),
        end = Offset(
            x + size.width,
            y + size.height * 0.333f
        ),
        strokeWidth = GridParams.gridStrokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(GridParams.gridDashStep1.toPx(), GridParams.gridDashStep2.toPx()))
    )
    drawLine(
        color = Color.White,
        start = Offset(
            x,
            y + size.height * 0.666f
        ),
        end = Offset(
            x + size.width,
            y + size.height * 0.666f
        ),
        strokeWidth = GridParams.gridStrokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(GridParams.gridDashStep1.toPx(), GridParams.gridDashStep2.toPx()))
    )
}
