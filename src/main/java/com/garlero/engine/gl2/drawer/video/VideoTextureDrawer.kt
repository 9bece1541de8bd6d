/*
 * Renders a video stream as an external OES texture inside the GL drawer pipeline, with an
 * optional LUT colour grade and a 2D transform. preloadResources creates the external texture and
 * wraps it in a SurfaceTexture and Surface, then launches player setup, which directs decoded
 * frames to that Surface. The frame-available callback raises atomic flags. isReadyToDraw latches
 * the newest frame with updateTexImage and compares its timestamp with the position set by
 * setProgress, and draw then renders it. A mutex serialises player creation and teardown, and
 * mutateState swaps the interpolator, trim window, transform matrix and LUT between frames.
 */
package com.garlero.engine.gl2.drawer.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log
import android.view.Surface
import android.view.animation.Interpolator
import androidx.media3.common.util.GlUtil
import com.garlero.engine.gl2.drawer.GLDrawer
import com.garlero.engine.gl2.drawer.lut.LutTexture
import com.garlero.engine.gl2.engine.ChangeState
import com.garlero.engine.gl2.util.MyGLUtils
import com.garlero.engine.player.CoreVideoPlayer
import com.garlero.engine.player.FrameCropParams
import java.nio.FloatBuffer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import android.graphics.Matrix as GraphicsMatrix

