/*
 * Gson-mapped form of one stage element: a required transform matrix plus metadata, time range,
 * id, layout params, a ratio-lock flag and alpha, each with a default.
 */
package com.garlero.engine.scene

import com.google.gson.annotations.SerializedName

data class BasicStageElementSerializable (
  @SerializedName("matrix")
  val matrix: FloatArray,

  @SerializedName("metaData")
  val metaData: HashMap<String, String> = hashMapOf(),

  @SerializedName("timeRange")
  val timeRange: LongRange? = 0L..Long.MAX_VALUE,

  @SerializedName("id")
  val id: String? = null,

  @SerializedName("layout_params")
  val layoutParams: LayoutParams? = null,

  @SerializedName("lock_layout_params_on_ratio_change")
  val lockLayoutParamsOnRatioChange: Boolean = false,

  @SerializedName("alpha")
  val alpha: Int? = 255
)
