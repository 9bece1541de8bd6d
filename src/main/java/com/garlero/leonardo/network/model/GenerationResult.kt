/*
 * Holds one image-generation job decoded from JSON: its request settings, status, id, creation
 * time and the images it produced.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only generatedImages maps to a snake_case key; every other property uses its Kotlin name as the
 * JSON key.
 */
@Serializable
data class GenerationResult(
    val modelId: String?,
    val prompt: String,
    val imageHeight: Int,
    val imageWidth: Int,
    val inferenceSteps: Int,
    val seed: Long?,
    val scheduler: String,
    val sdVersion: String,
    val status: String,
    val id: String,
    val createdAt: String,
    @SerialName("generated_images")
    val generatedImages: List<GeneratedImage>
)
