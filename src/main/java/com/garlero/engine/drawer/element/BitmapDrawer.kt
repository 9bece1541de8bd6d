/*
 * Draws one bitmap per frame through a copy of its optional matrix, then scales the result
 * uniformly about the origin so the matrixRectF area covers the whole canvas. When canvasColor is
 * set, the canvas is filled with that color before the bitmap is drawn. The draw hash depends only
 * on the instance, bitmap, matrix values, rect and color, never on progress or time.
 */
package com.garlero.engine.drawer.element

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.garlero.engine.drawer.Drawer
import com.garlero.engine.model.GradientColor

class BitmapDrawer(
    val b: Bitmap,
    val matrix: Matrix? = null,
    val matrixRectF: RectF = RectF(),
    val canvasColor: GradientColor?,
) : Drawer {

    val p: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        isDither = true
    }

    val buf = Rect()

    override fun isHotSwapableWith(drawer: Drawer): Boolean {
        return super.isHotSwapableWith(drawer)
    }

    override fun countDrawHashCode(progress: Float, time: Long): Int {
        // With a null matrix, arr keeps its previous values, which are zeros at first.
        matrix?.getValues(arr)
        return hashCode() + b.hashCode() + arr.contentHashCode() +
                matrixRectF.hashCode() + (canvasColor?.hashCode() ?: 0)
    }

    private val drawMatrix: Matrix = Matrix()
    private val arr = FloatArray(9)

    override fun drawFrame(progress: Float, canvas: Canvas, time: Long) {
        drawMatrix.set(matrix)
        if (canvas.width > 0 &&
            canvas.height > 0 &&
            matrixRectF.width() > 0f &&
            matrixRectF.height() > 0f
        ) {
            val scaleKx = canvas.width / matrixRectF.width()
            val scaleKy = canvas.height / matrixRectF.height()
            // Taking the larger ratio makes the rect cover the canvas: a 1080x1920 canvas and a
            // 540x1280 rect give 2 and 1.5, so the scale is 2.
            val scaleK = scaleKx.coerceAtLeast(scaleKy)
            drawMatrix.postScale(scaleK, scaleK)
        }
        if ((canvasColor != null) && (canvasColor.color != 0)) {
            canvas.drawColor(canvasColor.color)
        }
        canvas.drawBitmap(b, drawMatrix, p)
    }

}
