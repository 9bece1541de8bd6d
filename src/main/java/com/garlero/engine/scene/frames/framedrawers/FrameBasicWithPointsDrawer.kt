/*
 * Draws a white outline inset from the frame by spacing, with eight small filled white squares as
 * handles. The handles sit on the outline's four corners and at the midpoints of its four sides.
 * The frame argument is inset in place, so the caller's rectangle is changed by this call.
 */
package com.garlero.engine.scene.frames.framedrawers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.garlero.engine.scene.frames.FrameDrawer

class FrameBasicWithPointsDrawer : FrameDrawer {

    /**
     * A 4-unit white stroke is used for the inset outline.
     */
    private val borderRectPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }

    /**
     * A filled white paint is used for the eight handle squares.
     */
    private val pointRectPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    /**
     * The half-size of each handle, so every square is 24 units on a side, centred on its anchor
     * point.
     */
    private val pointRecSize = 12f

    override fun drawFrame(canvas: Canvas, frame: RectF, spacing: Float) {
        // Taken before the inset, so these are the full frame's vertical and horizontal centre.
        val vp2 = frame.centerY()
        val hp2 = frame.centerX()
        // Mutates the passed rectangle: a frame of 0,0,400,300 with spacing 80 becomes
        // 80,80,320,220, and the outline and handles are drawn on that.
        frame.inset(spacing, spacing)
        val l = frame.left
        val t = frame.top
        val r = frame.right
        val b = frame.bottom
        // Handles straddle the outline, extending 12 units inside and outside it; the side handles
        // use the centres taken before the inset.
        canvas.drawRect(frame, borderRectPaint)

        //top left
        canvas.drawRect(
            l - pointRecSize,
            t - pointRecSize,
            l + pointRecSize,
            t + pointRecSize,
            pointRectPaint
        )

        //top right
        canvas.drawRect(
            r - pointRecSize,
            t - pointRecSize,
            r + pointRecSize,
            t + pointRecSize,
            pointRectPaint
        )

        //bottom right
        canvas.drawRect(
            r - pointRecSize,
            b - pointRecSize,
            r + pointRecSize,
            b + pointRecSize,
            pointRectPaint
        )

        //bottom left
        canvas.drawRect(
            l - pointRecSize,
            b - pointRecSize,
            l + pointRecSize,
            b + pointRecSize,
            pointRectPaint
        )

        //right
        canvas.drawRect(
            r - pointRecSize,
            vp2 - pointRecSize,
            r + pointRecSize,
            vp2 + pointRecSize,
            pointRectPaint
        )

        //left
        canvas.drawRect(
            l - pointRecSize,
            vp2 - pointRecSize,
            l + pointRecSize,
            vp2 + pointRecSize,
            pointRectPaint
        )

        //bottom
        canvas.drawRect(
            hp2 - pointRecSize,
            b - pointRecSize,
            hp2 + pointRecSize,
            b + pointRecSize,
            pointRectPaint
        )

        //top
        canvas.drawRect(
            hp2 - pointRecSize,
            t - pointRecSize,
            hp2 + pointRecSize,
            t + pointRecSize,
            pointRectPaint
        )
    }
}
