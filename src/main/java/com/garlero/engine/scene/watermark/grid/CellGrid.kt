/*
 * Draws a watermark grid of white 4-pixel lines, dashed when requested, over the bounds on a
 * canvas rotated 45 degrees about their center, spaced 250 apart both ways.
 */
package com.garlero.engine.scene.watermark.grid

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.garlero.engine.scene.watermark.WaterMarkGrid
import kotlin.math.ceil

class CellGrid(private val dashed: Boolean) : WaterMarkGrid {
    /**
     * Spacing between neighbouring parallel lines; the bounds size is also divided by it to count
     * lines.
     */
    val margin: Float = 250f

    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
        // The dash pattern draws 10 units, then skips 20.
        pathEffect = if (dashed) DashPathEffect(floatArrayOf(10f, 20f), 0f) else null
    }

    override fun drawGrid(canvas: Canvas, boundsRect: RectF, logoRect: RectF) {

        // For a 1000-wide bounds, cols is ceil(1000/250)+1 = 5, so col runs -5..5, placing
        // vertical lines from w/2-1250 to w/2+1250.
        val cols = ceil(boundsRect.width() / margin).toInt() + 1
        val rows = ceil(boundsRect.height() / margin).toInt() + 1

        val centerX = boundsRect.centerX()
        val centerY = boundsRect.centerY()
        val w = boundsRect.width()
        val h = boundsRect.height()

        // The saved count lets the finally block undo the rotation even if drawing throws.
        val count = canvas.save()
        // The grid is drawn on a canvas rotated 45 degrees around the bounds center,
        // with lines long enough to cover the bounds after rotation.
        canvas.rotate(45f, centerX, centerY)
        try {
            for (col in -cols..cols) {
                for (row in -rows..rows) {
                    canvas.drawLine(
                        -w * 2,
                        h / 2f + margin * row,
                        w * 2,
                        h / 2f + margin * row,
                        paint
                    )
                    canvas.drawLine(
                        w / 2f + margin * col,
                        -h * 2,
                        w / 2f + margin * col,
                        h * 2,
                        paint
                    )
                }
            }
        } finally {
            canvas.restoreToCount(count)
        }
    }
}
