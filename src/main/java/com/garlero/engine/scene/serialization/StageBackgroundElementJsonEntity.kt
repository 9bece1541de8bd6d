/*
 * Lets JSON tagged "stageBackgroundElement" decode as an element entity, but refuses to turn it
 * back into a stage element.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.sticker.StickerLoader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON entity for StageBackgroundElement.
 */
@SerialName("stageBackgroundElement")
@Serializable
class StageBackgroundElementJsonEntity : BasicStageElementJsonEntity() {
    
    /**
     * StageBackgroundElement cannot be deserialized directly; this always throws.
     */
    override fun deserialize(
        stickerLoader: StickerLoader
    ): BasicStageElement {
        // The sticker loader is never used, and nothing in the signature warns callers, since
        // Kotlin exceptions are unchecked and this one reaches whoever calls deserialize.
        throw UnsupportedOperationException("StageBackgroundElement cannot be deserialized directly")
    }
}
