/*
 * Holds a GIF element's JSON form, tagged "stageGif" for polymorphic decoding; deserialize passes
 * itself and the loader to GifStickerMovie.createFrom to build the live element.
 */
package com.garlero.engine.scene.serialization

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.sticker.GifStickerMovie
import com.garlero.engine.scene.sticker.StickerLoader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stageGif")
class StageGifJsonEntity : BasicStageElementJsonEntity() {
    /**
     * Stays null when the JSON omits this key, since a default value makes the field optional.
     */
    var gifPath: String? = null

    override fun deserialize(stickerLoader: StickerLoader): BasicStageElement {
        return GifStickerMovie.createFrom(this, stickerLoader)
    }
}
