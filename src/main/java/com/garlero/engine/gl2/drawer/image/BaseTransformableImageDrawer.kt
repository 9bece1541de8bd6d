/*
 * Draws one textured quad with an OpenGL ES 2.0 program built from a model-view vertex shader and
 * a basic fragment shader. The constructor compiles the program, resolves shader locations and
 * allocates vertex, texture-coordinate and matrix storage once. Each draw call rebuilds the three
 * matrices, refills the quad positions from the aspect ratio, copies in caller-supplied texture
 * coordinates and issues a four-vertex triangle strip. Calls need a current GL context, and the
 * program is bound only for the duration of each call.
 */
package com.garlero.engine.gl2.drawer.image

import android.opengl.GLES20
import android.opengl.Matrix
import com.garlero.engine.gl.drawers.AbstractDrawer
import com.garlero.engine.gl.shaders.BaseFragmentShader
import com.garlero.engine.gl.shaders.ModelViewVertexShader
import com.garlero.engine.gl2.util.MyGLUtils
import java.nio.FloatBuffer

open class BaseTransformableImageDrawer : AbstractDrawer() {

    private val mVertexShader: ModelViewVertexShader
    private val mFragmentShader: BaseFragmentShader

    private val mVertexPositionBuffer: FloatBuffer
    private val customBuffer: FloatBuffer

    private val mModelMatrix: FloatArray
    private val mViewMatrix: FloatArray
    private val mProjectionMatrix: FloatArray

    init {

        mVertexShader = ModelViewVertexShader()
        mFragmentShader = BaseFragmentShader()

        loadProgram(
            mVertexShader.shaderId,
            mFragmentShader.shaderId
        )

        // Locations can only be looked up once the program exists, so this must follow
        // loadProgram.
        mVertexShader.initLocation(mProgramId)
        mFragmentShader.initLocation(mProgramId)

        // @formatter:off
        val vertexData = floatArrayOf(
            -1f,  1f,
            -1f, -1f,
            1f,  1f,
            1f, -1f
        )
        // @formatter:on
        mVertexPositionBuffer = createFloatBuffer(vertexData)

        // Default coordinates follow the same vertex order as the positions above: top-left,
        // bottom-left, top-right, bottom-right.
        val textureCoordinatesData = floatArrayOf(
            0f, 1f,
            0f, 0f,
            1f, 1f,
            1f, 0f
        )
        customBuffer = createFloatBuffer(textureCoordinatesData)

        mModelMatrix = FloatArray(16)
        mViewMatrix = FloatArray(16)
        mProjectionMatrix = FloatArray(16)

    }

    /**
     * pts must hold eight floats, one u,v pair per strip vertex in that same order; ratio decides
     * the quad's shape, while width and height set the viewport and projection extent.
     */
    fun draw(
        inputTexture: Int,
        ratio: Float,
        width: Int,
        height: Int,
        pts: FloatArray,
        opacity: Float = 1f
    ) {
        GLES20.glUseProgram(mProgramId)
        GLES20.glViewport(0, 0, width, height)

        Matrix.setIdentityM(mModelMatrix, 0)

        Matrix.setIdentityM(mViewMatrix, 0)

        Matrix.setIdentityM(mProjectionMatrix, 0)
        calculateVertices(ratio)
        // The frustum has half-width width/height and half-height 1 at near distance 1, so with
        // the eye placed just beyond that distance, the plane through the origin sits right past
        // the near plane with about that extent.
        Matrix.frustumM(
            mProjectionMatrix,
            0,
            -width.toFloat() / height,
            width.toFloat() / height,
            -1f,
            1f,
            1f,
            7f
        )

        // camera position for 2d poly: x - right, y - up, z - inside screen
        Matrix.setLookAtM(
            mViewMatrix, 0,
            0f, 0f, 1.000001f,
            0f, 0f, 0f,
            0f, 1f, 0f
        )

        mVertexShader.uModelMatrix = mModelMatrix

        mVertexShader.uViewMatrix = mViewMatrix

        mVertexShader.uProjectionMatrix = mProjectionMatrix

        mVertexShader.aPosition = mVertexPositionBuffer

        // The caller's coordinates are written into the shared buffer for this draw, replacing the
        // defaults.
        customBuffer.put(pts)
        mVertexShader.aTextureCoordinates = customBuffer

        mFragmentShader.uOpacity = opacity

        mFragmentShader.setUInputTexture(GLES20.GL_TEXTURE0, inputTexture)

        // Draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)


        mVertexShader.unsetAPosition()

        mVertexShader.unsetATextureCoordinates()


        GLES20.glUseProgram(0)
    }

    /**
     * Fits the quad to the content ratio. Above 1 it keeps full width and shrinks height, e.g.
     * ratio 2 gives y from -0.5 to 0.5; otherwise it keeps full height and spans x from -ratio to
     * ratio, e.g. 0.5625 gives x from -0.5625 to 0.5625.
     */
    private fun calculateVertices(ratio: Float) {
        if (ratio > 1) {
            val border = 1 / ratio
            mVertexPositionBuffer.put(floatArrayOf(-1f, border, -1f, -border, 1f, border, 1f, -border))
        } else {
            val border = -ratio
            mVertexPositionBuffer.put(floatArrayOf(border, 1f, border, -1f, ratio, 1f, ratio, -1f))
        }
    }

    /**
     * Releases the fragment shader's resources while the program is bound, then unbinds it and
     * checks for GL errors.
     */
    fun releaseDrawer() {
        GLES20.glUseProgram(mProgramId)

        mFragmentShader.release()

        GLES20.glUseProgram(0)

        MyGLUtils.checkGlError()
    }



    companion object {

        private const val TAG = "BaseImageDrawer"

    }
}
