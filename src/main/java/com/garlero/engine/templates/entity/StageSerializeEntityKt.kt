/*
 * Converts a Stage to and from its serializable template form. toSerializable maps each supported
 * element kind to an entity, drops the rest, and adds a background entity built by
 * collectBackground. getStageElements rebuilds live elements from those entities, feeding media
 * uris to sticker placeholders through one shared UriSpinner. prepareLabelsIdsForSerialization
 * rewrites label ids in place and returns the same stage, so it can be chained before
 * toSerializable.
 */
package com.garlero.engine.templates.entity

import com.garlero.engine.model.Resolution
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.background.ColorBackSerializer
import com.garlero.engine.scene.background.UrlBackSerializer
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.collage.CollageLayout
import com.garlero.engine.scene.collage.provider.CollageCollectionsProvider
import com.garlero.engine.scene.shape.ShapeStageElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.templates.TemplateContentProvider
import com.garlero.engine.templates.entity.StageElementSerializeEntity.CollageElementSerializableEntity
import com.garlero.engine.templates.entity.StageElementSerializeEntity.ShapeStageElementSerializableEntity
import com.garlero.engine.templates.entity.StageElementSerializeEntity.StageLabelSerializableEntity
import com.garlero.engine.templates.entity.StageElementSerializeEntity.StageStickerSerializableEntity
import com.garlero.engine.templates.entity.elements.toCollageElement
import com.garlero.engine.templates.entity.elements.toSerializable
import com.garlero.engine.templates.entity.elements.toShapeStageElement
import com.garlero.engine.templates.entity.elements.toStageLabel
import com.garlero.engine.templates.entity.elements.toStageSticker

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

/**
 * Converts [idx] into an ordinal word
 */
private fun idToWord(idx: Int) = when (idx) {
    // Only 1 to 4 get words; any other value becomes its digits plus "th", so 5 gives "5th".
    1 -> "first"
    2 -> "second"
    3 -> "third"
    4 -> "fourth"
    else -> "${idx}th"
}

/**
 * Assigns to all [StageLabel] stage elements an incremented "template:" id
 */
fun Stage.prepareLabelsIdsForSerialization(): Stage {
    // The counter advances only on labels, so for [label, sticker, label] the ids are
    // "template:first" and "template:second".
    var index = 1
    this.elements.forEach {
        if (it is StageLabel) {
            it.id = "template:" + idToWord(index)
            ++index
        }
    }
    return this
}

/**
 * Creates entity that wraps [Stage] information and related to him elements
 * @param provider [TemplateContentProvider] used to convert the elements
 */
suspend fun Stage.toSerializable(provider: TemplateContentProvider): StageSerializeEntity {
    // toInt truncates the viewport size, so 1080.9 is stored as 1080.
    val stageWidth = viewPortWidth.toInt()
    val stageHeight = viewPortHeight.toInt()

    val serializedElements = mutableListOf<StageElementSerializeEntity>()
    for (el in elements) {
        // Entities keep stage element order; element types not listed map to null and are left
        // out.
        val entity = when (el) {
            is StageLabel -> el.toSerializable(provider)
            is StageSticker -> el.toSerializable(provider)
            is CollageElement -> el.toSerializeEntity(provider)
            is ShapeStageElement -> el.toSerializable()
            else -> null
        }
        entity?.let { serializedElements.add(it) }
    }

    // Null when the stage has no background drawable or no background serializer.
    val background = collectBackground()

    return StageSerializeEntity(
        stageWidth,
        stageHeight,
        serializedElements,
        background
    )
}

/**
 * Returns the viewport resolution
 */
fun StageSerializeEntity.getResolution(): Resolution {
    return Resolution(viewPortWidth, viewPortHeight)
}

/**
 * Converts serialized elements into a [List] of [StageElement]
 * @param provider [TemplateContentProvider] used to convert the elements
 * @param loader [StickerLoader] used for stickers, collages and shapes
 * @param imageUris passed media uris
 */
suspend fun StageSerializeEntity.getStageElements(
    provider: TemplateContentProvider,
    loader: StickerLoader,
    collageProvider: CollageCollectionsProvider,
    imageUris: List<String> = emptyList()
): List<StageElement> {
    val uriSpinner = UriSpinner(imageUris)
    // Skips the uris that exceed the number of media placeholders
    val mediaPlaceholderCount = elements.count {
        it is StageStickerSerializableEntity && it.isMediaPlaceholder
    }
    // With 5 uris and 3 placeholder stickers, this is 2, so the spinner skips the first two and
    // the placeholders get the last three. With fewer uris than placeholders, the count is
    // negative and is clamped to 0.
    val skippedUriCount = imageUris.size - mediaPlaceholderCount
    uriSpinner.skip(skippedUriCount.coerceAtLeast(0))
    // Flow operators run one element at a time, so stickers draw from the spinner in element
    // order. Collages get the whole imageUris list rather than the spinner. Unsupported entities
    // and failed conversions are removed by filterNotNull.
    return elements.asFlow()
        .buffer()
        .map {
            when (it) {
                is StageLabelSerializableEntity -> it.toStageLabel(provider)
                is StageStickerSerializableEntity -> it.toStageSticker(provider, loader, uriSpinner)
                is CollageElementSerializableEntity -> it.toCollageElement(
                    provider,
                    loader,
                    collageProvider,
                    imageUris
                )

                is ShapeStageElementSerializableEntity -> it.toShapeStageElement(loader)
                else -> null
            }
        }
        .filterNotNull()
        .toList()
}

/**
 * Creates entity of background of [Stage]
 */

private fun Stage.collectBackground(): BackgroundSerializeEntity? {
    return backgroundDrawable?.let {
        val serializer = backgroundSerializer
        // Only the first collage on the stage is checked; it counts as single when its layout is
        // NO_LAYOUT.
        val collage = elements.firstOrNull { it is CollageElement } as? CollageElement
        val isSingleCollage =
            collage != null && collage.activeLayout == CollageLayout.NO_LAYOUT
        serializer?.let {
            // color is set only for a ColorBackSerializer and url only for a UrlBackSerializer.
            // Media loading is flagged only for "url" backgrounds without a single collage.
            BackgroundSerializeEntity(
                type = it.type,
                color = if (it is ColorBackSerializer) it.color.toSerializable() else null,
                shouldLoadFromMediaArr = it.type == "url" && !isSingleCollage,
                url = (it as? UrlBackSerializer)?.url
            )
        }
    }
}
