/*
 * Holds the inputs for a text-to-image request. By default it asks for four images at aspect ratio
 * 1, which is square.
 */
package com.garlero.rolly.common.files

data class Text2ImageGenerationParams(
    val promt: String,
    val imageModelId: String? = null,
    val imagePresetId: String? = null,
    val aspectRatio: Float = 1f,
    val numberOfImages: Int = 4
)
