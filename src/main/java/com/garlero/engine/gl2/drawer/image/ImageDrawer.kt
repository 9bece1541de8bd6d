/*
 * Shows a bitmap as a GL texture, cropped and placed by an android.graphics.Matrix. load and
 * setNewSize upload the bitmap, store the viewport ratio and, if no transform is set yet, build a
 * default crop; mutateState replaces the transform with one carried by a ChangeState. Either way
 * calculateTransformPoints turns the crop rectangle into normalized texture coordinates in points,
 * which draw passes to the base drawer, optionally flipped vertically. The last state is kept and
 * replayed after each reload, so a resize keeps it.
 */
package com.garlero.engine.gl2.drawer.image

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import com.garlero.engine.geometry.fitInside
import com.garlero.engine.gl2.drawer.GLDrawer
import com.garlero.engine.gl2.engine.ChangeState
import com.garlero.engine.gl2.util.MyGLUtils

class ImageDrawer(
    val bitmap: Bitmap,
) : BaseTransformableImageDrawer(), GLDrawer {

    private var lastChange: ChangeState? = null

    /**
     * Bitmap bounds in pixels, used as the divisors when normalizing texture coordinates.
     */
    private val contentRectF = RectF(0f,0f, bitmap.width.toFloat(), bitmap.height.toFloat())
    private val buf = RectF()

    private val identityMatrix: Matrix = Matrix()

    private val bitmapTransformMatrix: Matrix = Matrix()

    /**
     * Viewport width over height; the base draw sizes the quad from it.
     */
    private var displayRatio = 9f / 16f // will be set to correct value on load

    private val textureIds = IntArray(1)

    /**
     * Values outside 0..1 are clamped, e.g. 1.5 becomes 1.
     */
    var opacity: Float = 1f
    set(value) {
        field = value.coerceIn(0f,1f)
    }

    /**
     * Texture coordinates for the strip vertices top-left, bottom-left, top-right, bottom-right;
     * calculateTransformPoints overwrites them.
     */
    private val points = floatArrayOf(
        0f, 0f,
        0f, 1f,
        1f, 0f,
        1f, 1f,
    )

    private val flippedPoints = floatArrayOf(
        0f, 1f,
        0f, 0f,
        1f, 1f,
        1f, 0f,
    )




    private fun prepareTexturesCalculations(width: Int, height: Int) {
        displayRatio = width.toFloat()/height.toFloat()

        createTexture()
        contentRectF.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

        // A default crop is built only while the transform is still identity, i.e. fresh or just
        // reset: a 1080-wide rect with height from the display ratio, e.g. ratio 0.5625 gives 1080
        // x 1920, adjusted by fitInside against the bitmap bounds and translated so its corner
        // maps to the origin.
        if(bitmapTransformMatrix == identityMatrix) {
            // init default transform matrix - 1080 width (height is calculated from ratio)
            val bufWidth = 1080f
            val r = RectF(0f,0f, bufWidth, bufWidth/displayRatio)
            r.fitInside(contentRectF)
            bitmapTransformMatrix.postTranslate(-r.left, -r.top)
            calculateTransformPoints(bitmapTransformMatrix, r)
        }
        Log.d("ImageDrawer", "load: W:$width H:$height ${bitmap.width} x ${bitmap.height}" +
                " trans: $bitmapTransformMatrix rect: $contentRectF")
        // A stored state, if any, overrides the default crop.
        lastChange?.let(this::mutateState)
    }

    override fun load(width: Int, height: Int) {
        prepareTexturesCalculations(width, height)
    }

    private fun createTexture() {
        GLES20.glGenTextures(1, textureIds, 0)
        MyGLUtils.bindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        MyGLUtils.checkGlError()
    }

    override fun setNewSize(width: Int, height: Int) {
        Log.d("ImageDrawer", "setNewSize() called with: width = $width, height = $height")
        // Frees the old texture and program resources before a texture is generated again for the
        // new size.
        release()
        bitmapTransformMatrix.reset() // should be called before prepareTexturesCalculations()
        prepareTexturesCalculations(width, height)
    }


    override fun release() {
        super.releaseDrawer()
        MyGLUtils.checkGlError()
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
        GLES20.glDeleteTextures(1, textureIds, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        MyGLUtils.checkGlError()
        // Marks the stored id as no longer holding a texture.
        textureIds[0] = -1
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
        // Only the size, the flip choice, the stored coordinates and opacity reach the base draw.
        draw(
            textureIds[0],
            displayRatio,
            width,
            height,
            if(flipY) getFlippedPoints() else points,
            opacity
        )
    }

    /**
     * Swaps the top and bottom coordinates within each column, mirroring the image vertically, and
     * reuses one array so no allocation happens per frame.
     */
    private fun getFlippedPoints(): FloatArray {
        flippedPoints[0] = points[2]
        flippedPoints[1] = points[3]

        flippedPoints[2] = points[0]
        flippedPoints[3] = points[1]

        flippedPoints[4] = points[6]
        flippedPoints[5] = points[7]

        flippedPoints[6] = points[4]
        flippedPoints[7] = points[5]

        return flippedPoints
    }

    /**
     * The state is stored before it is applied so prepareTexturesCalculations can replay it after
     * a reload; only VideoMatrixTransform changes the transform.
     */
    override fun mutateState(state: ChangeState) {
        lastChange = state
        when(state) {
            is ChangeState.VideoMatrixTransform -> {
                bitmapTransformMatrix.set(state.matrix)
                calculateTransformPoints(bitmapTransformMatrix, state.matrixRect)
            }
        }
    }

    /**
     * Maps the crop rectangle's corners, placed at the origin, through the inverse transform into
     * bitmap pixels, then divides x by bitmap width and y by height. Example: bitmap 2000 x 1000,
     * translate (-100,-50), rect 1080 x 607.5: top-left (0,0) becomes (100,50), i.e. (0.05,0.05);
     * bottom-right becomes (1180,657.5), i.e. (0.59,0.6575).
     */
    private fun calculateTransformPoints(
        matrix: Matrix,
        rect: RectF
    ) {
        contentRectF.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        buf.set(0f,0f, rect.width(), rect.height())

        val buffer = floatArrayOf(
            buf.left, buf.top,
            buf.left, buf.bottom,
            buf.right, buf.top,
            buf.right, buf.bottom,
        )

        Matrix().apply {
            matrix.invert(this)
        }.mapPoints(buffer)

        buffer.copyInto(points)

        // An odd i points at an even index, which holds an x value; an even i points at a y value.
        for (i in 1..8) {
            if(i % 2 == 1)
                points[i-1] /= contentRectF.width()
            else
                points[i-1] /= contentRectF.height()
        }
    }

    override fun setProgress(progress: Float, time: Long) {

    }
}
