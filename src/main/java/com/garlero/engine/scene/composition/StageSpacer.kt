/*
 * Provides an empty element that only takes up space in a composition: it has a fixed size at the
 * origin, draws nothing, and serializes only its basic fields.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.serialization.BasicStageElementJsonEntity
import com.garlero.engine.scene.serialization.SpacerJsonEntity
import com.garlero.engine.scene.serialization.StageJsonSerializableEntity

class StageSpacer(
    w: Float = 0f,
    h: Float = 0f,
) : BasicStageElement(0f, 0f), StageJsonSerializableEntity {

    /**
     * Bounds start at the origin, so the width and height are exactly w and h.
     */
    init {
        rect.set(0f, 0f, w, h)
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        // nothing!
    }

    override val jsonEntity: BasicStageElementJsonEntity
        get() {
            val entity = SpacerJsonEntity()
            getBasicSerializableToEntity(entity)
            return entity
        }

}
