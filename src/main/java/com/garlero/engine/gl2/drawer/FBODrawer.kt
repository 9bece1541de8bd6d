/*
 * Renders a subclass's layers into an offscreen texture. load creates one framebuffer and one RGBA
 * texture at the given size. drawOffscreen binds them, clears to transparent and calls drawLayers
 * with blending on. Other drawers read the result through outTextureId, since this class's own
 * draw renders nothing. Progress and resource hooks do nothing here, so drawLayers must read
 * whatever state it needs from its owner.
 */
package com.garlero.engine.gl2.drawer

import android.opengl.GLES20
import android.util.Size

import com.garlero.engine.gl.drawers.BaseImageDrawer
import com.garlero.engine.gl2.engine.ChangeState

abstract class FBODrawer : BaseImageDrawer(), GLDrawer {


    /**
     * One-element arrays serve as GLES20 out-parameters; index 0 is the only framebuffer and
     * texture.
     */
    private val mOffScreenFrameBuffer = IntArray(1)
    private val mOffScreenTextureIds = IntArray(1)
    /**
     * Set by load and used as the drawLayers area; it starts as 0 by 0, so drawOffscreen before
     * load draws into a zero-sized area.
     */
    private var size: Size = Size(0, 0)


    override fun isReadyToDraw(): Boolean = super<GLDrawer>.isReadyToDraw()

    override fun mutateState(state: ChangeState) = super<GLDrawer>.mutateState(state)


    override fun setProgress(progress: Float, time: Long) {}

    override fun preloadResources() = super<GLDrawer>.preloadResources()

    override fun unloadResources() = super<GLDrawer>.unloadResources()


    override fun load(width: Int, height: Int) {
        //SAVING TARGET CANVAS SIZE
        this.size = Size(width, height)

        //creating frame buffer for offscreen drawing
        GLES20.glGenFramebuffers(1, mOffScreenFrameBuffer, 0)

        //Creating texture for future drawing
        GLES20.glGenTextures(mOffScreenTextureIds.size, mOffScreenTextureIds, 0)
        // The array holds one id, so this runs once; storage is allocated with null data, and its
        // contents are undefined until the first drawOffscreen clears it.
        for (id in mOffScreenTextureIds) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id)
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_RGBA,
                width,
                height,
                0,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                null
            )
            // Minification uses GL_NEAREST and magnification uses GL_LINEAR; clamping keeps edge
            // samples from wrapping to the opposite side.
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST.toFloat()
            )
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            // Set wrapping mode
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )

            // Restores the texture binding to 0 so later drawers don't inherit this texture.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }

    override fun drawOffscreen(): Boolean {

        // Rebinding and reattaching on every call keeps the pass independent of whatever
        // framebuffer was bound before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mOffScreenFrameBuffer[0])

        // Bind the texture to the framebuffer
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER,
            GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D,
            mOffScreenTextureIds[0],
            0
        )

        // Clear the screen
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // Source colour is added in full and the destination is scaled by 1 minus source alpha,
        // which suits premultiplied colours: a source alpha of 0.25 keeps 75% of what is below.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glEnable(GLES20.GL_BLEND)
        // The area is always the full stored size at the origin, with scale 1, no translation and
        // flipY false.
        drawLayers(
            0,
            0,
            size.width,
            size.height,
            false,
            1f,
            1f,
            0f,
            0f
        )
        // Disabled again so passes drawn after this one start without blending.
        GLES20.glDisable(GLES20.GL_BLEND)

        // Unbind the framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        return true
    }

    /**
     * Called with this framebuffer bound and blending enabled; each call draws over the previous
     * ones, so call order sets the stacking.
     */
    abstract fun drawLayers(
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
    )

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
        setRenderTarget: () -> Unit,
    ) {
        //drawing is done in drawOffscreen, the result is read via outTextureId
    }

    /**
     * Valid only between load and release; release deletes the texture but leaves its old id here.
     */
    val outTextureId: Int
        get() = mOffScreenTextureIds[0]

    override fun release() {
        // Frees the framebuffer and texture; load must run again before drawOffscreen is used.
        GLES20.glDeleteFramebuffers(1, mOffScreenFrameBuffer, 0)

        GLES20.glDeleteTextures(mOffScreenTextureIds.size, mOffScreenTextureIds, 0)
    }

    override fun setNewSize(width: Int, height: Int) {
        // Only the stored size changes, and the texture keeps its load dimensions;
        // CompositionSimpleDrawer resizes through release and load instead, which reallocates it.
        size = Size(width, height)
    }
}
