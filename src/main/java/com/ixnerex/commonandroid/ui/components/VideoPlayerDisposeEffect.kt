/*
 * Serves as the cleanup a Compose DisposableEffect returns for a video player. On dispose it logs
 * the URI, detaches the lifecycle observer and releases whatever player the state holds at that
 * moment.
 */
package com.ixnerex.commonandroid.ui.components

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerDisposeEffect(
    private val videoUri: Uri,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val exoPlayer: MutableState<ExoPlayer?>
) : DisposableEffectResult {

    override fun dispose() {
        Log.d("VideoPlayer", "VideoPlayer: disposing videouri $videoUri")
        lifecycleOwner.lifecycle.removeObserver(observer)
        // If the state is still null, nothing is released.
        exoPlayer.value?.release()
    }


}