class VideoTextureDrawer(
    private val context: Context,
    val contentUri: Uri
) : GLVideoDrawer(), GLDrawer {

    /**
     * Defaults used until initPlayer copies the player's own ratio and rotation.
     */
    private var videoRatio = 9f / 16f
    private var videoRotation = 0f

    /**
     * -1 means no GL texture exists; releaseTextures only deletes names above -1.
     */
    private var mGlSurfaceTexture = -1
    private var mSurfaceTexture: SurfaceTexture? = null
    private var mSurface: Surface? = null

    private val lutTexture = LutTexture()


    internal var player: CoreVideoPlayer? = null
    private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher() + Job())
    /**
     * Trim window in milliseconds, handed to the player at creation and updated by the
     * VideoStartPosition state.
     */
    private var mediaItemDuration = 5000L
    private var startMediaItemPostionMs = 0L

    /**
     * Set by the SurfaceTexture callback and consumed by tryRefreshTexture through compareAndSet,
     * so each callback leads to at most one updateTexImage.
     */
    internal val frameAvailable = AtomicBoolean(false)
    internal val playerFrameLock = AtomicBoolean(false)
    /**
     * True once a frame is latched and cleared by draw.
     */
    internal val haveFrameToRender = AtomicBoolean(false)
    /**
     * Latched frame timestamp in microseconds; -1 until the first frame, and isReadyToDraw rejects
     * negative values.
     */
    internal var frameReadyTimeUs = -1L
    internal var lastDrawTimeUs = -1L

    /**
     * Target playback position in microseconds, written by setProgress.
     */
    internal var playTimeUs = 0L
    private val mutex = Mutex()

    internal var cropFrameCropParams = FrameCropParams(100, 100)

    private var interpolator: Interpolator? = null
    /**
     * Stays identity until a VideoMatrixTransform state arrives with a non-empty rect.
     */
    private val transformMatrix = FloatArray(16).apply {
        Matrix.setIdentityM(this, 0)
    }

    internal var coordsBuffer: FloatBuffer? = null

    override fun drawOffscreen(): Boolean {
        return super<GLDrawer>.drawOffscreen()
    }

    private fun initPlayer() {
        // The lock is held for the whole setup, so a teardown queued by unloadResources waits for
        // it. The player field is assigned last, so isReadyToDraw stays false until setup
        // finishes, and on an exception it stays null.
        scope.launch (Dispatchers.Main) {
            Log.d(TAG, "initPlayer: init player coroutine started")
            mutex.withLock {
                try {
                    val player = CoreVideoPlayer(context, VideoPlayerListener(this@VideoTextureDrawer))
                    player.setMediaItemStartPosition(startMediaItemPostionMs, mediaItemDuration)
                    player.init(player.context, contentUri)
                    videoRotation = player.videoRotation
                    videoRatio = player.videoRatio
                    // Needs the Surface from prepareTextures; a null Surface leaves the player
                    // without output.
                    player.setOutputSurface(mSurface)
                    Log.d(TAG, "initPlayer: player initialized")
                    playerFrameLock.set(false)
                    player.setPlayWhenReady(true)
                    this@VideoTextureDrawer.player = player
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun preloadResources() {
        Log.d(TAG, "preloadResources() called")
        // Textures are created first so that mSurface exists when the player is configured.
        prepareTextures()
        initPlayer()
    }

    override fun unloadResources() {
        Log.d(TAG, "unloadResources() called")
        // Resets timing so a stale timestamp cannot satisfy isReadyToDraw after a reload.
        frameAvailable.set(false)
        playerFrameLock.set(false)
        haveFrameToRender.set(false)
        frameReadyTimeUs = -1
        playTimeUs = 0
        lastDrawTimeUs = -1
        player?.let { runBlocking { it.stopPlayerAsync() } }
        // Detaching and unloading the player is queued on the mutex, while the textures below are
        // released right away.
        scope.launch(Dispatchers.Main) {
            mutex.withLock {
                player?.let {
                    it.setOutputSurface(null)
                    withContext(Dispatchers.Main) {
                        it.unloadPlayerOnMain(this@VideoTextureDrawer)
                    }
                }
                player = null
            }
        }
        releaseTextures()

    }

    private fun prepareTextures() {

        // Returns a new GL texture name, or -1, in which case no SurfaceTexture or Surface is
        // built.
        mGlSurfaceTexture = GlUtil.createExternalTexture()
        if (mGlSurfaceTexture != -1) {

            MyGLUtils.checkGlError()
            MyGLUtils.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mGlSurfaceTexture)

            mSurfaceTexture = SurfaceTexture(mGlSurfaceTexture)
            mSurfaceTexture?.let {
                it.setDefaultBufferSize(0, 0)
                // The callback may run off the GL thread, which is why it only touches atomic
                // flags.
                it.setOnFrameAvailableListener {
                    playerFrameLock.set(true)
                    frameAvailable.set(true)
                }
                mSurface = Surface(it)
            }

        }

        MyGLUtils.checkGlError()

    }

    private fun releaseTextures() {
        // The Surface goes first and the listener is detached before the SurfaceTexture is
        // released, so no callback targets a released object.
        mSurface?.release()
        mSurfaceTexture?.setOnFrameAvailableListener(null)
        mSurfaceTexture?.release()

        mSurfaceTexture = null
        mSurface = null
        frameAvailable.set(false)
        if (mGlSurfaceTexture > -1) {
            // Binds the texture for deletion, then unbinds it so no deleted name stays bound.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mGlSurfaceTexture)
            GlUtil.deleteTexture(mGlSurfaceTexture)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        }
        mGlSurfaceTexture = -1

        MyGLUtils.checkGlError()

        // The LUT is released together with the video textures.
        lutTexture.releaseTexture()

        Log.d(TAG, "releaseTextures: textures released")
    }

    override fun load(width: Int, height: Int) {
        Log.d(TAG, "load() called with: width = $width, height = $height")
        MyGLUtils.checkGlError()
    }

    override fun setNewSize(width: Int, height: Int) {
    }

    override fun draw(
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
        setRenderTarget: () -> Unit
    ) {
        // Draws whatever frame was last latched; isReadyToDraw is expected to have been called
        // first.
        draw(
            mGlSurfaceTexture,
            videoRatio,
            posX, posY, width, height,
            transformMatrix,
            videoRotation,
            flipY,
            coordsBuffer,
            lutTexture.textureId,
            lutTexture.lutIntensity
        )
        haveFrameToRender.set(false)
        // Records which frame timestamp was last shown.
        lastDrawTimeUs = frameReadyTimeUs
    }

    override fun release() {
        MyGLUtils.checkGlError()

        Log.d(TAG, "release() called")
        // Blocks this thread until releaseOnMain finishes on the main dispatcher, so it must not
        // be called from the main thread, which would wait on itself.
        runBlocking {
            MyGLUtils.checkGlError()

            withContext(Dispatchers.Main) {
                releaseOnMain(this@VideoTextureDrawer)
            }
        }
        MyGLUtils.checkGlError()
    }

    /**
     * time is in milliseconds and wraps around the duration: time 7000 with a 5_000_000 us
     * duration gives 7_000_000 % 5_000_000 = 2_000_000 us. Without a player the modulus is
     * 6_000_000.
     */
    override fun setProgress(progress: Float, time: Long) {
        // A zero duration falls back to 1000 us so the modulo never divides by zero
        var position = (time * 1000) % (player?.durationUs?.let { if (it == 0L) 1000L else it } ?: 6_000_000L)

        // The wrapped fraction, for example 2_000_000 / 5_000_000 = 0.4, is reshaped by the
        // interpolator and scaled back by the duration. Without a player this yields 0.
        interpolator?.let {
            val duration = player?.durationUs?.let { d -> if (d == 0L) 1000L else d } ?: 6_000_000L
            val interpolatedProgress = it.getInterpolation((position.toDouble() / duration).toFloat().coerceIn(0f, 1f))
            position = ((player?.durationUs ?: 0L) * interpolatedProgress).toLong()
        }

        playTimeUs = position
        player?.setPositionUs(position)


    }

    private fun tryRefreshTexture() {
        // updateTexImage latches into the texture bound to the current GL context, so this must
        // run on the GL thread.
        if (frameAvailable.compareAndSet(true, false)) {
            playerFrameLock.set(false)
            try {
                mSurfaceTexture?.updateTexImage()
            } catch (e: Exception) {
                Log.e(TAG, "ERROR:", e)
            }
            MyGLUtils.checkGlError(printError = true)
            // SurfaceTexture timestamps are nanoseconds, so dividing by 1000 gives microseconds;
            // with no SurfaceTexture it becomes 0.
            frameReadyTimeUs = (mSurfaceTexture?.timestamp ?: 0L) / 1000L
            haveFrameToRender.set(true)
        }
    }

    override fun isReadyToDraw(): Boolean {
        tryRefreshTexture()
        return player?.let {
            // The inner return exits isReadyToDraw directly. A frame qualifies from 0.2 frames
            // before playTimeUs to 2 frames after: with 33_333 us frames and playTimeUs 1_000_000,
            // that is 993_333.4 to 1_066_666.
            return frameReadyTimeUs >= 0
                    && frameReadyTimeUs >= playTimeUs - it.frameDurationUs * 0.2
                    && frameReadyTimeUs <= playTimeUs + it.frameDurationUs * 2
        } ?: false
    }

    // Maps a pixel translation within the rect onto the [-1, 1] range
    fun normalizeTranslateX(x: Float, allowZeroTranslate: Boolean = true, w: Float, aspectRatio: Float, multiply: Float = 1f): Float {
        // Both branches reduce to x/(w/2) - 1, mapping 0..w onto -1..1. Example: w 200, x 150,
        // aspectRatio 2 gives t 0.5 and a result of -1.0.
        if (!allowZeroTranslate && x == 0f) return 0f
        val h = w / 2f
        val t = if (x < h) {
            -1f + x/h
        } else {
            (x - h)/h
        }
        return multiply * t * aspectRatio * -1
    }

    fun normalizeTranslateY(y: Float, allowZeroTranslate: Boolean = true, h: Float, multiply: Float = 1f): Float {
        // Runs opposite to X: y 0 gives 1 and y h gives -1. For h 100, y 25 gives 0.5.
        if (!allowZeroTranslate && y == 0f) return 0f
        val r = h/2f
        return multiply * when {
            y < r -> 1f - y/r
            else -> -(y-r)/r
        }
    }

    override fun mutateState(state: ChangeState) {
        when (state) {
            is ChangeState.Interpolation -> interpolator = state.interpolator
            is ChangeState.VideoStartPosition -> {
                startMediaItemPostionMs = state.startPositionMs
                mediaItemDuration = state.durationMs
                player?.setMediaItemStartPosition(state.startPositionMs, state.durationMs)
            }
            is ChangeState.VideoMatrixTransform -> {
                val matrixRect = state.matrixRect

                // Pre-translating by the half size makes MTRANS the pixel point where the rect
                // centre lands. An untouched centre gives x = w/2, which normalises to a
                // translation of 0.
                val mat = GraphicsMatrix().apply {
                    postTranslate(matrixRect.width()/2f, matrixRect.height()/2f)
                    postConcat(state.matrix)
                }

                Log.d(TAG, "mutateState() called with: state = $mat $matrixRect")

                Matrix.setIdentityM(transformMatrix, 0)
                // An empty rect leaves the identity matrix in place.
                if (matrixRect.width() > 0f && matrixRect.height() > 0) {
                    val floats = FloatArray(9).also { mat.getValues(it) }
                    floats[GraphicsMatrix.MTRANS_X] = normalizeTranslateX (floats[GraphicsMatrix.MTRANS_X], true, matrixRect.width(), matrixRect.width() / matrixRect.height())
                    floats[GraphicsMatrix.MTRANS_Y] = normalizeTranslateY (floats[GraphicsMatrix.MTRANS_Y], true, matrixRect.height())

                    // Convert the 3x3 graphics matrix into a column-major 4x4 GL matrix
                    floatArrayOf(
                        floats[GraphicsMatrix.MSCALE_X], floats[GraphicsMatrix.MSKEW_Y], 0f, 0f,
                        floats[GraphicsMatrix.MSKEW_X], floats[GraphicsMatrix.MSCALE_Y], 0f, 0f,
                        0f,                     0f,                      1f, 0f,
                        floats[GraphicsMatrix.MTRANS_X], floats[GraphicsMatrix.MTRANS_Y], 0f, 1f
                    ).copyInto(transformMatrix)
                }
            }
            is ChangeState.LutFilter -> {
                // The previous LUT texture is freed before a new one is built from the bitmap.
                lutTexture.releaseTexture()
                lutTexture.prepareTexture(state.lutBitmap)
            }
            is ChangeState.LutIntensity -> lutTexture.lutIntensity = state.intensity
            is ChangeState.ClearLutFilter -> lutTexture.releaseTexture()
            else -> {}
        }
    }

    internal val TAG = "VideoTextureDrawer"

}
