/*
 * Sets up ExoPlayer's renderers so that playback gets one custom video renderer, MyVideoRender,
 * and no audio renderer from this factory. ExoPlayer calls these build methods when it creates its
 * renderers. The RenderTimeValidator and FastMediaClock given to the constructor are passed
 * straight into the video renderer, so the object that built the factory and the renderer share
 * the same instances.
 */
package com.garlero.engine.gl2.drawer.video.exo

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.VideoRendererEventListener

class RenderFactory(
    val context: Context, val renderTimeValidator: RenderTimeValidator,
    private val mediaClock: FastMediaClock,
) : DefaultRenderersFactory(context) {

    private val TAG = "RenderFactory"

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // Reads the codec adapter factory inherited from DefaultRenderersFactory, so the custom
        // renderer uses the same adapter the parent class would have used.
        val codecAdapterFactory = codecAdapterFactory
        // Adds only this single renderer and ignores extensionRendererMode, so no extension video
        // decoders are added.
        out.add(MyVideoRender(
            context,
            codecAdapterFactory,
            mediaCodecSelector,
            allowedVideoJoiningTimeMs,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            50,
            renderTimeValidator,
            mediaClock
        ))
    }

    /**
     * Overriding without calling super stops DefaultRenderersFactory from adding its usual audio
     * renderers.
     */
    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
        // No audio renderers are added.
    }
}
