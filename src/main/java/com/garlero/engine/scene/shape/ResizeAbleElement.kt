/*
 * Lets an element grow or shrink one side at a time; each side maps to a handle at that edge's
 * midpoint, and elements offer all four sides unless they override.
 */
package com.garlero.engine.scene.shape

import android.graphics.PointF
import android.graphics.RectF

interface ResizeAbleElement {
    enum class ResizeDirection {
        LEFT, RIGHT, TOP, BOTTOM;

        /**
         * For example, RIGHT on (0,0,200,100) gives (200,50).
         */
        fun getHandlePoint(rect: RectF): PointF = when(this){
            LEFT -> PointF(rect.left, rect.centerY())
            RIGHT -> PointF(rect.right, rect.centerY())
            TOP -> PointF(rect.centerX(), rect.top)
            BOTTOM -> PointF(rect.centerX(), rect.bottom)
        }
    }

    /** Изменение размера по выбранной стороне */
    fun resize(sizeChange: Float, direction: ResizeDirection)

    /** Какие стороны поддерживаются элементом */
    fun getSupportedDirections(): List<ResizeDirection> = ResizeDirection.entries
}
