/*
 * Hosts a RenderView in an AndroidView, passes pointer events to it, and exposes it and a result
 * getter through DoodleState. rememberDoodleState allocates an ARGB_8888 bitmap of the requested
 * size and wraps it in a Painting and a DoodleState. It recycles the previous bitmap when the size
 * changes and recycles the current one when it leaves composition. Brush size, color and brush
 * come from the state's holders in the update block. Callers read the drawing through
 * state.resultGetter.
 */
package com.garlero.engine.paint.compose

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.viewinterop.AndroidView
import com.garlero.engine.paint.Painting
import com.garlero.engine.paint.RenderView
import com.garlero.engine.paintcore.DispatchQueue
import com.garlero.engine.paintcore.Size

private const val TAG = "Doodle"
/**
 *
 * Usage:
 * ```kotlin
 *   Doodle(
 *   modifier = Modifier
 *      .fillMaxSize()
 *      .rotate(config.degrees)
 *      .scale(1f, if (config.flipY) -1f else 1f),
 *   state = doodleState
 * )
 * ```
 *
 * */
@Composable
fun Doodle(
    modifier: Modifier,
    state: DoodleState = rememberDoodleState(
        1080f,
        1920f
    )
) {
    // Filled by the factory. Until then, touches return false and are not consumed.
    val internalRenderViewState = remember<MutableState<RenderView?>> { mutableStateOf(null) }
    val internalModifier = modifier.pointerInteropFilter { event ->
        return@pointerInteropFilter internalRenderViewState.value?.onTouch(event) ?: false
    }
    // A different DoodleState disposes the old AndroidView, whose onRelease shuts its RenderView
    // down, and builds a new one from the new state's painting and bitmap.
    key(state) {
    AndroidView(
        factory = { context ->
            val rv = RenderView(
                context, state.painting, state.inputBitmap, null
            )
            internalRenderViewState.value = rv

            rv.setDelegate(object : RenderView.RenderViewDelegate {
                override fun onBeganDrawing() {
                    Log.d(TAG, "onBeganDrawing() called")
                }
                override fun onFinishedDrawing(moved: Boolean) {
                    Log.d(TAG, "onFinishedDrawing() called with: moved = $moved")
                }
                override fun onFirstDraw() {
                    Log.d(TAG, "onFirstDraw() called")
                }
                override fun shouldDraw(): Boolean {
                    Log.d(TAG, "shouldDraw() called")
                    return true
                }
                override fun resetBrush() {
                    Log.d(TAG, "resetBrush() called")
                }
            })
            rv.setUndoStore(state.undoStore)
            rv.setQueue(DispatchQueue("Paint"))
            rv.redraw()
            rv.clearAll()
            return@AndroidView rv
        },
        modifier = internalModifier,
        onRelease = {
            it.shutdown()
        },
        update = { rv ->
            Log.d(TAG, "Doodle: update() called")
            rv.setBrushSize(state.brushSizeState.value)
            rv.setColor(state.colorState.value)
            rv.setBrush(state.brushDescriptorState.value.toBrush())
        }
    )
    }
    // Keyed on state, so renderView is captured on entry and for each new state while resultGetter
    // reads the holder at each call.
    DisposableEffect(state) {
        state.renderView = internalRenderViewState.value
        state.resultGetter = {
            val result = internalRenderViewState.value?.getResultBitmap(
                allowToTakeScreenshot = false, clearResult = false
            )
            result
        }
        // Only the getter is cleared, so a caller holding the state then gets no result instead of
        // calling into a released view.
        onDispose {
            state.resultGetter = null
        }
    }
}

@Composable
fun rememberDoodleState(width: Float, height: Float): DoodleState {
    // Kept outside the keyed remember, so the previous bitmap is still reachable for recycling
    // when width or height changes.
    val inputBitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // Recomputed only when width or height changes. For example, 1080f by 1920f becomes a new
    // 1080x1920 bitmap and a new DoodleState.
    val doodleState = remember(width, height) {
        // Null on the first call, so nothing is recycled then.
        inputBitmapState.value?.let {
            Log.d(TAG, "rememberDoodleState() recycling old bitmap")
            it.recycle()
        }
        Log.d(TAG, "rememberDoodleState: called with: widht = $width, height = $height")
        val inputBitmap =
            Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        inputBitmapState.value = inputBitmap
        DoodleState(
            Painting(
                Size(width, height),
                inputBitmap,
                0
            ),
            inputBitmap
        )
    }
    // Keyed on Unit, so this runs only when the composable leaves composition, and it recycles
    // whichever bitmap is current then.
    DisposableEffect(Unit) {
        onDispose {
            inputBitmapState.value?.let {
                Log.d(
                    TAG,
                    "rememberDoodleState: onDispose() recycling bitmap with size ${it.width}x${it.height}"
                )
                it.recycle()
                inputBitmapState.value = null
            }
        }
    }
    return doodleState
}
