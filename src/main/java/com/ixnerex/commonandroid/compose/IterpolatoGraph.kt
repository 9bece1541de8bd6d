/*
 * Draws a line graph of the points held in an InterpolatoGraphState, and previews it with a slider
 * that records values into that state. InterpolatoGraph turns the points into a path once per
 * cache pass. It scales that path to the Spacer's size and then paints a background and a rounded
 * stroke. In the preview, the slider calls start, addValue and finish in that order over each
 * drag. A button turns the trim fractions into an integer range for getClipPath.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.video.TrimSliderFrame

private const val TAG = "IterpolatoGraph"

/**
 * Keeps one state instance across recompositions, so the points it holds survive until the
 * composable leaves the composition.
 */
@Composable
fun rememberInterpolatoGraphState() = remember {
    InterpolatoGraphState()
}

@Composable
fun InterpolatoGraph(
    modifier: Modifier = Modifier, state: InterpolatoGraphState = rememberInterpolatoGraphState(),
    backGroundColor: Color = MaterialTheme.colors.surface,
    graphColor: Color = MaterialTheme.colors.onBackground,
    lineWidth: Float = 8f
) {
    Spacer(
        modifier = modifier.drawWithCache(
            remember<CacheDrawScope.() -> DrawResult>(state, backGroundColor, graphColor, lineWidth) {
                {
                    val path = InterpolatoGraphState.buildPath(state.points)
                    val rectF = RectF()
                    // The bounds set the horizontal scale below; passing true asks for exact
                    // bounds rather than a faster estimate.
                    path.computeBounds(rectF, true)

                    val androidPath =
                        android.graphics.Path().also {
                            it.set(path)
                        }
                    // Stretch the graph horizontally to the full width and scale values to the height
                    val scaleMatrix = android.graphics.Matrix().apply {
                        // X maps the path's width onto the full width, for example 300px / 100 =
                        // 3; widths under 5 are treated as 5, so 2 units give 300 / 5 = 60 and the
                        // line does not stretch across. A y of 1 lands at 99% of the height.
                        setScale(
                            size.width / (rectF.width().coerceAtLeast(5f)),
                            size.height * 0.99f
                        )
                    }
                    // Scaling is about the origin, so points at x = 0 or y = 0 stay on the left or
                    // top edge.
                    androidPath.transform(scaleMatrix)

                    val composePath = androidPath.asComposePath()

                    val info = "duration: ${state.duration.value} up time is ${state.upTime.value}"
                    // Only this block runs on each draw; the path above is reused until the cache
                    // is rebuilt.
                    onDrawBehind {
                        drawRect(backGroundColor)
                        drawPath(
                            composePath,
                            graphColor,
                            style = Stroke(lineWidth, cap = StrokeCap.Round)
                        )
                    }
                }
            }
        )
    )
}

@Composable
@PreviewPixel
fun InterpolatoGraphPreview() {

    val state = rememberInterpolatoGraphState()

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        val progress = remember {
            mutableStateOf(.5f)
        }
        // Tells the first slider change of a drag apart from the ones after it.
        val down = remember {
            mutableStateOf(false)
        }
        val trimStart = remember {
            mutableStateOf(.2f)
        }
        val trimEnd = remember {
            mutableStateOf(.6f)
        }
        TrimSliderFrame(
            modifier = Modifier,
            start = trimStart,
            end = trimEnd,
            isIdeal = false,
            isStart = true,
            content = {
                InterpolatoGraph(
                    modifier = Modifier.size(300.dp, 80.dp),
                    state = state
                )
            })

        // The first change of a drag starts a new recording at that value; each later change
        // appends to it.
        val onValueChange = remember(state) {
            { value: Float ->
                if (!down.value) {
                    down.value = true
                    state.start(value)
                }else {
                    state.addValue(value)
                }
                progress.value = value
            }
        }
        // Clearing down here lets the next drag call start again.
        val onValueChangeFinished = remember(state) {
            {
                android.util.Log.d(TAG, "InterpolatoGraphPreview: finished")
                state.finish()
                down.value = false
            }
        }

        Slider(
            value = progress.value,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished
        )
        val onClick = remember(state) {
            {
                // Trim fractions become positions within the duration, for example 0.2 and 0.6 of
                // 1000 give the range 200..600, truncated to integers.
                val start = (trimStart.value) * state.duration.value
                val end = (trimEnd.value) * state.duration.value
                state.getClipPath(IntRange(start.toInt(), end.toInt()))
            }
        }
        Button(onClick = onClick) {

        }
    }
}
