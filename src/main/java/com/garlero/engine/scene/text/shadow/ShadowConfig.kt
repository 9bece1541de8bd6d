/*
 * Holds shadow radius, offset and ARGB color, with factories that copy them from either
 * serializable form.
 */
package com.garlero.engine.scene.text.shadow

import androidx.annotation.ColorInt

/**
 * Данные для теней
 */
data class ShadowConfig(
  val radius: Float = 20f,
  val dx: Float = 10f,
  val dy: Float = -5f,
  @ColorInt val color: Int = 0x70000000
) {
  companion object {
    fun fromSerializable(data: ShadowSerializable) = ShadowConfig(
      radius = data.radius,
      dx = data.dx,
      dy = data.dy,
      color = data.color,
    )

    /**
     * Copies fields as-is, so an entity left at its defaults gives radius 2 and color 0.
     */
    fun fromSerializableEntity(data: ShadowConfigSerializeEntity) = ShadowConfig(
      radius = data.radius,
      dx = data.dx,
      dy = data.dy,
      color = data.color,
    )
  }
}
