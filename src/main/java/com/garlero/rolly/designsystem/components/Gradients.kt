/*
 * Fills an area with a two-color gradient that runs from top to bottom.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun VerticalGradient(
    modifier: Modifier = Modifier,
    startColor: Color,
    endColor: Color,
) {
    // The canvas takes its size only from modifier. The gradient runs from Offset.Zero to (0,
    // height), so color changes only vertically: on a 200px-tall canvas, row 100 shows the
    // midpoint blend.
    Canvas(
        modifier = modifier,
        onDraw = {
            drawRect(
                brush =
                    Brush.linearGradient(
                        colors =
                            listOf(
                                startColor,
                                endColor,
                            ),
                        start = Offset.Zero,
                        end = Offset(0f, size.height),
                    ),
                size = size,
            )
        },
    )
}
