package com.garlero.engine.scene.serialization

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

val stagePolymorphModule = SerializersModule {
    // The same subclasses go under Any and the base type, so fields typed either way resolve. A
    // subclass left out of this list fails to serialize or deserialize polymorphically.
    polymorphic(Any::class) {
        registerProjectSubclasses()
    }
    polymorphic(BasicStageElementJsonEntity::class) {
        registerProjectSubclasses()
    }
}

val stageSerializeJson = Json {
    serializersModule = stagePolymorphModule
    // Keys with no matching property are skipped instead of failing the whole decode.
    ignoreUnknownKeys = true
}

/**
 * Uses the `in` receiver so one list serves both the Any and base-type builders.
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
