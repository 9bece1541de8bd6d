/*
 * Draws an animated crop rectangle and, in free-aspect mode, lets the user drag its four corners.
 * Each corner is its own state, and four collectors copy any corner change into the two neighbours
 * that share an edge with it. The left-top and right-bottom corners define the rectangle published
 * to dynamicCropState. The target rectangle comes from the canvas size, padding and current aspect
 * ratio; whenever it changes, an effect animates the corners to it, reports each frame through
 * clipChangeCallBack and ends with a refresh call. Releasing a dragged corner rewrites the ratio,
 * which refits and re-centres the frame.
 */
package com.garlero.imagecrop

import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.garlero.imagecrop.animation.pointFToVector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

const val TAG = "CropFrame"

/**
 * Dot radius in pixels; MovingDot also derives its touch box size from it.
 */
private val radius = 20f
@Composable
fun CropFrame(
    modifier: Modifier = Modifier,
    aspectRatioState: State<Float>,
    freeAspect: Boolean = false,
    dynamicCropState: MutableState<RectF>,
    clipChangeCallBack: (oldRect: RectF, newRect: RectF, needRefresh: Boolean) -> Unit
) {
    val primaryColor = MaterialTheme.colors.primary

    // Starts 1000 px wide with the matching height until onSizeChanged reports the real canvas
    // size.
    val sizeState = remember {
        mutableStateOf(IntSize(1000,(1000 / aspectRatioState.value).toInt()))
    }

    // Local copy of the ratio, because free-aspect drags must overwrite it while the caller's
    // State is read-only; the collector below resyncs it whenever the caller's value changes.
    val aspectWriteAble = remember {
        mutableStateOf(aspectRatioState.value)
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow { aspectRatioState.value }.onEach {
            aspectWriteAble.value = it
        }.launchIn(this)
    }



    // Corner positions in canvas pixels, starting at the 1000-wide initial size.
    val ltv = remember {
        mutableStateOf(PointF(0f, 0f))
    }

    val lbv = remember {
        mutableStateOf(PointF(0f, 1000 / aspectRatioState.value))
    }

    val rtv = remember {
        mutableStateOf(PointF(1000f, 0f))
    }
    val rbv = remember {
        mutableStateOf(PointF(1000f, 1000 / aspectRatioState.value))
    }

    // Each of these four collectors copies the moved corner's x to the corner sharing its vertical
    // edge and its y to the corner sharing its horizontal edge, so moving one corner keeps the
    // shape a rectangle. snapshotFlow skips values equal to the previous one, so writes that
    // change nothing end the chain instead of looping.
    LaunchedEffect(key1 = Unit){
        snapshotFlow { lbv.value }.onEach {
            ltv.value = PointF(it.x, ltv.value.y)
            rbv.value = PointF(rbv.value.x, it.y)
        }.launchIn(this)
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow { rtv.value }.onEach {
            ltv.value = PointF(ltv.value.x, it.y)
            rbv.value = PointF(it.x, rbv.value.y)
        }.launchIn(this)
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow { ltv.value }.onEach {
            rtv.value = PointF(rtv.value.x, it.y)
            lbv.value = PointF(it.x, lbv.value.y)
        }.launchIn(this)
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow { rbv.value }.onEach {
            rtv.value = PointF(it.x, rtv.value.y)
            lbv.value = PointF(lbv.value.x, it.y)
        }.launchIn(this)
    }


    // Only ltv and rbv are read, so drags on the other two corners reach this rectangle only after
    // the collectors above have copied them over.
    val dynamicRect = remember {
        derivedStateOf {
            RectF(ltv.value.x, ltv.value.y, rbv.value.x, rbv.value.y)
        }
    }

    LaunchedEffect(key1 = Unit) {
        snapshotFlow { dynamicRect.value }.onEach {
            dynamicCropState.value = it
        }.launchIn(this)
    }






    // Example with a 1000x800 canvas and ratio 1: the padded area is 820x620, wider than 1, so the
    // box becomes 620x620 and, once centred, sits at left 190, top 90.
    val clipRectState = remember {
        derivedStateOf {
            val size = sizeState.value
            val rect = RectF(0f,0f,size.width.toFloat(), size.height.toFloat())
            // A negative inset shrinks the rectangle by padding on every side.
            rect.outSet(-padding)
            val rectRatio = rect.width() / rect.height()
            // A ratio of 0 means no constraint, so the whole padded area is used.
            if(aspectWriteAble.value == 0f){
               rect.set(padding, padding, size.width - padding, size.height - padding)
                return@derivedStateOf rect
            }
            if (rectRatio > aspectWriteAble.value) {
                rect.set(0f, 0f, rect.height() * aspectWriteAble.value, rect.height())
            } else {
                rect.set(
                    0f,
                    0f,
                    rect.width(),
                    rect.width() / aspectWriteAble.value
                )
            }

            rect.offset(
                (size.width / 2 - rect.centerX()),
                (size.height / 2 - rect.centerY())
            )
            rect
        }
    }

    // Restarts on every new target rectangle, cancelling any running animation, and tweens from
    // wherever the corners are now.
    LaunchedEffect(key1 = clipRectState.value) {

        // Holds the previous frame's rectangle; it starts empty, so the first frame copies itself
        // and reports an unchanged rectangle.
        val frameRect = RectF()
        val ltAnimation = TargetBasedAnimation(
            animationSpec = tween(500),
            typeConverter = pointFToVector,
            initialValue = ltv.value,
            targetValue = PointF(clipRectState.value.left, clipRectState.value.top)
        )

        val rbAnimation = TargetBasedAnimation(
            animationSpec = tween(500),
            typeConverter = pointFToVector,
            initialValue = rbv.value,
            targetValue = PointF(clipRectState.value.right, clipRectState.value.bottom)
        )

        // The first frame's timestamp is time zero, so playTime counts from the start of the
        // animation.
        val startTime = withFrameNanos { it }
        while (true) {
            val playTime = withFrameNanos { it } - startTime

            ltv.value = ltAnimation.getValueFromNanos(playTime)
            rbv.value = rbAnimation.getValueFromNanos(playTime)
            // The other two corners are set directly so all four move together within the frame.
            lbv.value = PointF(ltv.value.x, rbv.value.y)
            rtv.value = PointF(rbv.value.x, ltv.value.y)
            val newRect = RectF(ltv.value.x, ltv.value.y, rbv.value.x, rbv.value.y)
            if(frameRect.width() == 0f) frameRect.set(newRect)
            // Frames with zero or negative width are not reported.
            if (newRect.width() > 0) {

                clipChangeCallBack(frameRect, newRect, false)
                frameRect.set(newRect)
            }
            // The tweens finish at 500 ms, but the loop runs to one second; later frames hold the
            // target and report identical rectangles before the final needRefresh call.
            if (playTime >= 1000L * 1_000_000L) {

                clipChangeCallBack(frameRect, frameRect, true)
                break
            }
        }
    }


    // A size change recomputes clipRectState, which restarts the animation effect.
    Canvas(modifier = modifier.onSizeChanged {
        sizeState.value = it
    }, onDraw = {
        Log.d("CropFrame", "CropFrame: rb.y = ${rbv.value.y} cliprect bottom = ${clipRectState.value.bottom}")

        drawRect(
            color = primaryColor,
            topLeft = Offset(ltv.value.x, ltv.value.y),
            size = Size(width = rbv.value.x - ltv.value.x, height = rbv.value.y - ltv.value.y),
            style = Stroke(
                width = 9f
            )
        )

        CropGridCanvas(Offset(ltv.value.x, ltv.value.y),
            Size(
                width = rbv.value.x - ltv.value.x,
                height = rbv.value.y - ltv.value.y
            ))



    })

    // When a drag ends, the ratio is recomputed from the corners; this changes clipRectState, so
    // the frame animates to the centred rectangle of that ratio.
    if (freeAspect) {
        MovingDot(ltv) {
            val rect = RectF(ltv.value.x, ltv.value.y, rbv.value.x, rbv.value.y)
            aspectWriteAble.value = rect.width() / rect.height()
        }
        MovingDot(rbv) {
            val rect = RectF(ltv.value.x, ltv.value.y, rbv.value.x, rbv.value.y)
            aspectWriteAble.value = rect.width() / rect.height()
        }

        MovingDot(lbv) {
            // Takes the edges this corner moves from the dragged corner itself, so the ratio does
            // not depend on the collectors having already updated ltv and rbv.
            val rect = RectF(lbv.value.x, ltv.value.y, rbv.value.x, lbv.value.y)

            aspectWriteAble.value = rect.width() / rect.height()
        }

        MovingDot(rtv) {
            val rect = RectF(ltv.value.x, rtv.value.y, rtv.value.x, rbv.value.y)

            aspectWriteAble.value = rect.width() / rect.height()
        }

    }


}

