/*
 * Turns JSON stored under the serial name horizontalComposition back into a new
 * HorizontalCompositionElement, which restores its own state from this entity and the sticker
 * loader.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.composition.HorizontalCompositionElement
import com.garlero.engine.scene.sticker.StickerLoader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("horizontalComposition")
@Serializable
class HorizontalCompositionJsonEntity : CompositionJsonEntity() {

    override fun deserialize(stickerLoader: StickerLoader): BasicStageElement {
        return HorizontalCompositionElement().apply {
            // The qualified this@ is needed because inside apply, plain this refers to the new
            // element, not to this entity.
            restoreFromSerializeEntity(this@HorizontalCompositionJsonEntity, stickerLoader)
        }
    }
}
