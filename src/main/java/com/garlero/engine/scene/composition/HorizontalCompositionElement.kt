/*
 * Lays child elements out in one left-to-right row, sized as the sum of the child widths by the
 * tallest child height. The same offset walk runs twice: once to draw children on a translated
 * canvas, and once to place them on a stage, centered in its viewport. Spacers are skipped in both
 * passes but still advance the offset. The shared bufRect is refilled before each use.
 */
package com.garlero.engine.scene.composition

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.serialization.BasicStageElementJsonEntity
import com.garlero.engine.scene.serialization.CompositionJsonEntity
import com.garlero.engine.scene.serialization.HorizontalCompositionJsonEntity
import com.garlero.engine.scene.serialization.StageJsonSerializableEntity

/**
 * Это вспомогательный элемент, который содержит в себе набор других элементов
 * Его задача -  уложить их в обычный ряд по горизонтали
 * Вспомогательный расчет размеров этого блока - пока только как сумма длин элементорв и максимальная высоимта
 */
open class HorizontalCompositionElement(
    private val x: Float = 0f,
    private val y: Float = 0f,
    private val w: Float = 0f,
    private val h: Float = 0f,
    elColor: Int? = null
) : LinearCompositionElement(x, y, w, h, elColor), StageJsonSerializableEntity {

    /**
     * Only the top edge of the gravity result is read, so only the vertical part of this value
     * affects placement.
     */
    var verticalGravity: Int = Gravity.CENTER_VERTICAL

    /**
     * Sums the child widths, so children 100 and 50 wide give 150.
     */
    override fun countWidth(): Float {
        var width = 0f
        elements.forEach {
            it.getBounds(bufRect)
            width += bufRect.width()
        }
        return width
    }

    /**
     * Takes the tallest child height, so children 40 and 70 high give 70; with no children the
     * result is 0.
     */
    override fun countHeight(): Float {
        var height = 0f
        elements.forEach {
            it.getBounds(bufRect)
            height = bufRect.height().coerceAtLeast(height)
        }
        return height
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        super.drawSimple(canvas, time)
        if (drawDebug) {
            canvas.drawRect(rect, debugPaint)
        }
        // Running x offset from the row's left edge, advanced after every child, spacers included.
        var left = 0f
        elements.forEach {
            // Spacers are not drawn but still take up width
            if (it !is StageSpacer) {
                rect.roundOut(gravitySourceRect)
                it.getBounds(bufRect)

                // With CENTER_VERTICAL, a row 100 high at top 0 and a child 40 high give a result
                // top of 30.
                Gravity.apply(
                    verticalGravity,
                    bufRect.width().toInt(), bufRect.height().toInt(),
                    gravitySourceRect,
                    gravityResRect
                )

                // Moves the child from its own bounds so its left edge lands at the row's left plus
                // the running offset and its top at the gravity-computed top.
                val dx = rect.left + left - bufRect.left
                val dy = gravityResRect.top - bufRect.top

                var save = canvas.save()
                canvas.translate(dx, dy)
                try {
                    it.reset()
                    it.draw(canvas, 0)
                } finally {
                    canvas.restoreToCount(save)
                }
            }

            // Bounds are fetched again because spacers skip the branch above, so bufRect would not
            // yet hold their size.
            it.getBounds(bufRect)
            left += bufRect.width()
        }
    }


    override fun decomposeElementsOnStage(stage: Stage) {
        val rectF = RectF()
        this.getBounds(rectF)
        // Half of the spare viewport space centers the row; for example, a viewport 1080 wide and
        // a row 600 wide give 240.
        val additionalLeft = (stage.viewPortWidth - rectF.width()) / 2
        val additionalTop = (stage.viewPortHeight - rectF.height()) / 2
        var left = 0f
        elements.forEach {
            if (it !is StageSpacer) {
                rect.roundOut(gravitySourceRect)
                it.getBounds(bufRect)

                Gravity.apply(
                    verticalGravity,
                    bufRect.width().toInt(), bufRect.height().toInt(),
                    gravitySourceRect,
                    gravityResRect
                )

                // The returned element may be null, and then no translation is applied.
                val stageElement = addStageElement(stage, it)
                stageElement?.translate(
                    left - bufRect.left + additionalLeft,
                    gravityResRect.top - bufRect.top + additionalTop
                )
            }

            it.getBounds(bufRect)
            left += bufRect.width()
        }
    }

    /**
     * Builds a new entity on every read and fills it from this element's state.
     */
    override val jsonEntity: BasicStageElementJsonEntity
        get() {
            val entity = HorizontalCompositionJsonEntity()
            getSerializableToEntity(entity)
            return entity
        }

    companion object {
        private val drawDebug = false
        private val debugPaint: Paint = Paint().apply {
            color = 0xb0888888.toInt()
            style = Paint.Style.FILL
        }
    }
}
