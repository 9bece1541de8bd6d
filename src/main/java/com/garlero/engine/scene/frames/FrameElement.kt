/*
 * A stage element that draws a frame inside its rectangle using a swappable FrameDrawer, which
 * defaults to FrameBasicWithDimmingDrawer. On each draw, the element's bounds are copied into a
 * scratch rectangle and passed to the drawer along with the clamped spacing. The draw hash
 * includes spacing, rect and the drawer's class, so a change to any of them changes the hash.
 */
package com.garlero.engine.scene.frames

import android.graphics.Canvas
import android.graphics.RectF
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.frames.framedrawers.FrameBasicWithDimmingDrawer

class FrameElement(
    x: Float = 0f,
    y: Float = 0f,
    w: Float = 0f,
    h: Float = 0f,
) : BasicStageElement(x, y) {

    companion object {
        const val maxSpacing = 300f
        const val minSpacing = 10f
    }

    /**
     * Scratch bounds that getBounds refills on each draw, so a drawer that mutates its frame
     * argument never touches rect.
     */
    private val r = RectF()

    private var drawer: FrameDrawer = FrameBasicWithDimmingDrawer()

    var spacing: Float = 80f
        set(value) {
            // Clamped to 10..300, so 500 becomes 300 and 5 becomes 10.
            field = value.coerceIn(minSpacing, maxSpacing)
        }

    init {
        rect.set(x, y, x + w, y + h)
    }

    fun setDrawer(drawer: FrameDrawer) {
        this.drawer = drawer
    }

    override fun countDrawHashCode(time: Long): Int {
        // Only the drawer's class is hashed, so swapping in another instance of the same class
        // leaves the hash unchanged.
        return super.countDrawHashCode(time) + spacing.hashCode() + rect.hashCode() +
                drawer.javaClass.hashCode()
    }

    /**
     * Keeps the top-left corner fixed and moves only the right and bottom edges.
     */
    fun setSize(w: Float, h: Float) {
        rect.right = rect.left + w
        rect.bottom = rect.top + h
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        getBounds(r)
        drawer.drawFrame(canvas, r, spacing)
    }

}
