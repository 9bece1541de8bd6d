/*
 * Holds a sticker's saved state as an immutable data class whose fields are written under their
 * SerializedName names. Only the base element and sticker URL have no default.
 */
package com.garlero.engine.scene.sticker

import com.google.gson.annotations.SerializedName
import com.garlero.engine.scene.BasicStageElementSerializable
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.text.ElementColorSerializable
import com.garlero.engine.scene.text.shadow.ShadowSerializable
import com.garlero.engine.scene.text.toSerializable

/**
 * clipType stores a ClipType ordinal, so the order of the enum's constants decides how saved
 * values are read. An unset fill color defaults to the serializable form of ElementColorModel(0),
 * and filter intensity defaults to 1.
 */
data class StageStickerSerializable(
    @SerializedName("basicElement")
    val basic: BasicStageElementSerializable,
    @SerializedName("stickerUrl")
    val currentStickerUrl: String?,
    @SerializedName("fillColor")
    val fillColor: ElementColorSerializable = ElementColorModel(0).toSerializable(),
    @SerializedName("clipType")
    val clipType: Int = ClipType.NONE.ordinal,
    @SerializedName("clipRadius")
    val clipRadius: Float = 0f,
    @SerializedName("clipSvg")
    val clipSvg: String? = null,
    @SerializedName("shapeBorderColor")
    val shapeBorderColor: ElementColorSerializable? = null,
    @SerializedName("shapeBorderWidth")
    val shapeBorderWidth: Float = 0f,
    @SerializedName("shadowConfig")
    val shadowConfig: ShadowSerializable? = null,
    @SerializedName("frameId")
    val frameId: String? = null,
    @SerializedName("frameBackgroundColor")
    val frameBackgroundColor: ElementColorSerializable? = null,
    @SerializedName("frameBackgroundTexturePath")
    val frameBackgroundTexturePath: String? = null,
    @SerializedName("imageMatrix")
    val imageMatrix: FloatArray? = null,
    @SerializedName("filterId")
    val filterId: String? = null,
    @SerializedName("filterIntensity")
    val filterIntensity: Float = 1f
)
