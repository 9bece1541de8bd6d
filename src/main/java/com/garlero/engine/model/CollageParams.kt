/*
 * Serializable collage settings whose defaults give a zero-width divider and an opaque white
 * background stored as an ARGB int.
 */
package com.garlero.engine.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.garlero.engine.scene.ElementColorModel
import kotlinx.serialization.Serializable

@Serializable
data class CollageParams(
    val id: Int,
    val dividerWidth: Float = 0f,
    val backgroundColor: ElementColorModel = ElementColorModel(color = Color.White.toArgb())
)
