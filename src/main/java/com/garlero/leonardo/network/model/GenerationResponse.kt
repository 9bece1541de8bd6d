/*
 * Serializable response wrapper holding a generation job that may be null.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerationResponse(
    val sdGenerationJob: SdGenerationJob?
)
