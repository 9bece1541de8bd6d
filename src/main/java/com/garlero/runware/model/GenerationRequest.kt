package com.garlero.runware.model

import kotlinx.serialization.Serializable

/**
 * One imageInference task of the request array. Defaults are sent; null fields are left out of the JSON
 * (explicitNulls = false in NetworkModule's Json).
 */
@Serializable
data class GenerationRequest(
    val taskType: String = "imageInference",
    val taskUUID: String,
    val positivePrompt: String,
    val model: String,
    val width: Int,
    val height: Int,
    val numberResults: Int = 1,
    val outputType: String = "URL",
    val outputFormat: String = "PNG",
    val seedImage: String? = null,
    val strength: Float? = null
)
