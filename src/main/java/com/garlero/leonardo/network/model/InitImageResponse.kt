/*
 * Decodes a response whose uploadInitImage may be JSON null, so callers must check it.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class InitImageResponse(
    val uploadInitImage: UploadInitImage?
)
