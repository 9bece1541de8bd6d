/*
 * Holds the prompt text and style for a text-to-image request.
 */
package com.garlero.rolly.image.ui.image.config

import com.garlero.stableai.network.model.ImageStyle

data class TextToImageConfig(val text: String, val style: ImageStyle)
