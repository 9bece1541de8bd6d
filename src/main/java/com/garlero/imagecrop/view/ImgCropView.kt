/*
 * Extends the uCrop gesture image view so a caller can watch every matrix it applies and can ask
 * whether the image still covers the crop bounds.
 */
package com.garlero.imagecrop.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import com.yalantis.ucrop.view.GestureCropImageView

class ImgCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GestureCropImageView(context, attrs) {

    val doesImageWrapCropBounds: Boolean
        get() = isImageWrapCropBounds

    var matrixListener: MatrixListener? = null

    override fun setImageMatrix(matrix: Matrix) {
        super.setImageMatrix(matrix)
        // The listener runs after the superclass has applied the matrix, so it sees the matrix
        // already in effect.
        matrixListener?.onNewMatrix(matrix)
    }

    fun interface MatrixListener {
        fun onNewMatrix(matrix: Matrix)
    }

}
