package com.garlero.leonardo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Данные для генерации изображений запрос
 */
@Serializable
data class GenerationRequest(
    val height: Int? = null,
    val prompt: String,
    val width: Int? = null,
    val alchemy: Boolean,
    val photoReal: Boolean? = null,
    val photoRealStrength: Double? = null,
    val presetStyle: String? = null,
    val num_images: Int,
    val modelId: String? = null,
    @SerialName("init_image_id")
    val initImageId: String? = null,
    @SerialName("init_strength")
    val initStrength: Float? = null,
    val promptMagic: Boolean? = null,
    val promptMagicStrength: Float? = null,
)
