/*
 * Decodes a serialized response whose data key holds a list of generation results.
 */
package com.garlero.runware.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerationResponse(
    val data: List<GenerationResult>
)
