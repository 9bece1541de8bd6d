/*
 * Pushes each boolean collected from a flow into the current player's playWhenReady.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.FlowCollector

class VideoPlayWhenReadyCollector(private val exoPlayer: MutableState<ExoPlayer?>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Values that arrive while the state holds null are dropped, not replayed later.
        exoPlayer.value?.playWhenReady = value
    }
}
