/*
 * Decodes a JSON response whose "generations_by_pk" object maps onto the generationResult
 * property.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageResultResponse(
    @SerialName("generations_by_pk")
    val generationResult: GenerationResult
)
