/*
 * Serializable payload with a single extension field, encoded under that same JSON key.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class InitImageRequest(
    val extension: String,
)
