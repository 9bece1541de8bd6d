/*
 * Applies a 3D colour lookup table to a bitmap with an AGSL RuntimeShader and blends the result
 * with the original colour by an intensity factor. Callers set the LUT bitmap and intensity, then
 * call drawBitmap each frame. drawBitmap uploads the inverse of the image matrix and the size
 * uniforms, binds the image texture through rect.doWhenSizeChanged, and fills the canvas with a
 * paint whose shader is myShader. The shader, that paint and matrixValues are state shared by
 * every call on one instance. On a canvas without hardware acceleration the bitmap is drawn
 * plainly and no LUT is applied.
 */
package com.garlero.engine.filters

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.RuntimeShader
import android.graphics.Shader
import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged

class LutRuntimeShader {
    companion object {
        /**
         * The LUT is read as 64 blue slices of 64x64 pixels, laid out in an 8x8 grid of a 512x512
         * image. For blue 0.5, lutCoord.b is 31.5, so slice 31 sits at row 3, column 7, with its
         * tile origin at (448,192). Red and green then offset 0..63 pixels inside that tile. Slice
         * 32 (row 4, column 0) is mixed in with weight 0.5. The divide by 512 and the multiply by
         * 512 cancel out. main maps each destination pixel through transformMatrix to a source
         * pixel.
         */
        private const val AGSL_SHADER = """
    uniform float2 iResolution;
    uniform float2 imageResolution;
   uniform float intensity;
   uniform shader imageTexture;
   uniform shader lutTexture;
   uniform float3x3 transformMatrix;

   half4 sampleLUT(half3 color) {
        // Scale color to LUT coordinate space (0-63)
        half3 lutCoord = color * 63.0;

        // Calculate slice index (blue channel)
        float blueSlice = floor(lutCoord.b);
        float blueWeight = lutCoord.b - blueSlice;

        // Calculate slice position in 8x8 grid (512/64 = 8)
        float sliceY = floor(blueSlice / 8.0);
        float sliceX = blueSlice - (sliceY * 8.0);

        // Calculate UV coordinates for current slice
        float2 lutUV1 = (float2(sliceX * 64.0, sliceY * 64.0) + lutCoord.rg) / 512.0;

        // Sample current slice
        half4 color1 = lutTexture.eval(lutUV1 * 512.0);

        // For smooth interpolation, also sample next slice if needed
        if (blueWeight > 0.0) {
            float nextBlue = blueSlice + 1.0;
            if (nextBlue < 64.0) {
                float nextSliceY = floor(nextBlue / 8.0);
                float nextSliceX = nextBlue - (nextSliceY * 8.0);
                float2 lutUV2 = (float2(nextSliceX * 64.0, nextSliceY * 64.0) + lutCoord.rg) / 512.0;
                half4 color2 = lutTexture.eval(lutUV2 * 512.0);
                return mix(color1, color2, blueWeight);
            }
        }

        return color1;
    }


   half4 main(in float2 fragCoord) {
      // Transform fragment coordinates using the matrix
      float3 transformedCoord = transformMatrix * float3(fragCoord, 1.0);
      float2 uv = transformedCoord.xy;

      half4 originalColor = imageTexture.eval(uv);
      half4 lutColor = sampleLUT(originalColor.rgb);
      return mix(originalColor, lutColor, intensity);
   }
 """
    }

    /**
     * Compiled once per instance; every uniform and input setter below writes into this one
     * shader.
     */
    internal val myShader: RuntimeShader =
        RuntimeShader(AGSL_SHADER)

    internal val paint: Paint

    /**
     * Because paint carries myShader, drawPaint(paint) evaluates the shader for every pixel in the
     * canvas clip.
     */
    init {
        paint = Paint()
        paint.shader = myShader
    }

    /**
     * CLAMP keeps samples at slice edges from wrapping to the opposite side of the 512x512 image.
     */
    fun setLutBitmap(lutBitmap: Bitmap) {
        myShader.setInputShader(
            "lutTexture",
            BitmapShader(lutBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        )
    }

    /**
     * mix gives original + (lut - original) * intensity, so 0 keeps the original colour and 1
     * gives the full LUT colour.
     */
    fun setIntensity(intensity: Float) {
        myShader.setFloatUniform("intensity", intensity)
    }

    /**
     * Binds the source image; CLAMP repeats edge pixels for screen pixels that map outside the
     * bitmap.
     */
    internal fun setImageBitmap(imageBitmap: Bitmap) {
        myShader.setInputShader(
            "imageTexture",
            BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        )
    }

    // Array to store matrix values
    private val matrixValues = FloatArray(9)

    /**
     * A default Paint, used only on the software-canvas path.
     */
    private val fallbackPaint = android.graphics.Paint()

    fun drawBitmap(
        bitmap: Bitmap,
        imageMatrix: Matrix,
        canvas: Canvas,
        rect: RectF,
        sizeReceiver: PointF
    ) {
        // RuntimeShader only renders on hardware-accelerated canvases, so this path skips the LUT
        // and just draws with imageMatrix.
        if (!canvas.isHardwareAccelerated) {
            canvas.drawBitmap(bitmap, imageMatrix, fallbackPaint)
            return
        }
        updateShaderMatrix(imageMatrix)
        myShader.setFloatUniform(
            "iResolution",
            canvas.width.toFloat(),
            canvas.height.toFloat()
        )

        myShader.setFloatUniform(
            "imageResolution",
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )

        // The image input is rebound from inside this callback, not unconditionally on each call.
        rect.doWhenSizeChanged(sizeReceiver) {
            setImageBitmap(bitmap)
        }
        // The paint covers the whole clip; the matrix uniform decides which bitmap pixel each
        // screen pixel shows.
        canvas.drawPaint(paint)
    }

    /**
     * Updates the shader with the current imageMatrix
     */
    internal fun updateShaderMatrix(matrix: Matrix) {
        // Update our matrix values array
        matrix.getValues(matrixValues)

        // The shader needs screen-to-bitmap mapping, the inverse of imageMatrix: scale 2 with
        // translate (100,50) maps screen (300,250) back to bitmap (100,100).
        val inverseMatrix = Matrix()
        val success = matrix.invert(inverseMatrix)

        // If inversion fails, for example at zero scale, the forward values already read into
        // matrixValues are uploaded instead. AGSL float3x3 is column-major, so the first column
        // (MSCALE_X, MSKEW_Y, MPERSP_0) reproduces Android's x' = sx*x + kx*y + tx.
        if (success) {
            // Get the values from the inverse matrix
            inverseMatrix.getValues(matrixValues)
        }

        // Create a float array in column-major order for the shader
        val shaderMatrix = floatArrayOf(
            matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y], matrixValues[Matrix.MPERSP_0],
            matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_Y], matrixValues[Matrix.MPERSP_1],
            matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y], matrixValues[Matrix.MPERSP_2]
        )

        // Set the matrix uniform
        myShader.setFloatUniform("transformMatrix", shaderMatrix)
    }
}
