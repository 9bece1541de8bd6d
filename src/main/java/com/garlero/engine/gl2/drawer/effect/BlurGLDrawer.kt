/*
 * Blurs a texture in two passes into offscreen textures: a horizontal pass from the input into the
 * first texture, then a vertical pass from that into the second, whose id getOutTextureId returns.
 * Both passes share one framebuffer whose colour attachment is switched between them. load must
 * run with a current GL context before blurTexture, and release frees what load created.
 */
package com.garlero.engine.gl2.drawer.effect

import android.opengl.GLES20
import android.util.Size
import com.garlero.engine.gl.drawers.BaseBlurImageDrawer
import com.garlero.engine.gl.drawers.BlurType

class BlurGLDrawer {
    private val mOffScreenFrameBuffer = IntArray(1)
    /**
     * Index 0 holds the horizontal pass result, index 1 the final blurred output.
     */
    private val mOffScreenTextureIds = IntArray(2)
    private var size = Size(0, 0)

    val hDrawer = BaseBlurImageDrawer(BlurType.HORIZONTAL)
    val vDrawer = BaseBlurImageDrawer(BlurType.VERTICAL)

    fun load(width: Int, height: Int) {
        // The stored size sets the draw area for both passes.
        size = Size(width, height)
        GLES20.glGenFramebuffers(1, mOffScreenFrameBuffer, 0)
        // create textures
        GLES20.glGenTextures(mOffScreenTextureIds.size, mOffScreenTextureIds, 0)
        mOffScreenTextureIds.forEach {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, it)
            // Allocates width by height RGBA storage with no initial data.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0,
                GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
            )
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }

    private fun attachOffscreen() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mOffScreenFrameBuffer[0])
    }

    private fun detachOffscreen() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    private fun drawOnTexture(inTexture: Int, f: () -> Unit) {
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
            GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, inTexture, 0)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends as premultiplied alpha over the cleared,
        // transparent target.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glEnable(GLES20.GL_BLEND)
        f()
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    fun blurTexture(textureId: Int): Boolean {
        attachOffscreen()
        drawOnTexture(mOffScreenTextureIds[0]) {
            hDrawer.draw(textureId, 0, 0, size.width, size.height, false, 1f, 1f, 0f, 0f)
        }
        drawOnTexture(mOffScreenTextureIds[1]) {
            vDrawer.draw(mOffScreenTextureIds[0], 0, 0, size.width, size.height, false, 1f, 1f, 0f, 0f)
        }
        // Leaves the default framebuffer bound, not whatever was bound before the call.
        detachOffscreen()
        return true
    }

    /**
     * last() is index 1, the vertical pass output.
     */
    fun getOutTextureId() = mOffScreenTextureIds.last()

    var radius: Float
        get() = hDrawer.radius
        set(value) {
            // Both passes get the same radius; the getter reads the horizontal one.
            hDrawer.radius = value
            vDrawer.radius = value
        }

    fun release() {
        GLES20.glDeleteFramebuffers(1, mOffScreenFrameBuffer, 0)
        GLES20.glDeleteTextures(mOffScreenTextureIds.size, mOffScreenTextureIds, 0)
    }

    fun setNewSize(width: Int, height: Int) {
        // Only the draw size changes; textures keep the dimensions allocated in load.
        size = Size(width, height)
    }
}
