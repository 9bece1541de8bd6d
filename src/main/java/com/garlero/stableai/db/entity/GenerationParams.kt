/*
 * Holds the request settings of one message. SDChatMessageEntity embeds it, so each property
 * becomes a column of that table.
 */
package com.garlero.stableai.db.entity

import com.garlero.stableai.network.model.ImageStyle

data class GenerationParams(
    val requestType: RequestType = RequestType.TEXT,
    val originalText: String = "",
    val translatedText: String = "",
    val steps: Int? = null,
    val imageStrength: Float? = null,
    val style: ImageStyle? = null,
    val aspectRatio: Float,
    val imageModelId: String? = null,
    val imagePresetId: String? = null,
    val numberOfImages: Int = 1
)
