/*
 * Serializable data for one generated image; motionMP4URL may be null.
 */
package com.garlero.leonardo.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GeneratedImage(
    val url: String,
    val nsfw: Boolean,
    val id: String,
    val likeCount: Int,
    val motionMP4URL: String?
)
