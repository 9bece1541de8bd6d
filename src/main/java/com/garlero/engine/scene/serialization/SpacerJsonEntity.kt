/*
 * Maps JSON tagged "stageSpacer" to this entity and rebuilds a StageSpacer from it. Deserializing
 * never uses the sticker loader: it creates a fresh spacer, then copies the entity's inherited
 * base-element state into it.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.composition.StageSpacer
import com.garlero.engine.scene.sticker.StickerLoader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON entity for StageSpacer.
 */
@SerialName("stageSpacer")
@Serializable
class SpacerJsonEntity : BasicStageElementJsonEntity() {
    
    /**
     * Deserializes this JSON entity into a StageSpacer.
     */
    override fun deserialize(
        stickerLoader: StickerLoader
    ): BasicStageElement {
        return StageSpacer().apply {
            // Inside apply, plain `this` is the new spacer, so the qualified receiver is needed to
            // pass the entity as the restore source.
            restoreFromSerializableEntity(this@SpacerJsonEntity)
        }
    }
}
