/*
 * Draws a video texture as a rotated full-canvas quad with an optional LUT colour grade. The
 * constructor links one program from a vertex and fragment shader pair and prepares the quad and
 * texture-coordinate buffers. Each draw call rebuilds the model, view and projection matrices and
 * rewrites the quad vertices for the current canvas and video ratios, then issues one
 * triangle-strip draw. The vertex positions go through a shared scratch array, so it is rewritten
 * on every call.
 */
package com.garlero.engine.gl2.drawer.video

import android.opengl.GLES20
import android.opengl.Matrix
import com.garlero.engine.gl.drawers.AbstractDrawer
import com.garlero.engine.gl.shaders.ModelViewVertex3Shader
import com.garlero.engine.gl2.BaseLutFragmentShaderExt
import java.nio.FloatBuffer

open class GLVideoDrawer() : AbstractDrawer() {
    private val floatArray = FloatArray(8)
    private val mVertexShader = ModelViewVertex3Shader()
    private val mFragmentShader = BaseLutFragmentShaderExt()
    private val mVertexPositionBuffer: FloatBuffer
    private val mTextureCoordinateBufferFlipped: FloatBuffer
    private val mTextureCoordinateBuffer: FloatBuffer
    private val mModelMatrix = FloatArray(16)
    private val mViewMatrix = FloatArray(16)
    private val mProjectionMatrix = FloatArray(16)

    init {
        val shaders = intArrayOf(mVertexShader.shaderId, mFragmentShader.shaderId)
        // The program must be linked before the shaders look up their locations in mProgramId.
        loadProgram(shaders)
        mVertexShader.initLocation(mProgramId)
        mFragmentShader.initLocation(mProgramId)

        // The corners run top-left, bottom-left, top-right, bottom-right, which is the order a
        // four-vertex triangle strip needs to make two triangles.
        val vertices = floatArrayOf(
            -1f, 1f,
            -1f, -1f,
            1f, 1f,
            1f, -1f
        )
        mVertexPositionBuffer = createFloatBuffer(vertices)
        val texturesFlipped = floatArrayOf(
            1f, 0f,
            1f, 1f,
            0f, 0f,
            0f, 1f
        )
        mTextureCoordinateBufferFlipped = createFloatBuffer(texturesFlipped)
        val textures = floatArrayOf(
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f
        )
        mTextureCoordinateBuffer = createFloatBuffer(textures)
    }

    fun draw(
        inputTexture: Int, ratio: Float, posX: Int = 0, posY: Int = 0, width: Int, height: Int, transformMatrix: FloatArray, rotation: Float, flipY: Boolean,
        texCoords: FloatBuffer? = null, lutTexture: Int = 0, lutIntensity: Float = 1.0f
    ) {
        GLES20.glUseProgram(mProgramId)
        GLES20.glViewport(posX, posY, width, height)
        Matrix.setIdentityM(mModelMatrix, 0)
        Matrix.setIdentityM(mViewMatrix, 0)
        Matrix.setIdentityM(mProjectionMatrix, 0)
        // The flipY flag adds a half turn about Z, so it composes with the requested rotation;
        // transformMatrix is then applied after this rotation.
        Matrix.rotateM(mModelMatrix, 0, rotation + if (flipY) 180f else 0f, 0f, 0f, 1f)
        Matrix.multiplyMM(mModelMatrix, 0, transformMatrix, 0, mModelMatrix, 0)

        // At odd multiples of 90 degrees the on-screen width and height of the video swap, so the
        // ratio is inverted.
        val videoRatio = if (!isRotationRightAngle(rotation)) ratio else 1f / ratio
        val ratioCanvas = width.toFloat() / height.toFloat()

        // The frustum keeps the longer canvas side at ±1: a 2.0 canvas sees x ±1 and y ±0.5, and a
        // 0.5 canvas sees x ±0.5 and y ±1.
        if (ratioCanvas > 1f) {
            val b = 1f / ratioCanvas
            Matrix.frustumM(mProjectionMatrix, 0, -1f, 1f, -b, b, 1f, 7f)
        } else {
            Matrix.frustumM(mProjectionMatrix, 0, -ratioCanvas, ratioCanvas, -1f, 1f, 1f, 7f)
        }

        calculateVertices(videoRatio, ratioCanvas, isRotationRightAngle(rotation))

        // The eye sits just beyond the near plane at distance 1, so the quad at z = 0 fills the
        // frustum's near extents.
        Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, -1.000001f, 0f, 0f, 0f, 0f, 1f, 0f)

        mVertexShader.uModelMatrix = mModelMatrix
        mVertexShader.uViewMatrix = mViewMatrix
        mVertexShader.uProjectionMatrix = mProjectionMatrix
        mVertexShader.aPosition = mVertexPositionBuffer
        mVertexShader.aTextureCoordinates = texCoords ?: mTextureCoordinateBufferFlipped

        mFragmentShader.setUInputTexture(GLES20.GL_TEXTURE0, inputTexture)

        // LUT
        mFragmentShader.setULut(GLES20.GL_TEXTURE1, lutTexture)
        // A zero LUT texture turns the LUT off.
        mFragmentShader.uApplyLUT = lutTexture != 0
        mFragmentShader.uIntensity = lutIntensity

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        mVertexShader.unsetAPosition()
        mVertexShader.unsetATextureCoordinates()
    }

    /**
     * Sizes the quad to cover the whole visible area while keeping the video ratio, so it
     * overflows on one axis. For example, canvas 2.0 and video 1.778 give half-sizes 1 by 0.5625
     * against a visible 1 by 0.5. When inverse is set, the half-width and half-height are swapped,
     * because the model rotation turns the quad a quarter.
     */
    private fun calculateVertices(videoRatio: Float, ratioCanvas: Float, inverse: Boolean = false) {
        if (ratioCanvas < 1f) {
            mVertexPositionBuffer.put(
                if (ratioCanvas > videoRatio)
                    if (inverse) populateArray(ratioCanvas / videoRatio, ratioCanvas)
                    else populateArray(ratioCanvas, ratioCanvas / videoRatio)
                else if (inverse) populateArray(1f, videoRatio) else populateArray(videoRatio, 1f)
            )
        } else
            mVertexPositionBuffer.put(
                if (ratioCanvas > videoRatio)
                    if (inverse) populateArray(1 / videoRatio, 1f) else populateArray(1f, 1 / videoRatio)
                else if (inverse) populateArray(1 / ratioCanvas, videoRatio / ratioCanvas)
                else populateArray(videoRatio / ratioCanvas, 1 / ratioCanvas)
            )
    }

    /**
     *
     * @param w vec width
     * @param h vec height
     */
    private fun populateArray(w: Float, h: Float): FloatArray {
        // The results go into one shared array, so the returned array is only valid until the next
        // call.
        floatArray[0] = -w
        floatArray[1] = h
        floatArray[2] = -w
        floatArray[3] = -h
        floatArray[4] = w
        floatArray[5] = h
        floatArray[6] = w
        floatArray[7] = -h
        return floatArray
    }

    /**
     * True for 90, 270 or -90, but false for 0, 180 or 45.
     */
    fun isRotationRightAngle(angle: Float): Boolean {
        return angle % 90 == 0f && angle % 180 != 0f
    }
}
