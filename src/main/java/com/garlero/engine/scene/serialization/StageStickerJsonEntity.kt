/*
 * Holds the saved state of a sticker element as a kotlinx.serialization entity, tagged
 * "stageSticker" so the polymorphic base entity decodes to this class. Properties with
 * initializers are optional on decode and take those defaults when absent. deserialize passes the
 * filled entity and a StickerLoader to StageSticker.createFrom to rebuild the live element.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.shadow.ShadowConfigSerializeEntity
import com.garlero.engine.templates.entity.ColorSerializeEntity
import com.garlero.engine.templates.entity.toSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable entity for StageSticker persistence.
 */
@Serializable
@SerialName("stageSticker")
class StageStickerJsonEntity : BasicStageElementJsonEntity() {
    /**
     * The JSON key stays "stickerUrl" even if this property is renamed, so saved data still
     * decodes.
     */
    @SerialName("stickerUrl")
    var currentStickerUrl: String? = null
    var fillColor: ColorSerializeEntity = ElementColorModel(0).toSerializable()
    /**
     * Stored as the enum ordinal, so reordering ClipType entries changes how existing saved values
     * are read.
     */
    var clipType: Int = ClipType.NONE.ordinal
    var clipRadius: Float = 0f
    var clipSvg: String? = null
    var shapeBorderColor: ColorSerializeEntity? = null
    var shapeBorderWidth: Float = 0f
    var shadowConfig: ShadowConfigSerializeEntity? = null
    var frameId: String? = null
    var frameBackgroundColor: ColorSerializeEntity? = null
    var frameBackgroundTexturePath: String? = null
    var imageMatrix: FloatArray? = null
    var filterId: String? = null
    var filterIntensity: Float = 1f

    override fun deserialize(stickerLoader: StickerLoader): BasicStageElement {
        return StageSticker.createFrom(this, stickerLoader)
    }
}
