/*
 * Holds the inputs for one image-to-image request: the prompt, source and mask files, optional
 * model and preset ids, and a strength that defaults to 0.35.
 */
package com.garlero.rolly.common.files

import java.io.File

data class Image2ImageGenerationParams(
    val promt: String,
    val sourceImageFile: File,
    val maskFile: File,
    val imageModelId: String? = null,
    val imagePresetId: String? = null,
    val imageStrength: Float = 0.35f
)
