/*
 * Cleans up a textured video player when its Compose effect leaves. It unhooks the texture view,
 * then the lifecycle observer, and releases the player last. The player is fixed at construction
 * rather than read from state.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerTexturedDisposeEffect(
    private val exoPlayer: ExoPlayer,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.setVideoTextureView(null)
        lifecycleOwner.lifecycle.removeObserver(observer)
        exoPlayer.release()
    }
}
