/*
 * Bundles the timeline's Compose state: a key, the loaded frame bitmaps, and a frame count that
 * starts at 10.
 */
package com.ixnerex.commonandroid.ui.components.video

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class VideoTimelineState(
    val key: MutableState<Any> = mutableStateOf(Unit),
    val loadedFramesState: MutableState<List<Bitmap>> = mutableStateOf(emptyList()),
    val realFrames: MutableState<Int> = mutableStateOf(10)
)
