/*
 * Holds a stage label's saved settings, with a default for every field, and rebuilds a live
 * element by passing itself and a sticker loader to StageLabel.createFromSerializableEntity.
 */
package com.garlero.engine.scene.serialization

import android.graphics.PointF
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.text.shadow.ShadowConfigSerializeEntity
import com.garlero.engine.serializers.PointFSerializer
import com.garlero.engine.templates.entity.ColorSerializeEntity
import com.garlero.engine.templates.entity.toSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This name is the type tag written into and expected from the JSON, so renaming it changes which
 * class saved data decodes to.
 */
@SerialName("stageLabel")
@Serializable
class StageLabelJsonEntity : BasicStageElementJsonEntity() {
    var text: String = ""
    var fontPath: String = ""
    var fillColor: ColorSerializeEntity = StageLabel.DEFAULT_FILL_COLOR.toSerializable()
    var strokeColor: ColorSerializeEntity = StageLabel.DEFAULT_STROKE_COLOR.toSerializable()
    var backColor: ColorSerializeEntity = StageLabel.DEFAULT_BACK_COLOR.toSerializable()
    var strokeWidth: Float = 0f
    var lineInterval: Int = 10
    var letterSpacing: Float = 0f
    var textSize: Float = 120f
    var textAlign: Int = 0
    var cornerRadius: Float = 10f
    var borderWidth: Float = StageLabel.DEFAULT_BORDER_WIDTH
    var borderColor: ColorSerializeEntity = StageLabel.DEFAULT_STROKE_COLOR.toSerializable()
    var curveFactor: Float = 0f
    /**
     * Padding always starts as four zeros, and any field missing from the JSON keeps its default
     * here.
     */
    var paddingValues: Array<Float> = arrayOf(0.0f, 0.0f, 0.0f, 0.0f)
    var backOffsetX: Float = 0f
    var backOffsetY: Float = 0f
    /**
     * These optional settings default to null and stay null when the JSON leaves them out.
     */
    var shadowConfig: ShadowConfigSerializeEntity? = null
    /**
     * PointF has no serializer of its own, so each point goes through PointFSerializer.
     */
    var customInputPath: List<@Serializable(with = PointFSerializer::class) PointF>? = null
    var customPredefinedPath: String? = null
    var shaderBitmapPath: String? = null

    /**
     * Every field is read by the StageLabel factory, which receives this whole entity as the label
     * state.
     */
    override fun deserialize(stickerLoader: StickerLoader): BasicStageElement {
        val labelState = this
        return StageLabel.createFromSerializableEntity(labelState, stickerLoader)
    }

}
