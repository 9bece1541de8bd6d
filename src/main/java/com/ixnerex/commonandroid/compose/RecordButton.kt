/*
 * A 64dp circular button that starts a countdown when tapped, showing the remaining seconds in its
 * center, and calls onClick once the countdown ends. The shared startedCount state does three
 * jobs: it blocks further taps, it swaps the filled inner circle for the number, and it triggers a
 * redraw of the cached drawing.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun RecordButton(
    innerColor: Color = MaterialTheme.colors.primary,
    outCircleColor: Color = MaterialTheme.colors.onSurface,
    countSeconds: Int = 3,
    onClick: () -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    val txt = remember {
        mutableStateOf("")
    }
    val startedCount = remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier
            .size(64.dp)
            .clickable {
                // Taps during a countdown are ignored; the flag is cleared only after onClick
                // returns, so onClick never runs twice at once.
                if (!startedCount.value) {
                    startedCount.value = true
                    scope.launch {
                        (0 until countSeconds).forEach {
                            txt.value = (countSeconds - it).toString()
                            delay(1000)
                        }
                        onClick()
                        startedCount.value = false
                    }
                }
            }
    ) {
        Spacer(modifier = Modifier
            .size(64.dp)
            .drawWithCache {
                val circleCenter = Offset(size.width.div(2), size.height.div(2))
                // For a 64dp box, half the minimum side is 32dp, giving an inner radius of 17.6dp
                // and an outer radius of 30.4dp; half of the 3dp stroke lies outside, reaching
                // 31.9dp, still inside the box.
                val innerR = Size(size.minDimension.div(2) * 0.55f, size.minDimension.div(2) * 0.55f)
                val outerCircleStrokeWidth = 3.dp
                val circleRadius = Size(size.minDimension.div(2) * 0.95f, size.minDimension.div(2) * 0.95f)
                // Reading the state in the cache block makes the cache rebuild whenever the
                // countdown starts or ends.
                val showOuter = !startedCount.value
                onDrawWithContent {
                    if (showOuter)
                        drawCircle(innerColor,
                            radius = innerR.height,
                            center = circleCenter)
                    drawCircle(outCircleColor,
                        radius = circleRadius.height,
                        center = circleCenter,
                        style = Stroke(width = outerCircleStrokeWidth.toPx()))
                }
            })
        // The number replaces the inner circle only while counting.
        if (startedCount.value)
            Text(text = txt.value,
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h5)
    }

}

@PreviewPixel
@Composable
fun RecordButtonPreview() {
    RecordButton()
}
