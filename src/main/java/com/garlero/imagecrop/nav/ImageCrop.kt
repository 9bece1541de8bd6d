package com.garlero.imagecrop.nav

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.Size
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object ImageCrop {
    /**
     * Draws the part of [bitmap] that [matrix] (bitmap to view) places inside [rect] (view
     * coordinates) into a new bitmap that keeps the rect's ratio and fits in [size].
     */
    fun cropBitmap(bitmap: Bitmap, rect: RectF, matrix: Matrix, size: Size): Bitmap {
        val scale = min(size.width / rect.width(), size.height / rect.height())
        val width = max(1, (rect.width() * scale).roundToInt())
        val height = max(1, (rect.height() * scale).roundToInt())
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val drawMatrix = Matrix(matrix).apply {
            postTranslate(-rect.left, -rect.top)
            postScale(scale, scale)
        }
        Canvas(result).drawBitmap(bitmap, drawMatrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}
