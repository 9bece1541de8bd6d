/*
 * Decodes the video track of one media source with MediaCodec onto a Surface and loops it over a
 * chosen time window, leaving frame timing to a subclass. init opens a MediaExtractor, reads size,
 * rotation, frame duration and the window, then configures and starts the decoder. Setting
 * playWhenReady launches doExtract on a single-thread dispatcher, which alternates feedInput and
 * drainOutput until its scope is cancelled. drainOutput hands each decoded buffer to
 * processOutputBuffer and rewinds to the window start at end of stream or past the window end. The
 * state field orders the calls: init needs IDLE, decoding needs INITED, and release joins a
 * running loop before freeing everything.
 */
package com.garlero.engine.player

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Surface
import androidx.media3.exoplayer.video.PlaceholderSurface
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

abstract class CorePlayerBasic(
    val context: Context,
) {
    /**
     * Single-thread dispatcher: the decode loop and the finally block that may free resources run
     * on this one thread, so feedInput and drainOutput never run concurrently with each other.
     */
    val disp = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Lifecycle: IDLE until init succeeds, INITED once the decoder is started, EXTRACTING while
     * the loop runs, back to INITED when it stops, ERROR if the loop throws, and IDLE again after
     * releasePrivate.
     */
    private var state = State.IDLE
    /**
     * Replaced in runDecode, because a scope cancelled by playWhenReady = false can no longer
     * launch work.
     */
    private var scope = CoroutineScope(disp + Job())
    /**
     * Time between frames in microseconds; init recomputes it from the track format.
     */
    var frameDurationUs = 16656L
        protected set
    /**
     * Fallback output for the decoder when no Surface is supplied, so configure and
     * setOutputSurface always get a target.
     */
    private var placeholderSurface: PlaceholderSurface? =
        PlaceholderSurface.newInstanceV17(context, false)
    private var surface: Surface? = placeholderSurface

    /**
     * Takes the playback window in milliseconds and stores it in microseconds, e.g. (2000, 5000)
     * gives a start of 2_000_000 and a length of 5_000_000. Call before init: init clamps the
     * length to the track duration and seeks to the start.
     */
    fun setMediaItemStartPosition(startMs: Long, durationMs: Long) {
        startMediaItemPostionUs = startMs * 1000L
        mediaItemDurationUs = durationMs * 1000L
    }

    /**
     * Window end in media time; with the example above it is 7_000_000. Output buffers later than
     * this trigger a rewind.
     */
    private val finishMediaItemPostionUs get() = startMediaItemPostionUs + mediaItemDurationUs

    /**
     * duration of the played media item
     */
    val durationUs: Long
        get() = mediaItemDurationUs

    /**
     * Handle of the running decode loop; null when no loop is active, which playWhenReady checks
     * before starting one.
     */
    private var runJob: Job? = null

    var videoRotation = 0f
        private set
    var videoRatio = 1f
        private set
    /**
     * Wait, in microseconds, passed to dequeueInputBuffer and dequeueOutputBuffer.
     */
    private val TIMEOUT_USEC = 1000
    private var verbose = false
    /**
     * Window start in microseconds; it is added to the player clock, so clock positions count from
     * the window start.
     */
    protected var startMediaItemPostionUs: Long = 0
    private var mediaItemDurationUs: Long = 0

    // declare the state vars outside doExtract to make them passable to sub methods
    private val info = MediaCodec.BufferInfo()
    private var extractor: MediaExtractor? = null
    var trackIndex = 0
    private var decoder: MediaCodec? = null
    /**
     * Set by release; feedInput and drainOutput bail out while it is true so the loop stops
     * touching the codec, and doExtract's finally then frees resources on the loop thread.
     */
    private var requestingRelease = false

    protected var lastRenderTimeUs = 0L

    /**
     * Setting true starts decoding if no loop runs and the player is INITED; if init has not
     * finished yet, init starts the loop itself. Setting false cancels the scope, which ends the
     * loop at its next suspension or isActive check.
     */
    var playWhenReady = false
        set(value) {
            field = value
            if (value && runJob == null) {
                runDecode()
            }
            if (!value) {
                scope.cancel()
            }
        }

    /**
     * Starts the loop only from INITED, so a call while EXTRACTING or before init does nothing.
     * runJob is cleared when doExtract returns, also after cancellation, since doExtract catches
     * CancellationException.
     */
    private fun runDecode() {
        if (state == State.INITED) {
            state = State.EXTRACTING
            scope = CoroutineScope(disp + Job())
            runJob = scope.launch {
                doExtract(this)
                runJob = null
            }
        }
    }


    /**
     * Called on the decode thread whenever the decoder reports a new output format, with size and
     * crop values read from it.
     */
    open fun onNewFrameCropParams(params: FrameCropParams) {
    }

    /**
     * Position source for playback; its positionUs is measured from the window start.
     */
    abstract val playerClock: PlayerClock

    // return true once the buffer has been handled and waiting for it can stop
    abstract suspend fun processOutputBuffer(
        playerPositionUs: Long,
        bufferPositionUs: Long,
        lastRenderPositionUs: Long,
        decoder: MediaCodec,
        bufferIndex: Int
    ): Boolean

    /**
     * Falls back to the existing placeholder, or creates a new one if it was released. The surface
     * is always stored for a later init; it is pushed to the decoder only in INITED or EXTRACTING,
     * and a codec error is logged, not thrown.
     */
    fun setOutputSurface(surface: Surface?) {
        val s = surface
            ?: placeholderSurface
            ?: PlaceholderSurface.newInstanceV17(context, false).also {
                placeholderSurface = it
            }
        this.surface = s
        if (state == State.INITED || state == State.EXTRACTING) {
            try {
                decoder?.setOutputSurface(s)
            } catch (e: Exception) {
                Log.e("VideoTextureDrawer", "setOutputSurface:  decoder?.setOutputSurface $s", e)
            }
        } else {
            Log.e("VideoTextureDrawer", "setOutputSurface: wrong state - $state")
        }

    }

    /**
     * Requires IDLE, otherwise throws IllegalStateException. Any other failure, such as no video
     * track or an unsupported mime type, is printed and followed by release(), which returns the
     * player to IDLE.
     */
    fun init(context: Context, uri: Uri) {
        if (state != State.IDLE) {
            throw IllegalStateException("State has to be IDLE to call prepare")
        }
        try {
            extractor = MediaExtractor()
            extractor!!.setDataSource(context, uri, null)
            trackIndex = selectTrack(extractor!!)
            if (trackIndex < 0) {
                throw IOException("No video track found in $uri")
            }
            extractor?.selectTrack(trackIndex)
            val format = extractor?.getTrackFormat(trackIndex)!!
            var widthMeta = 0
            var heightMeta = 0
            var durationUs = 0L
            // Retriever values are only defaults; the track format below overrides them when it
            // has the keys. A failure here is logged and init goes on.
            try {
                MediaMetadataRetriever().apply {
                    try {
                        setDataSource(context, uri)
                        videoRotation =
                            extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toFloat()
                                ?: 0f
                        widthMeta =
                            extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                                ?: 0
                        heightMeta =
                            extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                                ?: 0
                        // The retriever reports milliseconds; converted to microseconds.
                        durationUs =
                            (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                                ?: 0L) * 1000L
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toLong()
                    } finally {
                        release()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Core player MediaMetadataRetriever crashed", e)
            }
            widthMeta = format.getInteger(MediaFormat.KEY_WIDTH, widthMeta)
            heightMeta = format.getInteger(MediaFormat.KEY_HEIGHT, heightMeta)
            videoRotation = format.getInteger(MediaFormat.KEY_ROTATION, videoRotation.toInt())
                .toFloat()
            // E.g. 1920 by 1080 gives about 1.777; without a valid size the ratio keeps its
            // previous value.
            if (widthMeta > 0 && heightMeta > 0) {
                videoRatio = widthMeta.toFloat() / heightMeta
            }
            val count = format.getInteger(MediaFormat.KEY_FRAME_COUNT, -1)
            Log.d(TAG, "init: Format frames count = $count")
            val framesCount = count.toLong()
            val format_durationUs = format.getLong(MediaFormat.KEY_DURATION, durationUs)

            val frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE, -1)
            // Frame rate first: 25 fps gives 40_000 µs. Otherwise duration over frame count:
            // 10_000_000 over 300 frames gives 33_333. Otherwise a 30 fps default, also 33_333.
            frameDurationUs = if (frameRate > 0) {
                (1_000_000L / frameRate)
            } else if (framesCount > 0 && format_durationUs > 0) {
                format_durationUs / framesCount
            } else {
                1_000_000L / 30
            }
            Log.d(
                TAG,
                "Video duration: $format_durationUs framesCount = $framesCount fps: ${if (format_durationUs != 0L) 1000 * framesCount / format_durationUs else 0} frameTime is $frameDurationUs Us"
            )
            // Zero means no window was set, so the whole track plays; otherwise the window length
            // is cut to the track, e.g. 5_000_000 requested on a 3_000_000 track becomes
            // 3_000_000.
            if (mediaItemDurationUs == 0L) {
                mediaItemDurationUs = format_durationUs
            } else {
                mediaItemDurationUs = mediaItemDurationUs.coerceAtMost(format_durationUs)
            }
            // Lands on the sync frame at or before the window start, so decoding begins from a key
            // frame.
            extractor?.seekTo(
                startMediaItemPostionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC
            )
            val mime = format.getString(MediaFormat.KEY_MIME) ?: "noMime"

            // Dolby Vision tracks are decoded with the HEVC decoder type.
            val newMime = if (mime == "video/dolby-vision") {
                "video/hevc"
            } else {
                mime
            }

            // Counted before createDecoderByType; releasePrivate decrements it when it releases
            // the decoder.
            incrementInstancesCount()
            decoder = MediaCodec.createDecoderByType(newMime)
            Log.d(TAG, "Mime :  $newMime")

            // if codec doesn't set destination color automatically,
            // Need to fix hdr to sdr color
            if (format.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
                val transfer = format.getInteger(MediaFormat.KEY_COLOR_TRANSFER, 0)
                // For HLG or PQ (ST 2084) content, API 31 and later ask the codec itself for SDR
                // output; older versions leave the format unchanged.
                if (transfer == MediaFormat.COLOR_TRANSFER_HLG || transfer == MediaFormat.COLOR_TRANSFER_ST2084) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Log.d(TAG, "Requesting codec tone mapping HDR -> SDR")
                        format.setInteger(
                            MediaFormat.KEY_COLOR_TRANSFER_REQUEST,
                            MediaFormat.COLOR_TRANSFER_SDR_VIDEO
                        )
                    }
                }
            }

            Log.d(TAG, "init: format before configure $format")
            // A null surface only occurs after releasePrivate cleared the placeholder; a new one
            // is created and stored.
            val outSurface = surface
                ?: PlaceholderSurface.newInstanceV17(context, false).also {
                    placeholderSurface = it
                    surface = it
                }
            decoder?.configure(format, outSurface, null, 0)
            decoder?.start()
            state = State.INITED
            // Covers playWhenReady being set to true before init finished.
            if (playWhenReady) {
                runDecode()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            release()
        }
    }

    /**
     * Logs every key of the format with its value read according to its type, then each feature
     * flag.
     */
    fun dumpFormat(format: MediaFormat) {
        val TAG = "hhhhhhh"
        Log.d(TAG, "=================================== dumpFormat: ==============================================")
        format.keys.forEach { key ->
            val valueType = format.getValueTypeForKey(key)
            val v = when (valueType) {
                MediaFormat.TYPE_INTEGER -> {
                    format.getInteger(key)
                }

                MediaFormat.TYPE_LONG -> {
                    format.getLong(key)
                }

                MediaFormat.TYPE_FLOAT -> {
                    format.getFloat(key)
                }

                MediaFormat.TYPE_STRING -> {
                    format.getString(key)
                }

                MediaFormat.TYPE_BYTE_BUFFER -> {
                    format.getByteBuffer(key)
                }

                else -> {
                    "unknown"
                }
            }
            Log.d(TAG, "dumpFormat: $key = $v ")

        }
        format.features.forEach {
            Log.d(TAG, "dumpFormat: feature $it is enabled = ${format.getFeatureEnabled(it)} ")
        }
        Log.d(TAG, "=================================== dumpFormat: ==============================================")
    }

    /**
     * Selects the video track, if any.
     * @return the track index, or -1 if no video track is found.
     */
    private fun selectTrack(extractor: MediaExtractor): Int {
        // Select the first video track we find, ignore the rest.
        val numTracks = extractor.trackCount
        // The first track whose mime starts with video/ wins; the rest of the body only logs
        // details. A track without a mime throws, which init catches.
        for (i in 0 until numTracks) {
            val format = extractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)!!
            if (mime.startsWith("video/")) {
                if (verbose) {
                    Log.d(TAG, "Extractor selected track $i ($mime): $format")
                }
                if (format.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
                    Log.d(
                        TAG,
                        "selectTrack: IFRAME " + format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL)
                    )
                }
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    Log.d(
                        TAG,
                        "selectTrack: KEY_FRAME_RATE " + format.getInteger(MediaFormat.KEY_FRAME_RATE)
                    )
                }
                if (format.containsKey(MediaFormat.KEY_MAX_B_FRAMES)) {
                    Log.d(
                        TAG,
                        "selectTrack: KEY_MAX_B_FRAMES " + format.getInteger(MediaFormat.KEY_MAX_B_FRAMES)
                    )
                }
                return i
            }
        }
        return -1
    }

    /**
     * Only cancels the loop; the decoder stays configured and the state goes back to INITED, so
     * playWhenReady = true resumes from the current extractor position.
     */
    fun stop() {
        playWhenReady = false
    }


    /**
     * Moves the extractor to the sync sample at or before positionUs; samples already queued in
     * the decoder are not flushed here.
     */
    protected fun seekTo(positionUs: Long) {
        extractor?.seekTo(positionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    }

    /**
     * Feeds input to the decoder.
     *
     * Returns true if a sample was fed, false otherwise.
     */
    private fun feedInput(): Boolean {
        // Returns false during release, at end of stream after queuing an empty EOS buffer, and
        // when no input buffer frees up within TIMEOUT_USEC; doExtract ignores the result.
        if (requestingRelease) {
            return false
        }
        val decoder = this.decoder!!
        val extractor = this.extractor!!
        val inputBufIndex = decoder.dequeueInputBuffer(TIMEOUT_USEC.toLong())
        if (inputBufIndex >= 0) {
            val inputBuf = decoder.getInputBuffer(inputBufIndex)!!
            val chunkSize = extractor.readSampleData(inputBuf, 0)
            if (chunkSize < 0) {
                // End of stream -- send empty frame with EOS flag set.
                decoder.queueInputBuffer(
                    inputBufIndex, 0, 0, 0L,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM
                )
                if (verbose) {
                    Log.d(TAG, "sent input EOS")
                }
                return false
            }
            // Only logged; the sample is still queued.
            if (extractor.sampleTrackIndex != trackIndex) {
                Log.w(
                    TAG, "WEIRD: got sample from track " +
                            extractor.sampleTrackIndex + ", expected " + trackIndex
                )
            }
            val presentationTimeUs = extractor.sampleTime
            decoder.queueInputBuffer(
                inputBufIndex, 0, chunkSize,
                presentationTimeUs, 0
            )
            if (verbose) {
                Log.d(
                    TAG, "submitted frame to dec, size=" +
                            chunkSize + " at " + presentationTimeUs + " orig time was"
                )
            }
            // Advancing only after queuing means each sample is fed once.
            extractor.advance()
            return true
        }
        if (verbose) {
            Log.d(TAG, "input buffer not available")
        }
        return false
    }

    /**
     * Missing crop keys default to 0.
     */
    private fun readCropParams(outputFormat: MediaFormat): FrameCropParams {
        val width = outputFormat.getInteger(MediaFormat.KEY_WIDTH, 100)
        val height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT, 100)
        val top = outputFormat.getInteger(MediaFormat.KEY_CROP_TOP, 0)
        val bottom = outputFormat.getInteger(MediaFormat.KEY_CROP_BOTTOM, 0)
        val left = outputFormat.getInteger(MediaFormat.KEY_CROP_LEFT, 0)
        val right = outputFormat.getInteger(MediaFormat.KEY_CROP_RIGHT, 0)
        return FrameCropParams(width, height, top, bottom, left, right)
    }

    /**
     * Returns true when a status or buffer was handled, so doExtract polls again at once, and
     * false when nothing was available or the window end was passed, so doExtract waits 1 ms
     * first.
     */
    private suspend fun drainOutput(decoder: MediaCodec): Boolean {
        if (requestingRelease) {
            return false
        }
        val decoderStatus = decoder.dequeueOutputBuffer(info, TIMEOUT_USEC.toLong())
        if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (verbose) {
                Log.d(TAG, "no output from decoder available")
            }
            return false
        }

        if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // not important for us, since we're using Surface
            if (verbose) {
                Log.d(TAG, "decoder output buffers changed")
            }
            return true
        }


        // Reported before the first frame and after changes; subclasses receive the new crop
        // values.
        if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            val outputFormat = decoder.outputFormat
            onNewFrameCropParams(readCropParams(outputFormat))
            Log.d(TAG, "decoder output format changed: $outputFormat")
            if (verbose) {
                Log.d(TAG, "decoder output format changed: $outputFormat")
            }
            return true
        }
        if (decoderStatus < 0) {
            Log.d(
                TAG, "doExtract: unexpected result from decoder.dequeueOutputBuffer: " + decoderStatus
            )
            return true
        }
        if (verbose) {
            Log.d(
                TAG,
                "surface decoder given buffer " + decoderStatus + " (size=" + info.size + ")"
            )
        }
        // End of stream loops playback: the empty buffer is dropped, the codec is flushed, which
        // returns all its buffers, and the extractor rewinds to the window start.
        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            if (verbose) {
                Log.d(TAG, "output EOS")
            }
            decoder.releaseOutputBuffer(decoderStatus, false)
            decoder.flush()
            extractor?.let {
                it.seekTo(
                    startMediaItemPostionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC
                )
            }
            return true
        }
        if (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0) {
            Log.d("keyframe", "BUFFER_FLAG_KEY_FRAME ${info.presentationTimeUs}")
        }

        // Same rewind when a frame lies past the window end, e.g. 7_033_000 with the end at
        // 7_000_000; that frame is dropped without rendering.
        if (info.presentationTimeUs > finishMediaItemPostionUs) {
            decoder.releaseOutputBuffer(decoderStatus, false)

            decoder.flush()
            extractor?.let {
                it.seekTo(
                    startMediaItemPostionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC
                )
            }
            return false
        }

        val doRender = info.size != 0
        // The buffer stays dequeued and its index goes to processOutputBuffer, polled every 1 ms
        // until it returns true. The first argument adds the window start, e.g. a clock of 500_000
        // with a start of 2_000_000 gives 2_500_000, comparable to the buffer's presentation time.
        while (true) {
            // Release interrupts the wait so the loop can finish.
            if (requestingRelease) {
                return true
            }
            val b = processOutputBuffer(
                playerClock.positionUs + startMediaItemPostionUs,
                info.presentationTimeUs,
                lastRenderTimeUs,
                decoder,
                decoderStatus
            )
            if (b) {
                return true
            }

            delay(1)
        }
    }

    /**
     * Runs on disp until the scope is cancelled. A normal or cancelled end returns to INITED so
     * the loop can be restarted; any other exception sets ERROR, from which runDecode will not
     * restart. When release is waiting, the finally block frees resources here, on the decode
     * thread.
     */
    private suspend fun doExtract(coroutineScope: CoroutineScope) {
        if (verbose) Log.d(TAG, "Start extract loop...")
        try {
            // drainOutput suspends via delay, so cancellation can also surface as
            // CancellationException.
            while (coroutineScope.isActive) {
                feedInput()
                if (!drainOutput(this.decoder!!)) {
                    delay(1)
                }
            }
            state = State.INITED
        } catch (e: CancellationException) {
            state = State.INITED
        } catch (e: Exception) {
            Log.e(TAG, "doExtract: error", e)
            state = State.ERROR
        } finally {
            Log.e(TAG, "doExtract: finishing requesting is $requestingRelease")
            if (requestingRelease) {
                releasePrivate()
            }
        }
    }

    /**
     * Sets the release flag before stopping so the loop stops touching the codec. While
     * EXTRACTING, the caller blocks until the loop ends and doExtract's finally runs
     * releasePrivate; in any other state resources are freed on the calling thread.
     */
    fun release() {
        Log.d(TAG, "release() called")
        requestingRelease = true
        stop()

        if (state == State.EXTRACTING)
            runBlocking {
                Log.d(TAG, "requestingRelease")
                runJob?.join()
                Log.d(TAG, "runJob?.join() finished")
            }
        else
            releasePrivate()
    }


    /**
     * Frees placeholder, decoder and extractor in separate try blocks so one failure does not skip
     * the rest, then resets the flag and the state to IDLE so init can be called again.
     */
    private fun releasePrivate() {
        try {
            placeholderSurface?.release()
            // A caller-supplied surface is kept; only the released placeholder is dropped.
            if (surface === placeholderSurface) {
                surface = null
            }
            placeholderSurface = null
        } catch (e: Exception) {
            Log.e(TAG, "releasePrivate: placeholderSurface?.release()", e)
            e.printStackTrace()
        }
        Log.e(TAG, "releasePrivate: ")
        try {
            decoder?.let {
                // Cleared before release so a repeated call cannot release or decrement twice.
                decoder = null
                decrementInstancesCount()
                it.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            extractor?.let {
                it.release()
                extractor = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requestingRelease = false
        state = State.IDLE
    }

    companion object {
        const val TAG = "FrameExtractor"
        const val MAX_RESOLUTION = 2000

        /**
         * Number of decoders created minus released across all instances, used for logging.
         */
        @Volatile
        var instancesCount = 0
        fun incrementInstancesCount() {
            instancesCount++
            logInstancesCount()
        }

        fun decrementInstancesCount() {
            instancesCount--
            logInstancesCount()
        }

        fun logInstancesCount() {
            Log.d(TAG, "instancesCount = $instancesCount")
        }

    }

    private enum class State { IDLE, INITED, EXTRACTING, RELEASED, ERROR }
}
