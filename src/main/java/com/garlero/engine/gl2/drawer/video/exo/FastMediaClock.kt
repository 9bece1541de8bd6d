/*
 * Implements MediaClock over a microsecond time that callers set with updateTime or shift with
 * incTime; playback parameters passed in are ignored, so the default is always reported.
 */
package com.garlero.engine.gl2.drawer.video.exo

import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.MediaClock

class FastMediaClock : MediaClock {

    private var trackTimeUs = 0L

    fun updateTime(timeInMicros: Long) {
        trackTimeUs = timeInMicros
    }

    fun incTime(diff: Long) {
        trackTimeUs += diff
    }

    override fun getPositionUs(): Long {
        // Reports the stored time plus a fixed offset of 10^12 microseconds.
        return trackTimeUs + 1_000_000_000_000L
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return PlaybackParameters.DEFAULT
    }
}
