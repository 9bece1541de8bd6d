/*
 * A JSON entity registered under the serial name "autoSizeComposition". It turns saved composition
 * data back into an AutoSizeCompositionElement.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.composition.AutoSizeCompositionElement
import com.garlero.engine.scene.sticker.StickerLoader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("autoSizeComposition")
class AutoSizeCompositionJsonEntity : CompositionJsonEntity() {

    /**
     * Creates an empty element, then restores its state from this entity's fields, passing along
     * stickerLoader.
     */
    override fun deserialize(stickerLoader: StickerLoader): BasicStageElement {
        val res = AutoSizeCompositionElement()
        res.restoreFromSerializeEntity(this, stickerLoader)
        return res
    }
}
