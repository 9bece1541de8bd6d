/*
 * Shadow data for kotlinx.serialization and Gson. Its defaults differ from ShadowConfig's: radius
 * 2, dy -10 and color 0.
 */
package com.garlero.engine.scene.text.shadow

import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ShadowConfigSerializeEntity(
  @SerializedName("radius")
  val radius: Float = 2f,
  @SerializedName("dx")
  val dx: Float = 10f,
  @SerializedName("dy")
  val dy: Float = -10f,
  @SerializedName("color")
  @ColorInt val color: Int = 0
)
