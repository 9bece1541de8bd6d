/*
 * Models each kind of stage element as a kotlinx.serialization sealed hierarchy, so template
 * elements can be encoded and decoded polymorphically, with each subclass's SerialName marking
 * which variant a record holds. Every variant exposes a base entity. Three keep it as a serialized
 * property, while the shape variant derives it from its wrapped scene JSON entity. Optional
 * styling fields default to null or fixed values, so they may be absent from decoded input.
 */
package com.garlero.engine.templates.entity

import com.garlero.engine.scene.serialization.ShapeStageElementJsonEntity
import com.garlero.engine.templates.entity.elements.ShadowConfigSerializeEntity
import com.garlero.engine.templates.entity.elements.toBaseElementSerializeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class StageElementSerializeEntity {

    /**
     * Shared element data that callers can read without knowing the concrete variant.
     */
    abstract val base: BaseElementSerializeEntity

    /**
     * Only text, textSize, fontId and fillColor lack defaults, so only those must be present when
     * decoding a label.
     */
    @Serializable
    @SerialName("stageLabel")
    class StageLabelSerializableEntity(
        override val base: BaseElementSerializeEntity,
        val text: String,
        val textSize: Float,
        val fontId: Int,

        val fillColor: ColorSerializeEntity,
        val strokeColor: ColorSerializeEntity? = null,
        val backGroundColor: ColorSerializeEntity? = null,
        val strokeWidth: Float? = null,
        val lineInterval: Int? = null,
        val letterSpacing: Float? = null,
        val textAlign: Int? = null,
        val cornerRadius: Float? = null,
        val borderWidth: Float? = null,
        val borderColor: ColorSerializeEntity? = null,
        val curveFactor: Float? = null,
        val backOffsetX: Float? = null,
        val backOffsetY: Float? = null,
        val shadowConfig: ShadowConfigSerializeEntity? = null,
        val customPredefinedPath: String? = null,

        ) : StageElementSerializeEntity()

    /**
     * The filter fields default to null, so stickers without a filter decode unchanged.
     */
    @Serializable
    @SerialName("stageSticker")
    data class StageStickerSerializableEntity(
        override val base: BaseElementSerializeEntity,
        val stickerId: String,
        val fillColor: ColorSerializeEntity? = null,
        val isMediaPlaceholder: Boolean = false,
        val frameId: String? = null,
        val clipShapeSvg: String? = null,
        val shadowConfig: ShadowConfigSerializeEntity? = null,
        val shapeBorderColor: ColorSerializeEntity? = null,
        val shapeBorderWidth: Float? = null,
        val frameBackGroundUrl: String? = null,

        // Поля фильтра
        val filterId: String? = null,
        val filterIntensity: Float? = null,
    ) : StageElementSerializeEntity()

    /**
     * drawers is nullable but has no default value, unlike borderWidth (10f) and
     * supportsLayerChange (true).
     */
    @Serializable
    @SerialName("collageElement")
    data class CollageElementSerializableEntity(
        override val base: BaseElementSerializeEntity,
        val backgroundColor: ColorSerializeEntity,
        val drawers: List<ImageDrawerSerializableEntity>?,
        val nodeConfig: String,
        val layout: CollageLayoutSerializableEntity,
        val borderWidth: Float = 10f,
        val supportsLayerChange: Boolean = true,
    ) : StageElementSerializeEntity()

    @SerialName("shapeElement")
    @Serializable
    data class ShapeStageElementSerializableEntity(
        val shapeData: ShapeStageElementJsonEntity
    ) : StageElementSerializeEntity() {
        // A getter-only property has no backing field, so it is not serialized; it is rebuilt from
        // shapeData on every access.
        override val base: BaseElementSerializeEntity
            get() = shapeData.toBaseElementSerializeEntity()
    }
}
