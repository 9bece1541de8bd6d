/*
 * Renders Android Canvas drawing into an OpenGL external texture. load creates an OES texture and
 * wraps it in a SurfaceTexture and a Surface. drawOffscreen locks a hardware canvas on that
 * Surface, clears it, calls the drawing callback and posts the frame. The frame-available listener
 * raises a flag, and checkImage later latches the posted frame into the texture, which draw
 * renders through the base class. Three hash counters tie each latched frame to the content
 * requested with setHash.
 */
package com.garlero.engine.gl2.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import com.garlero.engine.gl2.BaseTextureExtDrawer
import com.garlero.engine.gl2.engine.ChangeState
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Here is special way of rendering.
 * The idea is to pass opengl texture in Canvas library and draw on them.
 * To do this we need to create SurfaceTexture, Surface and then use common mechanism of
 * locking-unlocking canvas
 */
open class CanvasTextureDrawer() : BaseTextureExtDrawer(), GLDrawer {

    /**
     * Defaults to the overridable canvasDraw, so a subclass can draw by overriding it; the
     * secondary constructor replaces it with a lambda.
     */
    private var onDraw: (c: Canvas, progress: Float, time: Long) -> Unit = { c, progress, time -> canvasDraw(c, progress, time) }

    constructor(onDraw: (c: Canvas, progress: Float, time: Long) -> Unit) : this() {
        this.onDraw = onDraw
    }

    private var mSurface: Surface? = null
    private var mSurfaceTexture: SurfaceTexture? = null
    private var mGlSurfaceTexture = -1

    private var progress=0f
    private var time=0L

    var refreshed=false
    private val textures = IntArray(1)
    /**
     * Set by the SurfaceTexture listener, possibly off the GL thread, and cleared only by
     * checkImage's compare-and-set, so each posted frame is latched once.
     */
    private val frameAvailable  = AtomicBoolean(false)
    private val ready = AtomicBoolean(false)
    /**
     * requiredHash is the content wanted; postedHash copies it when a canvas is posted; readyHash
     * copies postedHash when that frame is latched.
     */
    private val requiredHash=AtomicInteger(0)
    private val postedHash=AtomicInteger(0)
    private val readyHash=AtomicInteger(0)

    val p=Paint()

    private val TAG="CanvasTextureDrawer"

    /**
     * These overrides call GLDrawer's implementations explicitly, not BaseTextureExtDrawer's.
     */
    override fun mutateState(state: ChangeState) {
        super<GLDrawer>.mutateState(state)
    }



    override fun preloadResources() {
        super<GLDrawer>.preloadResources()
    }

    override fun unloadResources() {
        super<GLDrawer>.unloadResources()
    }

    /**
     * Needs a current GL context for createTexture; the buffer size fixes the canvas size, which
     * is why setNewSize rebuilds everything.
     */
    override fun load(width: Int, height: Int) {
        mGlSurfaceTexture = createTexture()
        if (mGlSurfaceTexture != -1) {
            val surfaceTexture = SurfaceTexture(mGlSurfaceTexture)
            surfaceTexture.setDefaultBufferSize(width,height )
            mSurfaceTexture = surfaceTexture

            surfaceTexture.setOnFrameAvailableListener { frameAvailable.set(true) }
            mSurface = Surface(mSurfaceTexture)
        }
    }

    private fun createTexture(): Int {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE
        )
        return textures[0]
    }

    private var mSurfaceCanvas: Canvas? = null
    /**
     * Returns null when there is no Surface, it is no longer valid, or locking throws; callers
     * then skip drawing.
     */
    private fun onDrawViewBegin(): Canvas? {
        mSurfaceCanvas = null

        if (mSurface != null) {
            try {
                if (mSurface!!.isValid())
                    mSurfaceCanvas = mSurface?.lockHardwareCanvas()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mSurfaceCanvas
    }

    private fun onDrawViewEnd() {
        if (mSurfaceCanvas != null) {
            try {
                mSurface?.unlockCanvasAndPost(mSurfaceCanvas)
                // Set only after a successful post, so a failed post keeps the previous hash.
                postedHash.set(requiredHash.get())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        mSurfaceCanvas = null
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
        // Latches any newly posted frame so the texture drawn below is the newest one.
        checkImage()
        draw(
            mGlSurfaceTexture,
            posX,
            posY,
            width,
            height,
            flipY,
            scaleX,
            scaleY,
            translateX,
            translateY
        )
    }
    /**
     * Must run on the GL thread, because updateTexImage writes into the external texture.
     */
    private fun checkImage(){
        if(frameAvailable.compareAndSet(true, false)){
            mSurfaceTexture?.updateTexImage()
            readyHash.set(postedHash.get())
            ready.set(true)
        }
    }

    override fun release() {
        mSurface?.release()
        mSurfaceTexture?.release()
        mSurface = null
        mSurfaceTexture = null
        GLES20.glDeleteTextures(textures.size, textures, 0)
        mGlSurfaceTexture = -1
        // Distinct negatives keep isReadyToDraw false until a frame is posted and latched again;
        // without setHash, the next post copies -1 into postedHash, and the latch then matches.
        requiredHash.set(-1)
        postedHash.set(-2)
        readyHash.set(-3)
        ready.set(false)

    }
    /**
     * Draws a new canvas only after the previous frame was latched; otherwise it latches that
     * frame and returns false. True means a canvas was locked and drawn.
     */
    override fun drawOffscreen(): Boolean {
        if(!frameAvailable.get()){
            val c=onDrawViewBegin()
            if(c!=null) {
                c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                onDraw.invoke(c, progress, time)
            }
            onDrawViewEnd()
            return c!=null
        }else{
            checkImage()
        }
        return false
    }
    /**
     * Example: after setHash(5) with a latched frame at 4, isReadyToDraw is false until a post
     * sets postedHash to 5 and checkImage sets readyHash to 5.
     */
    fun setHash(hash:Int){
        requiredHash.set(hash)
    }

    /**
     * Stored only; the values reach onDraw on the next drawOffscreen that locks a canvas.
     */
    override fun setProgress(progress: Float, time: Long) {
        this.progress=progress
        this.time=time
    }

    override fun setNewSize(width: Int, height: Int) {
        release()
        load(width, height)
    }

    override fun isReadyToDraw(): Boolean {
        return readyHash.get()==requiredHash.get() && ready.get()
    }

    open fun canvasDraw(c: Canvas, progress: Float, time: Long) {

    }

}
