/*
 * Holds layout parameters in serializable form, and omitted fields default to no gravity and zero
 * margins.
 */
package com.garlero.engine.templates.entity

import kotlinx.serialization.Serializable

@Serializable
data class LayoutParamsSerializeEntity(
    val gravity: String = "no_gravity",
    val marginLeft: Int = 0,
    val marginRight: Int = 0,
    val marginTop: Int = 0,
    val marginBottom: Int = 0
)
