package com.garlero.engine.scene.text.shadow

import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName

/**
 * The stored form of ShadowConfig inside the elements' saved data; the SerializedName strings are
 * its JSON keys.
 */
data class ShadowSerializable(
  @SerializedName("radius")
  val radius: Float,
  @SerializedName("dx")
  val dx: Float,
  @SerializedName("dy")
  val dy: Float,
  @SerializedName("color")
  @ColorInt val color: Int
)
