/*
 * For each emitted fraction, seeks to that share of the duration, but only while playback is
 * paused.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.FlowCollector

class VideoPlayerTexturedSeekCollector(private val isPlaying: MutableState<Boolean>,
                                       private val exoPlayer: ExoPlayer) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        if (!isPlaying.value)
            // For example, 0.25 on a 60000 ms video seeks to 15000 ms.
            exoPlayer.seekTo((exoPlayer.duration * value).toLong())
    }
}
