/*
 * Holds the settings for an image-to-image request: source image Uri, prompt text, strength, steps
 * and style.
 */
package com.garlero.rolly.image.ui.image.config

import android.net.Uri
import com.garlero.stableai.network.model.ImageStyle

data class ImageToImageConfig(
    val imageUri: Uri,
    val strength: Float,
    val description: String,
    val steps: Float,
    val style: ImageStyle,
)
