/*
 * Gson form of a shape element: base data, rectangle, SVG source, fill and border colors, border
 * width and an optional shadow. The annotated keys fix the JSON names, so renaming a property
 * leaves stored data readable.
 */
package com.garlero.engine.scene.shape

import com.google.gson.annotations.SerializedName
import com.garlero.engine.scene.BasicStageElementSerializable
import com.garlero.engine.scene.text.ElementColorSerializable
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.text.shadow.ShadowSerializable
import com.garlero.engine.scene.text.toSerializable

data class ShapeElementSerializable (
    @SerializedName("basicElement")val basic: BasicStageElementSerializable,
    @SerializedName("rect")val rect: RectFSerializable,
    @SerializedName("svg")val svg: String,
    @SerializedName("fillColor")val fillColor: ElementColorSerializable = toSerializable(StageLabel.DEFAULT_FILL_COLOR),
    @SerializedName("borderColor")val borderColor: ElementColorSerializable = toSerializable(StageLabel.DEFAULT_STROKE_COLOR),
    @SerializedName("borderWidth")val borderWidth: Float,
    @SerializedName("shadowConfig")val shadowConfig: ShadowSerializable? = null
)
