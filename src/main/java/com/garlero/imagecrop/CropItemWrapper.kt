package com.garlero.imagecrop

import androidx.annotation.DrawableRes

/**
 * One crop mode of the ratio panel. aspectRatio is width/height; -1 means the picture's own ratio
 * (Original) and -2 a frame the user resizes (Free).
 */
data class CropItemWrapper(
    @get:JvmName("aspectRatioValue") val aspectRatio: Float,
    @DrawableRes val icon: Int,
    val title: String,
) {
    fun isOriginal(): Boolean = aspectRatio == -1f

    fun isFree(): Boolean = aspectRatio == -2f

    fun getAspectRatio(): Float = aspectRatio
}
