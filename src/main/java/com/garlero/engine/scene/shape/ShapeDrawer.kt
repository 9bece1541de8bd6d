/*
 * Contract for painting a shape into bounds at an optional scale.
 */
package com.garlero.engine.scene.shape

import android.graphics.Canvas
import android.graphics.RectF

interface ShapeDrawer {
    fun drawShape(canvas: Canvas, bounds: RectF, scale:Float = 1f)
}
