/*
 * Turns taps and drags on a slider into a thumb position held in the shared thumbX state and a
 * clamped 0..1 fraction passed to onValueChanged, using two coroutines launched on the caller's
 * scope.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Tracks the thumb position in pixels and reports it as a fraction of the slider width
internal suspend fun CoroutineScope.customSliderGestures(
    pointerInput: PointerInputScope,
    onValueChanged: (Float) -> Unit,
    thumbX: MutableState<Float>
) {
    // Each detector suspends for as long as input keeps arriving, so tap and drag handling run in
    // separate coroutines to listen at the same time.
    launch {
        pointerInput.detectTapGestures(
            onPress = {
                thumbX.value = it.x
                onValueChanged.invoke(min(thumbX.value, pointerInput.size.width.toFloat()).coerceAtLeast(0f) / pointerInput.size.width.toFloat())
            }
        )
    }
    launch {
        with(pointerInput) {
            extendedTouchPadding
            // Drag deltas add onto the start point, and thumbX itself is never clamped, only the
            // reported fraction: with width 200, thumbX 250 reports 1.0 and -10 reports 0.
            detectDragGestures(
                onDragStart = {
                    thumbX.value = it.x
                },
                onDrag = { change, dragAmount ->
                    thumbX.value += dragAmount.x
                    onValueChanged.invoke(min(thumbX.value, pointerInput.size.width.toFloat()).coerceAtLeast(0f) / pointerInput.size.width.toFloat())
                    change.consume()
                }
            )
        }

    }
}
