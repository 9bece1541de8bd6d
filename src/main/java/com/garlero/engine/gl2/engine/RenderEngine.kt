/*
 * Renders a set of clips with OpenGL onto a UI preview surface, an offscreen preview target, or an
 * image or video saver, doing all GL work on one render thread. Public methods post work to
 * mRenderThread, either fire-and-forget with post or awaited with postSuspend; that thread owns
 * the EGL context, the current target and the clips' GL resources. drawClips is the shared path
 * for every target: apply pending clip state changes, preload, optionally wait for readiness,
 * clear, blend, render the clips active at the time, unload, then swap. The previewBlocked flag
 * stops ordinary preview renders while generatePreviews uses the thread, and the save methods
 * detach the preview and keep the active saver in mSaveTarget. startEngine must run before any
 * method that touches mRenderThread.
 */
package com.garlero.engine.gl2.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.opengl.GLES20
import android.os.SystemClock
import android.util.Log
import android.view.TextureView

import com.garlero.engine.RenderProgressListener
import com.garlero.engine.codec.CodecConfig
import com.garlero.engine.gl.IEPreviewView
import com.garlero.engine.gl.IRenderTarget
import com.garlero.engine.gl2.GLCoroutineRenderThread
import com.garlero.engine.gl2.GLImageSaver
import com.garlero.engine.gl2.GLVideoSaver
import com.garlero.engine.gl2.clip.RenderClipBasic
import com.garlero.engine.gl2.engine.targets.PreviewGeneratorTarget
import com.garlero.engine.gl2.util.MyGLUtils
import com.garlero.engine.util.FPSCounter
import com.garlero.engine.util.Throttler

