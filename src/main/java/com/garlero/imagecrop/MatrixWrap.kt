package com.garlero.imagecrop

import android.graphics.Matrix
import android.graphics.RectF
import kotlin.math.atan2

/** The image matrix of the crop view together with the crop rect it was last fitted to. */
data class MatrixWrap(val value: Matrix?, val rect: RectF = RectF()) {
    val matrix: Matrix? get() = value
    val viewPort: RectF get() = rect

    fun copy(matrix: Matrix?): MatrixWrap = copy(value = matrix, rect = rect)
}

/** Rotation of the matrix in degrees, -180..180. */
fun Matrix.getRotationAngle(): Float {
    val values = FloatArray(9)
    getValues(values)
    return Math.toDegrees(atan2(values[Matrix.MSKEW_Y].toDouble(), values[Matrix.MSCALE_X].toDouble())).toFloat()
}
