/*
 * Serializable shadow settings holding a radius, x and y offsets and a color, each defaulted.
 */
package com.garlero.engine.templates.entity.elements

import kotlinx.serialization.Serializable

@Serializable
data class ShadowConfigSerializeEntity(
    val radius: Float = 2f,
    val dx: Float = 10f,
    val dy: Float = -10f,
    val color: Int = 0
)
