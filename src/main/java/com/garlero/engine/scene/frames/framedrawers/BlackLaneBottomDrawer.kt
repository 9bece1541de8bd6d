/*
 * Fills a solid black band, spacing units tall, along the bottom of the frame.
 */
package com.garlero.engine.scene.frames.framedrawers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.garlero.engine.scene.frames.FrameDrawer

class BlackLaneBottomDrawer : FrameDrawer {

    private val rectPaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    /**
     * With frame bottom 1000 and spacing 80, the band spans y 920..1000 across the full width, and
     * frame is left unmodified.
     */
    override fun drawFrame(canvas: Canvas, frame: RectF, spacing: Float) {
        canvas.drawRect(
            frame.left,
            frame.bottom - spacing,
            frame.right,
            frame.bottom,
            rectPaint
        )
    }
}
