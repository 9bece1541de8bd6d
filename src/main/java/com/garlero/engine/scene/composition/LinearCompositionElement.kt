/*
 * Holds the sizing and background drawing shared by row and column compositions. Subclasses
 * measure their children, and the bounds are recomputed each time a child is added.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.graphics.Rect

import com.garlero.engine.scene.BasicStageElement

abstract class LinearCompositionElement(
    private val x: Float = 0f,
    private val y: Float = 0f,
    private val w: Float = 0f,
    private val h: Float = 0f,
    elColor: Int? = null
) : CompositionElement(x, y, w, h, elColor) {

    protected val gravityResRect = Rect()
    protected val gravitySourceRect = Rect()
    abstract fun countWidth(): Float
    abstract fun countHeight(): Float

    /**
     * A w or h of 0 means the size comes from the children; with x 10 and w 0, children 100 and 50
     * wide in a row give bounds from 10 to 160.
     */
    override final fun addElement(element: BasicStageElement) {
        super.addElement(element)
        val w2 = if (w == 0f) countWidth() else w
        val h2 = if (h == 0f) countHeight() else h
        rect.set(x, y, w2 + x, h2 + y)
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        bufRect.set(rect)
        elColor?.let {
            canvas.drawRect(bufRect, p)
        }
    }

}