import java.io.File
import java.nio.ByteBuffer
import java.util.UUID

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class RenderEngine(val context: Context) {
    val clipControl = EngineClipControl()

    /**
     * Reading this before startEngine throws, because it is lateinit; isReady reports whether it
     * has been assigned.
     */
    lateinit var mRenderThread: GLCoroutineRenderThread
        private set
    /**
     * Holds the saver only while saveAsImage or saveAsVideo runs; each clears it when finished.
     */
    private var mSaveTarget: IRenderTarget? = null

    /** Preview from UI */
    var mPreviewTarget: IRenderTarget? = null

    private val fps: FPSCounter = FPSCounter()
    private val throttler = Throttler(10)

    private val TAG = "RenderEngine"

    private val clipsMutex = Mutex(false)


    /**
     * Once startEngine has run this stays true, even after stopEngine or release quit the thread.
     */
    val isReady
        get() = this::mRenderThread.isInitialized

    fun startEngine() {
        mRenderThread = GLCoroutineRenderThread()
        mRenderThread.start()
    }

    fun stopEngine() {
        // Does nothing if startEngine was never called.
        if (!isReady) return
        mRenderThread.post { }
        mRenderThread.quitSafely()
    }

    fun attachPreview(previewView: IEPreviewView) {
        Log.d(TAG, "attachPreview() called with: previewView = $previewView")
        mPreviewTarget = previewView

        // TextureView delivers these callbacks on the UI thread, so each one posts its GL work to
        // the render thread that owns the EGL context.
        previewView.setSurfaceTextureListener(
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    Log.d(
                        TAG,
                        "onSurfaceTextureAvailable, width: $width, height: $height   ${previewView.hashCode()} ${hashCode()}"
                    )
                    mRenderThread.post{
                        MyGLUtils.checkGlError()
                        try {
                            // init binds the target to the shared eglCore, and makeCurrent directs
                            // the following GL calls at this surface before the clips learn its
                            // size.
                            mPreviewTarget?.init(mRenderThread.eglCore)
                            mPreviewTarget?.makeCurrent()
                            clipControl.visitRenderThread {
                                onTargetSizeChanged(previewView)
                            }

                            clipControl.visitRenderThread {
                                // Runs once per visited clip that has content at 0, so several
                                // such clips each post a separate full render of frame 0.
                                if (hasRenderAtTime(0L)) {
                                    this@RenderEngine.render(0L)
                                }
                            }

                        }
                        catch (e: Exception){
                            e.printStackTrace()
                        }

                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    Log.d(TAG, "onSurfaceTextureSizeChanged, width: $width, height: $height")
                    mRenderThread.post{
                        MyGLUtils.checkGlError()
                        // The preview may have been detached before this posted task runs; in that
                        // case there is nothing to resize.
                        val previewTarget = mPreviewTarget?: return@post
                        clipControl.visitRenderThread {
                            onTargetSizeChanged(previewTarget)
                        }
                    }
                }


                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    Log.d(TAG, "onSurfaceTextureDestroyed: ")
                    mRenderThread.post {
                        MyGLUtils.checkGlError(true)
                        previewView.release()
                        MyGLUtils.checkGlError(true)
                        clipControl.visitRenderThread {
                            checkUnloadResources(10000000L) //todo final remove all resources
                        }
                    }

                    return true     //true, because Texture view will release it
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }

            })

    }

    fun detachPreview() {
        if (mPreviewTarget != null) {
            // The release and the reset to null run on the render thread, so they come after any
            // draw already queued for the preview.
            mRenderThread.post {
                mPreviewTarget?.release()
                mPreviewTarget = null
            }
        }
    }


    fun addClip(clip: RenderClipBasic, id: String = UUID.randomUUID().toString(), layer: Int = 1) {
        addClip(ClipWrapper(clip, id, layer))
    }

    internal fun addClip(clipWrap: ClipWrapper) {
        // The clip is sized to the preview before load, and it is handed to clipControl only after
        // load has run.
        mRenderThread.post {
            mPreviewTarget?.also {
                clipWrap.clip.onTargetSizeChanged(it)
            }
            clipWrap.clip.load()
            clipControl.addClip(clipWrap)
        }

    }

    fun addClips(clips: List<RenderClipBasic>) {
        val wrapList = clips.map { basic ->
            ClipWrapper(basic, id = UUID.randomUUID().toString())
        }
        addClips(wrapList)
    }

    internal fun addClips(clips: List<ClipWrapper>) {
        // Resizes all clips first, then loads them all, then registers the whole batch in one
        // call.
        mRenderThread.post {
            mPreviewTarget?.also { target ->
                clips.forEach {
                    it.clip.onTargetSizeChanged(target)
                }
            }
            clips.forEach {
                it.clip.load()
            }
            clipControl.addClips(clips)
        }
    }

    fun removeAllClip() {
        mRenderThread.post{
            // Every clip releases its GL resources on the render thread before clipControl drops
            // them.
            clipControl.visitRenderThread {
                release()
            }
            clipControl.removeAll()
        }
    }

    fun removeClip(id: String) {
        // The clip is removed from clipControl on the caller's thread; only its GL release is
        // posted. An unknown id returns null, so nothing is posted.
        clipControl.removeClip(id)?.also {basic->
            mRenderThread.post{
                basic.release()
            }
        }

    }


    /**
     * Render a specific frame on the preview target and wait until it is drawn
     */
    suspend fun renderSync(time: Long, updateNS: Long = 0L) {
        // While generatePreviews is running, this returns at once without drawing.
        if (previewBlocked) return
        mRenderThread.postSuspend {
            val target = mPreviewTarget ?: return@postSuspend
            drawClips(time, target, updateNS = updateNS)
        }
    }

    private var previewBlocked = false

    /**
     * Render [slidesCount] evenly spaced frames into preview bitmaps
     */
    suspend fun generatePreviews(slidesCount: Int): List<Bitmap> {
        val bitmaps = ArrayList<Bitmap>()
        previewBlocked = true
        val previewTarget = PreviewGeneratorTarget(90, 160)

        try {
        mRenderThread.postSuspend {
            try {
            previewTarget.init(mRenderThread.eglCore)
            previewTarget.makeCurrent()

            val width = previewTarget.getSurfaceWidth()
            val height = previewTarget.getSurfaceHeight()
            val delta = 1.0f / slidesCount
            for (slide in 0 until slidesCount) {
                val time = (duration * (slide * delta)).toLong()
                // Four bytes per RGBA pixel, so a 90 by 160 surface needs 57600 bytes.
                val buffer = ByteBuffer.allocateDirect(width * height * 4)
                // sync waits until the clips are ready. flipY is needed because glReadPixels
                // returns the bottom row first, while the bitmap expects the top row first.
                drawClips(time, previewTarget, sync = true, flipY = true)
                GLES20.glReadPixels(
                    0,
                    0,
                    width,
                    height,
                    GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE,
                    buffer
                )

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(buffer)

                bitmaps.add(bitmap)
            }

            } finally {
                // The offscreen target is released even if a frame fails.
                previewTarget.release()
            }
        }
        } finally {
            // Preview rendering is unblocked again even if the render task throws.
            previewBlocked = false
        }
        return bitmaps
    }

    /**
     * Draw all clips on RenderTarget with specific time
     */
    private suspend fun drawClips(
        time: Long,
        target: IRenderTarget?,
        sync: Boolean = false,
        flipY: Boolean = false,
        updateNS: Long = 0L
    ) {

        // With no target, nothing happens, including the pending state changes.
        target ?: return

        // Pending changes are keyed by clip id and applied on the render thread before any preload
        // or draw for this frame.
        val changeState = clipControl.getChangedState()
        if (changeState.isNotEmpty()) {
            clipControl.visitRenderThread { id ->
                changeState[id]?.forEach {
                    mutateState(it)
                }
            }
        }

        clipControl.visitRenderThread {
            // Every visited clip may preload for this time, but only clips that have content at
            // the time run preRender.
            checkPreloadResources(time)
            if (hasRenderAtTime(time)) {
                preRender(time)
            }
        }

        if (sync) {
            // Busy-waits on the render thread, polling every 2 ms until every active clip reports
            // ready. After 1000 ms it gives up and draws anyway.
            val startWaitTime = SystemClock.elapsedRealtime()
            var clipsReadyToDraw = true
            do {
                clipsReadyToDraw = true
                clipControl.visitRenderThread {
                    if (hasRenderAtTime(time)) {
                        if (!isReadyToDraw()) {
                            clipsReadyToDraw = false
                        }
                    }
                }
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime - startWaitTime > 1000L) {
                    Log.e("VideoTextureDrawer", "drawClips: waiting timeout")
                    clipsReadyToDraw = true
                }
                if (!clipsReadyToDraw) {
                    Thread.sleep(2)
                }
            } while (!clipsReadyToDraw)
        }

        target?.also { target ->
            target.bindDefaultFrameBuffer()
            // Clear the target
            GLES20.glClearColor(
                0.129f,
                0.157f,
                0.247f,
                1.0f
            )    //todo other color or load background image support
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            //setup blending
            GLES20.glBlendFunc(
                GLES20.GL_ONE,
                GLES20.GL_ONE_MINUS_SRC_ALPHA
            )
            GLES20.glEnable(GLES20.GL_BLEND)

            clipControl.visitRenderThread {
                // Inside the lambda, startTime and duration belong to the visited clip. The second
                // condition still draws a clip that ends exactly at the engine's total duration,
                // for example a clip from 3000 lasting 2000 when the total is 5000 and the time is
                // 5000.
                if (hasRenderAtTime(time) ||
                    time == startTime + duration && time == this@RenderEngine.duration
                ) {
                    if (!sync) {
                        //check if resouces ready to draw; the result is not used
                        isReadyToDraw()
                    }

                    render(time, target, flipY)
                }

                //check unload resources
                checkUnloadResources(time)
            }

            GLES20.glDisable(GLES20.GL_BLEND)
            // Pacing applies only when updateNS is more than 1 ms ahead. The coroutine then sleeps
            // until 1000 ns before it, so a target 5 ms ahead waits about 4.999 ms before the
            // swap.
            if (updateNS > 0L && (updateNS - SystemClock.elapsedRealtimeNanos()) > 1000_000L) {
                delay(
                    (updateNS - SystemClock.elapsedRealtimeNanos() - 1000).toDuration(DurationUnit.NANOSECONDS)
                )
            }
            target?.swapBuffers()
        }
    }

    fun render(time: Long) {
        if (previewBlocked) return
        // Fire-and-forget: the caller does not wait for the frame.
        mRenderThread.post {
            drawClips(time, mPreviewTarget)
        }
    }

    val duration: Long
        get() = clipControl.getDuration()


    /*** Release all clips and stop the render thread */
    fun release() {
        // The cleanup is only posted; quitSafely is then called from the caller's thread right
        // away.
        mRenderThread.post {
            clipControl.visitRenderThread {
                release()
            }
            clipControl.removeAll()
        }

        mRenderThread.quitSafely()
        Log.d(TAG, "release: engine $this")
    }


    /**
     * Render the first frame into [target]
     */
    suspend fun saveAsImage(
        width: Int,
        height: Int,
        target: File?,
        listener: RenderProgressListener?
    ): Boolean {
        // A null file returns false before anything is posted.
        if (target == null) return false
        // The preview release is queued on the render thread ahead of the saver's work.
        detachPreview()

        Log.d("GLImageSaver", "saveAsImage: before creating saver")
        val imageSaver = GLImageSaver(width, height, listener, mRenderThread)

        mSaveTarget = imageSaver
        // Sizing the clips to the saver is awaited before the saver is initialised and the frame
        // at 0 is drawn with a readiness wait.
        mRenderThread.postSuspend {
            clipControl.visitRenderThread {
                onTargetSizeChanged(imageSaver)
            }
        }

        MyGLUtils.checkGlError()
        mRenderThread.postSuspend {
            mSaveTarget?.init(mRenderThread.eglCore)
            mSaveTarget?.makeCurrent()
            MyGLUtils.checkGlError()
            Log.d(TAG, "saveAsImage: MyThread is ${Thread.currentThread().name}")
            drawClips(0L, mSaveTarget, true)
        }
        // The bitmap is written as PNG on the IO dispatcher and recycled after the stream closes.
        val bitmap = imageSaver.saveRun()
        withContext(Dispatchers.IO) {
            target.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        bitmap.recycle()
        mSaveTarget = null
        return true
    }

    suspend fun saveAsVideo(
        width: Int,
        height: Int,
        target: File?,
        audioFileUri: Uri? = null,
        audioStart: Long = 0,
        audioEnd: Long = 120_000,
        config: CodecConfig,
        listener: RenderProgressListener,
        customDuration: Long = -1,
        speedMultiplier: Float = 1.0f,
        context: Context,
        proceed: () -> Boolean
    ): Boolean {
        if (target == null) return false
        // Example: a custom duration of 10000 with speedMultiplier 2.0 gives an output duration of
        // 5000. customDuration counts only when it is positive.
        val videoDuration = if (customDuration > 0) customDuration else duration
        val duration = (videoDuration / speedMultiplier).toLong()

        detachPreview()
        val videoSaver = GLVideoSaver(
            width, height, duration, target,
            audioFileUri, context, audioStart, audioEnd,
            config, proceed, listener
        )

        mSaveTarget = videoSaver
        mRenderThread.postSuspend {
            clipControl.visitRenderThread {
                onTargetSizeChanged(videoSaver)
            }
        }

        MyGLUtils.checkGlError()
        // The channel is a rendezvous: send suspends the render loop until the caller receives.
        // That lets the caller start saveRun only after the first frame is drawn.
        val complete = Channel<Unit>()
        mRenderThread.post {
            mSaveTarget?.also { saver ->
                saver.init(mRenderThread.eglCore)
                saver.makeCurrent()
            }
            MyGLUtils.checkGlError()

            // Example: a duration of 5000 at 30 frames per second gives 150, and since the loop
            // runs frame 0 through 150 inclusive, it renders 151 frames.
            val frames = duration * videoSaver.FRAMES_PER_SECOND / 1000L
            try {
                var frame = 0x00L
                do {
                    // This is the output time. The clips are drawn at time times speedMultiplier,
                    // so frame 75 of 150 over 5000 is 2500, which draws source time 5000 at speed
                    // 2.
                    val time = ((frame.toDouble() / frames.toDouble()) * duration).toLong()

                    drawClips((time * speedMultiplier).toLong(), mSaveTarget, true)
                    // Progress runs from 0 and reaches 1.0 on the last frame.
                    listener.onRenderProgress((frame.toDouble() / frames).toFloat())
                    if (time == 0L) {
                        complete.send(Unit)
                    }
                    frame++
                } while (frame <= frames
                    && proceed.invoke()
                    && isActive
                )
                MyGLUtils.checkGlError()
                videoSaver.sendEndOfStreamAndwaitForRenderFinish()
                MyGLUtils.checkGlError()
            } catch (e: Exception) {
                e.printStackTrace()
                // Closing makes the caller's receiveCatching return false, but only if the first
                // frame was never sent; later failures do not change the return value.
                complete.close()
            }
            MyGLUtils.checkGlError()

            // The saver is released whether the loop finished or threw.
            mSaveTarget?.release()
            mSaveTarget = null
        }
        MyGLUtils.checkGlError()
        // Suspends until the first frame is sent or the channel is closed by a failure.
        if (complete.receiveCatching().isClosed) return false  //wait first frame rendered
        // saveRun runs on the caller while the posted loop keeps rendering the remaining frames on
        // the render thread.
        videoSaver.saveRun()
        return true
    }

}
