/*
 * Lets a producer write frames into a Surface and draws the newest one from an external OES
 * texture through the inherited draw. load creates the texture, wraps it in a SurfaceTexture and
 * exposes the Surface. The frame listener only raises a flag. tryUpdateFrame consumes that flag
 * and latches the image, and simpleDraw then renders the texture. Call load before the other
 * methods, and call release to undo it.
 */
package com.garlero.engine.multivideo

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Log
import android.view.Surface
import androidx.media3.common.util.GlUtil
import com.garlero.engine.gl2.drawer.video.GLVideoDrawer
import com.garlero.engine.gl2.util.MyGLUtils
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicBoolean

class SimpleVideoDrawer : GLVideoDrawer() {
    private val TAG = "SimpleVideoDrawer"
    var mSurface: Surface? = null
    private var mSurfaceTexture: SurfaceTexture? = null
    private var mGlSurfaceTexture = -1
    private val transformMatrix = FloatArray(16).also {
        Matrix.setIdentityM(it,0)
    }
    /**
     * Set from the listener's thread and cleared by compareAndSet, so each notification leads to
     * at most one updateTexImage.
     */
    private val frameAvailable = AtomicBoolean(false)

    fun load(width:Int, height:Int)
    {
        Log.d(TAG, "load() called with: width = ${width}, height = ${height}")
        MyGLUtils.checkGlError()
        mGlSurfaceTexture = GlUtil.createExternalTexture()
        // If no texture id is returned, mSurface stays null and nothing can be produced into.
        if (mGlSurfaceTexture != -1)
        {
            MyGLUtils.checkGlError()
            GlUtil.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mGlSurfaceTexture, GLES20.GL_LINEAR)
            mSurfaceTexture = SurfaceTexture(mGlSurfaceTexture).apply {
                setDefaultBufferSize(0, 0)
                setOnFrameAvailableListener {
                    frameAvailable.set(true)
                }
            }
            mSurface = Surface(mSurfaceTexture)
        }
    }

    fun release()
    {
        mSurface?.release()
        mSurfaceTexture?.setOnFrameAvailableListener(null)
        mSurfaceTexture?.release()
        mSurfaceTexture = null
        mSurface = null
        frameAvailable.set(false)

        // Deletes the GL texture only when load created one, so release is harmless before load or
        // when called twice.
        if (mGlSurfaceTexture > -1)
        {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mGlSurfaceTexture)
            GlUtil.deleteTexture(mGlSurfaceTexture)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        }
        mGlSurfaceTexture = -1
        MyGLUtils.checkGlError()

    }

    fun tryUpdateFrame()
    {
        // The flag is cleared before updating, so a frame that arrives during updateTexImage sets
        // it again and is picked up on the next call.
        if (frameAvailable.compareAndSet(true, false)) {
            try {
                mSurfaceTexture?.updateTexImage()
            } catch (e: Exception) {
                Log.e(TAG, "ERROR:", e)
            }
        }
    }

    fun simpleDraw(w:Int = 500, h:Int = 500, texCoords: FloatBuffer)
    {
        // The aspect ratio is w/h, for example 1.0 for the 500x500 defaults. transformMatrix stays
        // the identity, because this class never changes it.
        draw(mGlSurfaceTexture, w.toFloat()/h, 0, 0, w, h, transformMatrix, 0f, false, texCoords)
    }
}
