/*
 * Stores a watermark stage element's settings in a serializable form and turns them back into a
 * live element. The fields hold the grid mode, logo type, margin, rotation, logo scale, an
 * optional nested logo element and a color. Each field has a default, so kotlinx.serialization
 * treats it as optional when decoding. deserialize passes the whole entity to StageWaterMark.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.watermark.StageWaterMark
import com.garlero.engine.templates.entity.ColorSerializeEntity
import com.garlero.engine.templates.entity.toSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The name "stageWatermark" identifies this subclass when the entity is serialized
 * polymorphically.
 */
@Serializable
@SerialName("stageWatermark")
class WaterMarkJsonEntity : BasicStageElementJsonEntity() {
    /**
     * Режим рисования водяного знака
     */
    var gridType: StageWaterMark.WaterMarkGridType = StageWaterMark.WaterMarkGridType.NO_GRID

    /**
     * Тип водяного знака
     */
    var logoType: StageWaterMark.WaterMarkLogoType = StageWaterMark.WaterMarkLogoType.SIMPLE_CENTER

    /**
     * Отступ водяного знака
     */
    var margin: Float = 10f

    /**
     * Угол поворота
     */
    var rotation: Float = 0f

    /**
     * Масштаб логотипа
     */
    var logoScale: Float = 1f

    /**
     * Element with logo
     */
    var logoElement: BasicStageElementJsonEntity? = null

    /**
     * Цвет, в котором рисовался логотип
     */
    var color: ColorSerializeEntity = ElementColorModel(-1).toSerializable()

    /**
     * StageWaterMark.createFromSerializeEntity receives this entity, including any nested
     * logoElement, together with the given loader.
     */
    override fun deserialize(stickerLoader: StickerLoader): BasicStageElement =
        StageWaterMark.createFromSerializeEntity(this, stickerLoader)
}
