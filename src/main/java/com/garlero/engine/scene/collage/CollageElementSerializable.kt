/*
 * Holds the stored form of a collage element. The SerializedName keys fix the JSON names, so
 * renaming properties such as basic or layout does not change the saved format.
 */
package com.garlero.engine.scene.collage

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import com.garlero.engine.scene.BasicStageElementSerializable
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.collage.node.ImageNodeDrawer
import com.garlero.engine.scene.text.ElementColorSerializable
import com.garlero.engine.scene.text.toSerializable

/**
 * Background defaults to gray, border width to 10 and layer change to allowed. The drawers list
 * and each of its entries may be null.
 */
data class CollageElementSerializable(
    @SerializedName("basicElement")
    val basic: BasicStageElementSerializable,
    @SerializedName("backgroundColor")
    val backgroundColor: ElementColorSerializable = ElementColorModel(Color.GRAY).toSerializable(),
    @SerializedName("drawers")
    val drawers: List<ImageNodeDrawer.ImageDrawerSerializable?>?,
    @SerializedName("nodeConfig")
    val nodeConfig: String,
    @SerializedName("collageLayout")
    val layout: CollageLayoutSerializable,
    @SerializedName("borderWidth")
    val borderWidth: Float = 10f,
    @SerializedName("supportsLayerChange")
    val supportsLayerChange: Boolean = true
)
