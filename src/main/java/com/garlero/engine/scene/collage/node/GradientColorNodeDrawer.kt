/*
 * Fills its bounds with either a solid colour or, when the colour model has a toColor, a vertical
 * linear gradient, and then applies the model's opacity. The gradient shader is cached and only
 * rebuilt through doWhenSizeChanged. Zeroing sizeColorReceiver is used to force a rebuild, both
 * when the colour changes and when setBounds moves the origin.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader

import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.setOpacity

class GradientColorNodeDrawer(
    color: ElementColorModel,
    private val id: Int = 0,
) : NodeDrawer {

    var color: ElementColorModel = color
        set(value) {
            field = value
            // Zeroing the receiver makes the next draw rebuild the gradient with the new colours.
            sizeColorReceiver.set(0f, 0f)
        }

    override val bounds: RectF = RectF()
    override val matrix: Matrix = Matrix()
    override var scale: Float = 1f
    override val nodeId: Int
        get() = id

    private val backPaint = Paint()
        .apply {
            style = Paint.Style.FILL
        }

    /**
     * Translating does nothing here; the drawn position comes only from setBounds.
     */
    override fun translate(dx: Float, dy: Float) {
    }

    private val sizeColorReceiver = PointF()

    override fun draw(c: Canvas) {

        if (color.toColor != null) {
            bounds.doWhenSizeChanged(sizeColorReceiver) {
                // This is a vertical gradient from color at the top to toColor at the bottom. It
                // is rebuilt only when the bounds size or position changes.
                backPaint.shader = LinearGradient(
                    bounds.left, bounds.top, bounds.left, bounds.bottom,
                    color.color, color.toColor!!,
                    Shader.TileMode.CLAMP
                )
            }
        } else {
            // The shader must be cleared, or a gradient left over from an earlier colour would
            // paint instead of the solid colour.
            backPaint.shader = null
            backPaint.color = color.color
        }
        backPaint.setOpacity(color.opacity)
        c.drawRect(bounds, backPaint)
    }

    override fun setBounds(bounds: RectF) {
        // The gradient's coordinates are absolute, so a move that keeps the same size still needs
        // a rebuild; zeroing the receiver forces one.
        if (this.bounds.left != bounds.left || this.bounds.top != bounds.top) {
            sizeColorReceiver.set(0f, 0f)
        }
        this.bounds.set(bounds)
    }
}
