/*
 * Holds five observable float values for size, corner radius and offset, and rememberCanvasState
 * keeps one instance of them alive across recompositions.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class CanvasState {
    var width by mutableStateOf(60f)
    var height by mutableStateOf(30f)
    var cornerRadius by mutableStateOf(10f)
    var offsetX by mutableStateOf(0f)
    var offsetY by mutableStateOf(0f)
}

@Composable
fun rememberCanvasState(): CanvasState{
    // A keyless remember returns the same CanvasState until this call leaves the composition, so
    // assigned values survive recomposition.
    return remember { CanvasState() }
}
