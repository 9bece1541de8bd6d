/*
 * Holds a background's type string with an optional color, placeholder flag and URL; fields
 * missing from decoded input take their defaults.
 */
package com.garlero.engine.templates.entity

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundSerializeEntity(
    val type: String,
    val color: ColorSerializeEntity? = null,
    val isPlaceholder: Boolean = false,
    val url: String? = null
)
