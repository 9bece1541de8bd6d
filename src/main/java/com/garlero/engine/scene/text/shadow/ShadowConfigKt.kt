/*
 * Converts a ShadowConfig into either serializable form by copying all four fields unchanged.
 */
@file:JvmName("ShadowConfigKt")

package com.garlero.engine.scene.text.shadow

fun ShadowConfig.getSerializable() = ShadowSerializable(
  radius = radius,
  dx = dx,
  dy = dy,
  color = color,
)

fun ShadowConfig.getSerializableEntity() = ShadowConfigSerializeEntity(
  radius = radius,
  dx = dx,
  dy = dy,
  color = color,
)
