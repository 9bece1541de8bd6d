package com.garlero.engine.player

interface PlayerListener {

    /**
     * Must say if your consumer ready for new buffer.
     */
    fun canPush(timeUs: Long, framDuration: Long): Boolean

    /**
     * Receives the time relative to the media item start, just before that frame is rendered.
     */
    fun onBufferSent(timeUs: Long)

    fun onNewFrameCropParams(frame: FrameCropParams) {}
}
