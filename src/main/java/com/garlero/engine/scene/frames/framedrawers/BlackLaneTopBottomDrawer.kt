/*
 * Fills two solid black bands, each spacing units tall, along the top and bottom edges of the
 * frame.
 */
package com.garlero.engine.scene.frames.framedrawers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.garlero.engine.scene.frames.FrameDrawer

class BlackLaneTopBottomDrawer: FrameDrawer {

    private val rectPaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    /**
     * With a frame spanning y 0..600 and spacing 80, the bands cover 0..80 and 520..600; if
     * spacing exceeds half the height, they overlap.
     */
    override fun drawFrame(canvas: Canvas, frame: RectF, spacing: Float) {
        canvas.drawRect(
            frame.left,
            frame.top,
            frame.right,
            frame.top + spacing,
            rectPaint
        )

        canvas.drawRect(
            frame.left,
            frame.bottom - spacing,
            frame.right,
            frame.bottom,
            rectPaint
        )
    }
}
