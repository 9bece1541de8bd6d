/*
 * Stores a collage element's state as a polymorphic JSON record tagged "collageElement" and
 * rebuilds a live CollageElement from it. deserialize delegates to createCollageElement, which
 * turns each stored drawer record into an ImageNodeDrawer, builds the element around them, and
 * then applies the base-class state followed by the background color, border width and
 * layer-change flag.
 */
package com.garlero.engine.scene.serialization

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.collage.node.ImageNodeDrawer
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.templates.entity.CollageLayoutSerializableEntity
import com.garlero.engine.templates.entity.ColorSerializeEntity
import com.garlero.engine.templates.entity.toColorModel
import com.garlero.engine.templates.entity.toSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the type tag written into saved JSON, so renaming it would stop existing
 * records from matching this class.
 */
@Serializable
@SerialName("collageElement")
internal class CollageElementJsonEntity : BasicStageElementJsonEntity() {
    var backgroundColor: ColorSerializeEntity = ElementColorModel(Color.Gray.toArgb()).toSerializable()
    /**
     * Null means no drawers were stored; the element is then built with an empty drawer list.
     */
    var drawers: List<ImageDrawerJsonEntity>? = null
    var nodeConfig: String = ""
    var layout: CollageLayoutSerializableEntity = CollageLayoutSerializableEntity(
        "unknown",
        null,
    )
    var borderWidth: Float = 10f
    var supportsLayerChange: Boolean = true



    override fun deserialize(stickerLoader: StickerLoader): BasicStageElement {
        val newElement = createCollageElement(stickerLoader)
        
        return newElement
    }

    /**
     * Builds a collage element from this entity and its stored drawers.
     */
    private fun createCollageElement(stickerLoader: StickerLoader): CollageElement {
        // Each drawer starts from the sticker loader and 0, then restores itself from its own
        // record, so the stored order is kept.
        val drawers = this.drawers?.map { drawerJson ->
            ImageNodeDrawer(stickerLoader, 0).also { drawer ->
                drawer.restore(drawerJson)
            }
        } ?: mutableListOf()
        
        val element = CollageElement(stickerLoader, drawers)
        // Base-class state is applied first; the three collage-specific setters run after it.
        element.restoreFromSerializableEntity(this)
        element.setBackgroundColor(backgroundColor.toColorModel())
        element.setBorderWidth(borderWidth)
        element.setSupportsLayerChange(supportsLayerChange)
        return element
    }
}
