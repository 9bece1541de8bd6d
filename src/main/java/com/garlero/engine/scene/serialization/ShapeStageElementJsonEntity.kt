/*
 * Holds a shape element's rectangle, SVG string, colors, border width and optional shadow for
 * JSON, and turns them back into a live stage element.
 */
package com.garlero.engine.scene.serialization

import android.graphics.RectF
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.shape.ShapeStageElement
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.shadow.ShadowConfigSerializeEntity
import com.garlero.engine.serializers.RectFSerializer
import com.garlero.engine.templates.entity.ColorSerializeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Recorded as the type name when written polymorphically as a BasicStageElementJsonEntity, so
 * changing it stops saved data from reading back.
 */
@SerialName("shapeStageElement")
@Serializable
class ShapeStageElementJsonEntity : BasicStageElementJsonEntity() {
    /**
     * RectF has no built-in serializer, so RectFSerializer handles it.
     */
    @Serializable(with = RectFSerializer::class)
    var elementRect: RectF = RectF()
    var svg: String = ""
    var fillColor: ColorSerializeEntity = ColorSerializeEntity("#FFFF0000")
    var borderColor: ColorSerializeEntity = ColorSerializeEntity("#00000000")
    var borderWidth: Float = 0f
    var shadowConfig: ShadowConfigSerializeEntity? = null

    /**
     * Hands this whole entity to ShapeStageElement.createFrom.
     */
    override fun deserialize(stickerLoader: StickerLoader): BasicStageElement {
        return ShapeStageElement.createFrom(this, stickerLoader)
    }
}
