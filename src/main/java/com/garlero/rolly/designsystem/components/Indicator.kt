/*
 * Shows a three-dot "thinking" indicator whose dots cycle through three theme colours. A coroutine
 * bumps a shared counter on a fixed period, and each dot indexes the colour array at its own
 * offset from that counter. animateColorAsState fades every change, so the colours move left to
 * right across the dots.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.garlero.rolly.designsystem.PreviewPixel

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun ThinkingIndicator(
    modifier: Modifier = Modifier
) {
    Box(modifier) {
        // Reading this counter in the colour lookups below makes every tick recompose the Box.
        val thinkIteration = remember { mutableStateOf(0) }
        // Advances the colour rotation of the three dots every 200 ms
        LaunchedEffect(Unit) {
            while (isActive) {
                thinkIteration.value++
                delay(200)
            }
        }

        val colors = arrayOf(
            MaterialTheme.colorScheme.onBackground,
            MaterialTheme.colorScheme.onPrimaryContainer,
            MaterialTheme.colorScheme.primary,
        )

        // The 200 ms fade equals the tick period, so each fade ends just as the next target
        // arrives.
        val spec = remember { tween<Color>(200) }
        // At iteration 4, for example, the right, middle and left dots take indices 1, 2 and 0.
        val fColor by animateColorAsState(colors[thinkIteration.value % 3], animationSpec = spec, label = "fColor")
        val sColor by animateColorAsState(colors[(thinkIteration.value + 1) % 3], animationSpec = spec, label = "sColor")
        val tColor by animateColorAsState(colors[(thinkIteration.value + 2) % 3], animationSpec = spec, label = "tColor")
        Spacer(
            Modifier
                .size(20.dp, 10.dp)
                .drawWithCache {
                    // The 20 dp width gives lineWidth 5 dp and both gaps 2.5 dp, so the centres
                    // fall at 2.5, 10 and 17.5 dp, symmetric about the middle.
                    val lineWidth = size.width / 4f
                    val gap = lineWidth / 2f
                    val endlineGap = lineWidth / 2f
                    onDrawBehind {
                        // The outer dots use radius lineWidth/3, about 1.7 dp, while the middle
                        // one uses lineWidth/2, 2.5 dp, so the middle dot is larger.
                        drawCircle(
                            tColor,
                            lineWidth / 3f,
                            center = Offset(endlineGap + gap * 0, size.height / 2f)
                        )

                        drawCircle(
                            sColor,
                            lineWidth / 2f,
                            center = Offset(endlineGap + gap + lineWidth * 1, size.height / 2f)
                        )

                        drawCircle(
                            fColor,
                            lineWidth / 3f,
                            center = Offset(endlineGap + (gap + lineWidth) * 2, size.height / 2f)
                        )
                    }
                }
        )
    }
}

@PreviewPixel
@Composable
fun ThinkingIndicatorPreview() {
    Surface {
        // The default Modifier leaves the indicator at the fixed size set inside it.
        ThinkingIndicator(modifier = Modifier)
    }
}
