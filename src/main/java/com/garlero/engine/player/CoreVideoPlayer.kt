/*
 * Paces decoded video frames against a player clock. Each MediaCodec output buffer is dropped,
 * rendered or held, or it triggers a flush and reseek, depending on how its timestamp compares
 * with the clock position. The PlayerListener can refuse frames before they are rendered, and it
 * receives their times relative to the media item start. Crop parameter changes are passed to the
 * same listener.
 */
package com.garlero.engine.player

import android.content.Context
import android.media.MediaCodec
import android.util.Log
import com.garlero.engine.util.FPSCounter
import com.garlero.engine.util.Throttler
import kotlinx.coroutines.delay

internal class CoreVideoPlayer(context: Context, private val listener: PlayerListener) :
    CorePlayerBasic(context) {

    override val playerClock: PlayerClock
        get() = clock

    companion object {
        /**
         * Number of frame durations a buffer may lead the player before the decoder is flushed and
         * reseeked.
         */
        private const val FRAMES_COUNT_TO_SEEK_BACKWARD = 3
    }

    val clock = BasicPlayerClock()

    var lastFramePlayTimeMs: Long = 0
        private set


    fun setPositionUs(position: Long) {
        clock.setPosition(position)
    }

    override fun onNewFrameCropParams(params: FrameCropParams) {
        try {
            listener.onNewFrameCropParams(params)
        } catch (ex: Exception) {
            Log.e("FrameExtractor", "onNewFrameCropParams: ", ex)
        }
    }

    private val fps = FPSCounter()
    private val throttler = Throttler(10)
    /**
     * Branches are tested in order and the first match wins. Returns true once the buffer is
     * released or the decoder flushed; false leaves the buffer unreleased. With frameDurationUs
     * 33_333 and the player at 1_000_000, buffer 990_000 is dropped, 1_020_000 is rendered,
     * 1_050_000 waits and 1_120_000 causes a reseek.
     */
    override suspend fun processOutputBuffer(
        playerPositionUs: Long,
        bufferPositionUs: Long,
        lastRenderPositionUs: Long,
        decoder: MediaCodec,
        bufferIndex: Int
    ): Boolean {
        when {
            bufferPositionUs + 2_200_000 < playerPositionUs -> {
                // Buffer lags far behind the player position: flush and resync
                decoder.flush()
                seekTo(playerPositionUs)
                return true
            }


            bufferPositionUs < playerPositionUs -> {
                decoder.releaseOutputBuffer(bufferIndex, false)
                lastRenderTimeUs = bufferPositionUs
                return true
            }

            bufferPositionUs < playerPositionUs + frameDurationUs -> {
                if (listener.canPush(
                        bufferPositionUs - startMediaItemPostionUs,
                        frameDurationUs
                    )
                ) {
                    listener.onBufferSent(bufferPositionUs - startMediaItemPostionUs)
                    decoder.releaseOutputBuffer(
                        bufferIndex,
                        (bufferPositionUs - startMediaItemPostionUs) * 1000
                    )
                    this.fps.count()
                    val fps = this.fps.fps
                    throttler.throttle {
                        Log.d("FrameExtractor", "renderSync: FPS codec: $fps")
                    }
                    lastRenderTimeUs = bufferPositionUs
                    lastFramePlayTimeMs = (lastRenderTimeUs - startMediaItemPostionUs) / 1000
                    return true
                } else {
                    return false
                }
            }

            bufferPositionUs > playerPositionUs + frameDurationUs * FRAMES_COUNT_TO_SEEK_BACKWARD -> {
                decoder.flush()
                Log.d("FrameExtractor", "drainOutput: SEEK TO ${playerPositionUs / 1000}")
                seekTo(playerPositionUs)
                return true
            }

            else -> {
                // Frame is slightly ahead of the player: wait for it
                delay(1)
            }
        }
        return false
    }
}
