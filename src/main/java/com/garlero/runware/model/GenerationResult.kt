/*
 * Describes one generated image by its task, identifiers, seed and URL; NSFWContent becomes false
 * when the field is absent.
 */
package com.garlero.runware.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerationResult(
    val taskType: String,
    val imageUUID: String,
    val taskUUID: String,
    val seed: Long,
    val imageURL: String,
    val NSFWContent: Boolean = false
)
