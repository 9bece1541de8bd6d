package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.view.Gravity

import com.garlero.engine.scene.BasicStageElement

/**
 * Это вспомогательный элемент, который содержит в себе набор других элементов
 * его задача - уложить их в обычный ряд по вертикали
 * Вспомогательный расчет размеров этого блока - пока  только как сумма длин элементов по высоте и максимальная ширина
 */
open class VerticalCompositionElement(
    private val x: Float = 0f,
    private val y: Float = 0f,
    private val w: Float = 0f,
    private val h: Float = 0f,
    elColor: Int? = null,
) : LinearCompositionElement(x, y, w, h, elColor) {

    /**
     * Places each child within the column's width, and the default keeps children on the left
     * edge.
     */
    var horizontalGravity: Int = Gravity.LEFT

    /**
     * Column width is the widest child, so it is zero when there are no children.
     */
    override fun countWidth(): Float {
        var width = 0f
        elements.forEach {
            it.getBounds(bufRect)
            width = bufRect.width().coerceAtLeast(width)
        }
        return width
    }

    /**
     * Column height is the sum of child heights, spacers included. For example, 40, 10 and 30 give
     * 80.
     */
    override fun countHeight(): Float {
        var height = 0f
        elements.forEach {
            it.getBounds(bufRect)
            height += bufRect.height()
        }
        return height
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        super.drawSimple(canvas, time)
        var top = 0f
        elements.forEach {
            // Spacers are not drawn but still take up height
            if (it !is StageSpacer) {
                rect.roundOut(gravitySourceRect)
                it.getBounds(bufRect)

                Gravity.apply(
                    horizontalGravity,
                    bufRect.width().toInt(), bufRect.height().toInt(),
                    gravitySourceRect,
                    gravityResRect
                )

                // The left comes from gravity on the column bounds, while the top is the column's
                // top plus the running sum of the heights placed so far.
                val dx = gravityResRect.left.toFloat()
                val dy = rect.top + top

                var save = canvas.save()
                canvas.translate(dx, dy)
                try {
                    it.draw(canvas, 0)
                } finally {
                    canvas.restoreToCount(save)
                }
            }

            it.getBounds(bufRect)
            top += bufRect.height()
        }
    }



}
