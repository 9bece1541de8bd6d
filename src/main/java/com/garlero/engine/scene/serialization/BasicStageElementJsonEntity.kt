/*
 * Defines the shared serializable base for stage elements and the Json instance that encodes and
 * decodes them. Each concrete entity inherits rect, matrix, metadata, time range, layout and alpha
 * fields, with RectF, Matrix and LongRange written through custom serializers. Each entity turns
 * itself back into a live BasicStageElement through deserialize with a StickerLoader. One subclass
 * list is registered polymorphically under both Any and the base class, so stageSerializeJson can
 * decode fields typed as either, and it skips unknown JSON keys.
 */
package com.garlero.engine.scene.serialization

import android.graphics.Matrix
import android.graphics.RectF
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.serializers.LongRangeSerializer
import com.garlero.engine.serializers.MatrixSerializer
import com.garlero.engine.serializers.RectFSerializer
import com.garlero.engine.templates.entity.LayoutParamsSerializeEntity
import kotlin.ranges.LongRange
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Serializable
abstract class BasicStageElementJsonEntity {

    @Serializable(with = RectFSerializer::class)
    var rect: RectF = android.graphics.RectF()

    @Serializable(with = MatrixSerializer::class)
    var matrix: Matrix = Matrix()

    var metaData: HashMap<String, String> = hashMapOf()

    /**
     * Defaults to the span from zero to Long.MAX_VALUE and is nullable, so a decoded null is
     * accepted.
     */
    @Serializable(with = LongRangeSerializer::class)
    var timeRange: LongRange? = 0L..Long.MAX_VALUE

    var id: String? = null
    var layoutParams: LayoutParamsSerializeEntity? = null
    var lockLayoutParamsOnRatioChange: Boolean = false
    var alpha: Int? = 255

    abstract fun deserialize(stickerLoader: StickerLoader): BasicStageElement
}

val stagePolymorphModule = SerializersModule {
    polymorphic(Any::class) {
        registerProjectSubclasses()
    }
    polymorphic(BasicStageElementJsonEntity::class) {
        registerProjectSubclasses()
    }
}

val stageSerializeJson = Json {
    serializersModule = stagePolymorphModule
    ignoreUnknownKeys = true
}

/**
 * A new element type needs a line here, or polymorphic encoding and decoding of it fails because
 * no serializer is registered.
 */
private fun PolymorphicModuleBuilder<in BasicStageElementJsonEntity>.registerProjectSubclasses() {
    subclass(StageLabelJsonEntity::class, StageLabelJsonEntity.serializer())
    subclass(StageStickerJsonEntity::class, StageStickerJsonEntity.serializer())
    subclass(StageGifJsonEntity::class, StageGifJsonEntity.serializer())
    subclass(ShapeStageElementJsonEntity::class, ShapeStageElementJsonEntity.serializer())
    subclass(AutoSizeCompositionJsonEntity::class, AutoSizeCompositionJsonEntity.serializer())
    subclass(HorizontalCompositionJsonEntity::class, HorizontalCompositionJsonEntity.serializer())
    subclass(WaterMarkJsonEntity::class, WaterMarkJsonEntity.serializer())
    subclass(SpacerJsonEntity::class, SpacerJsonEntity.serializer())
    subclass(CollageElementJsonEntity::class, CollageElementJsonEntity.serializer())
    subclass(StageBackgroundElementJsonEntity::class, StageBackgroundElementJsonEntity.serializer())
}