@Composable
private fun MovingDot(pointState: MutableState<PointF>, onMoveEnd: () -> Unit) {
    // The minimum size is the dot's diameter, while the actual size is three diameters, so the
    // touch area is larger than the drawn dot.
    val dpSize = with(LocalDensity.current) {
        (radius * 2).toDp()
    }
    val primaryColor = MaterialTheme.colors.primary
    Canvas(modifier = Modifier
        .defaultMinSize(minWidth = dpSize, minHeight = dpSize)
        .size(dpSize * 3)
        .layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            // Shifts by half the measured size so the box's centre lands on the point.
            val left = pointState.value.x - placeable.width / 2
            val top = pointState.value.y - placeable.height / 2
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(left.toInt(), top.toInt())
            }
        }
        .pointerInput(Unit) {
            // Each drag event adds its delta to the point, and the layout block reads that state,
            // so the dot follows the finger.
            detectDragGestures(onDragEnd = onMoveEnd) { change, dragAmount ->
                pointState.value = PointF(
                    pointState.value.x + dragAmount.x,
                    pointState.value.y + dragAmount.y
                )
            }
        },
        onDraw = {
            drawCircle(
                color = primaryColor,
                radius = radius,
                center = Offset(size.width / 2, size.height / 2),
                style = Fill
            )

        }
    )
}

/**
 * The red lines cross at (100, 100) px, where the dot is placed, so the preview shows whether the
 * dot is centred on its point.
 */
@Preview(showBackground = true)
@Composable
private fun dotPreview() {
    // Render red Lines
    Box(modifier = Modifier.size(80.dp)) {
        Canvas(modifier = Modifier.size(80.dp)) {
            drawLine(
                color = Color.Red,
                start = Offset(100f, 0f),
                end = Offset(100f, 100f),
                strokeWidth = 5f
            )
            drawLine(
                color = Color.Red,
                start = Offset(0f, 100f),
                end = Offset(100f, 100f),
                strokeWidth = 5f
            )
        }
        val pos = remember {
            mutableStateOf(PointF(100f, 100f))
        }
        MovingDot(pos) {


        }
    }

}

/**
 * Gap in pixels between the canvas edge and the fitted crop rectangle.
 */
val padding = 90f
/**
 * Grows the rectangle by inset on every side, and a negative value shrinks it; for example,
 * (0,0,1000,800) with -90 becomes (90,90,910,710).
 */
fun RectF.outSet(inset: Float) {
    left -= inset
    top -= inset
    right += inset
    bottom += inset
}
