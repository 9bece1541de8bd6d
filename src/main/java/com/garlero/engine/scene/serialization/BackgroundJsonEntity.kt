/*
 * Serializable background description, with its type string stored under the JSON key backType.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.templates.entity.ColorSerializeEntity
import com.garlero.engine.templates.entity.toSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type is required when decoding; an omitted color falls back to ElementColorModel(0).
 */
@Serializable
data class BackgroundJsonEntity(
    @SerialName("backType")
    val type: String,
    val color: ColorSerializeEntity = ElementColorModel(0).toSerializable(),
    val url: String? = null,
    val element: StageBackgroundElementJsonEntity? = null,
)
