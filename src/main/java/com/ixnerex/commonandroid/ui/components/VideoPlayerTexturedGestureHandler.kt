/*
 * Turns pan, pinch and rotate gestures into one accumulated Matrix held in Compose state, building
 * on the stored transform at each event.
 */
package com.ixnerex.commonandroid.ui.components

import android.graphics.Matrix
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class VideoPlayerTexturedGestureHandler(private val matrixState: MutableState<Matrix>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // With panZoomLock false, pan, zoom and rotation can all apply within the same gesture.
        detectTransformGestures(
            panZoomLock = false
        ) { centroid, pan, zoom, rotation ->
            val newMatrix = Matrix().apply {
                set(matrixState.value)
                postTranslate(pan.x, pan.y)
                // Post operations apply after the existing transform, so scaling pivots on the
                // touch centroid. For example, zoom 1.1 at (100,200) leaves that point fixed.
                postScale(zoom, zoom, centroid.x, centroid.y)
                postRotate(rotation, centroid.x, centroid.y)
            }
            // The held Matrix is never mutated; assigning a new instance is what lets Compose
            // notice a change.
            matrixState.value = newMatrix
        }
    }
}
