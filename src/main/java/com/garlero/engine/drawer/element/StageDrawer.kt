/*
 * Stretches the canvas so the stage's viewport maps onto it, lets the stage draw in viewport
 * coordinates, then restores the canvas. A null stage draws nothing and adds nothing to the hash.
 */
package com.garlero.engine.drawer.element

import android.graphics.Canvas
import com.garlero.engine.drawer.Drawer
import com.garlero.engine.scene.Stage

class StageDrawer(
    val stage: Stage?,
) : Drawer {

    override fun isHotSwapableWith(drawer: Drawer): Boolean {
        return super.isHotSwapableWith(drawer)
    }

    override fun drawFrame(progress: Float, canvas: Canvas, time: Long) {
        stage?.let { stage ->
            val scaleX = canvas.width / stage.viewPortWidth
            val scaleY = canvas.height / stage.viewPortHeight
            val count = canvas.save()
            canvas.scale(scaleX, scaleY, 0f, 0f)
            try {
                stage.draw(canvas, time)
            } finally {
                // Runs even if stage.draw throws, so later layers see the unscaled canvas.
                canvas.restoreToCount(count)
            }
        }
    }

    override fun countDrawHashCode(progress: Float, time: Long): Int {
        return Drawer.DRAW_HASH_STATIC + (stage?.getDrawHashCode(time) ?: 0)
    }
}
