/*
 * Builds once, at construction, a polyline of 2001 segments from the origin to pseudo-random
 * points in the 0..3999 range, and strokes it in red on every frame. The fixed seed makes every
 * instance hold the same path.
 */
package com.garlero.engine.drawer.element

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.garlero.engine.drawer.Drawer
import kotlin.random.Random

class PathTestDrawer : Drawer {

    val paint: Paint = Paint().apply {
        color = Color.RED
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }

    val p = Path()

    init {

        val random = Random(647659245)
        repeat(2001) {
            p.lineTo(random.nextInt(0, 4000).toFloat(), random.nextInt(0, 4000).toFloat())
        }
    }

    override fun isHotSwapableWith(drawer: Drawer): Boolean {
        return super.isHotSwapableWith(drawer)
    }

    override fun drawFrame(progress: Float, canvas: Canvas, time: Long) {
        canvas.drawPath(p, paint)
    }

    override fun countDrawHashCode(progress: Float, time: Long): Int {
        // Adds time on top of the default hash, which already includes it once.
        return super.countDrawHashCode(progress, time) + time.toInt()
    }
}
