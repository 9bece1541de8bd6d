package com.garlero.imagecrop

import android.graphics.Matrix
import android.graphics.RectF

/**
 * The crop result: the image matrix (bitmap to view), the view bounds and the crop rect in view
 * coordinates.
 */
fun interface ImageCropMatrixResultListener {
    fun onResult(matrix: Matrix, bounds: RectF, clip: RectF)
}
