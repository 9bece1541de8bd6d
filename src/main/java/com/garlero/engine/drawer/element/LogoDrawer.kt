/*
 * Draws a logo from a bitmap, a drawable or both, each at a width that is a fixed fraction of the
 * canvas width, with height following the source aspect ratio, placed by the gravity and offsets
 * in params. Drawing is skipped whenever renderHandler exists and returns false. The draw hash is
 * a constant, so the logo by itself never changes a frame's hash.
 */
package com.garlero.engine.drawer.element

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import com.garlero.engine.drawer.Drawer
import com.garlero.engine.scene.LayoutParams

/**
 * Рисует логотип.
 * Параметризуется конфигом. Получает обработчик отрисовки, который нужно вызвать,
 * чтобы понять, рисовать ли.
 */
class LogoDrawer(
    val b: Bitmap? = null,
    val drawable: Drawable? = null,
    private val params: LayoutParams = PARAMS_TOP_RIGHT,
    private val renderHandler: (() -> Boolean)? = null
) : Drawer {

    override fun isHotSwapableWith(drawer: Drawer): Boolean {
        return super.isHotSwapableWith(drawer)
    }

    /**
     * Ignores progress, time and renderHandler, so every frame gets the same value.
     */
    override fun countDrawHashCode(progress: Float, time: Long): Int {
        return Drawer.DRAW_HASH_STATIC
    }

    enum class Size {
        SMALL, MEDIUM, LARGE
    }

    private var margin = 0
    private var height = 0
    private var width = 0
    private val size = Size.SMALL
    val a = 255
    private val dst: Rect = Rect()
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        isDither = true
        alpha = this@LogoDrawer.a
    }

    override fun drawFrame(progress: Float, canvas: Canvas, time: Long) {
        if (renderHandler == null || renderHandler.invoke()) {
            margin = (canvas.width * 0.025f).toInt()
            // size is always SMALL, so width is 20% of the canvas width: 216 px on a 1080 px
            // canvas.
            width = getSize(size, canvas)
            if (b != null) {
                // Aspect-preserving height: a 400x100 bitmap at width 216 gives 54.
                height = (width.toFloat() * b.height / b.width).toInt()
                dst.set(0, 0, width, height)
                setRect(width, height, dst, canvas, margin)
                canvas.drawBitmap(b, null, dst, paint)
            }
            // This is not an else branch: with both sources set, the drawable is laid out the same
            // way and drawn over the bitmap.
            if (drawable != null) {
                height = (width.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth).toInt()
                dst.set(0, 0, width, height)
                setRect(width, height, dst, canvas, margin)
                drawable.bounds = dst
                drawable.alpha = a
                drawable.draw(canvas)
            }
        }
    }

    private val c: Rect = Rect()
    /**
     * Places r inside the full-canvas rect c by params.gravity, then shifts it by params.dx and
     * params.dy.
     */
    private fun setRect(width: Int, height: Int, r: Rect, canvas: Canvas, margin: Int) {
        c.set(0, 0, canvas.width, canvas.height)
        Gravity.apply(params.gravity, width, height, c, r)
        r.offset(params.dx, params.dy)
    }

    private fun getSize(sizeType: Size, c: Canvas): Int {
        val k: Double = when (sizeType) {
            Size.SMALL -> 0.2
            Size.MEDIUM -> 0.3
            Size.LARGE -> 0.4
        }
        return (c.width * k).toInt()
    }

    companion object {
        val PARAMS_TOP_RIGHT = LayoutParams(
            Gravity.TOP or Gravity.RIGHT, 0, 30, 30, 0
        )
        val PARAMS_BOTTOM_RIGHT = LayoutParams(
            Gravity.BOTTOM or Gravity.RIGHT, 0, 30, 0, 30
        )
    }
}
