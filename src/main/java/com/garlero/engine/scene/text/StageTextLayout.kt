/*
 * Lays out a string with StaticLayout into at most three lines, cutting off the end with an
 * ellipsis, and draws it as a stage element. Its rect is sized to the laid-out text. A companion
 * helper splits text into lines for a given width.
 */
package com.garlero.engine.scene.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.garlero.engine.scene.BasicStageElement

class StageTextLayout(
    text: String,
    w: Float,
    textPaint: TextPaint? = null,
    wrapContent: Boolean = true,
    buildExt: StaticLayout.Builder.() -> Unit = { },
) : BasicStageElement(0f, 0f) {


    // Without a supplied paint, the text uses 40px black.
    val p = textPaint ?: TextPaint().apply {
        textSize = 40f
        color = Color.BLACK
    }

    private val rectBuf = Rect()

    // The line limit and end-ellipsizing are set before buildExt runs, so the extension can
    // override them.
    val lay: StaticLayout = let {
        StaticLayout.Builder
            .obtain(text, 0, text.length, p, w.toInt())
            .setMaxLines(3)
            .setEllipsize(TextUtils.TruncateAt.END)
            .apply(buildExt).build()
    }.also {
        var width = w
        // Width becomes that of the widest line
        if (wrapContent) width = (0 until it.lineCount).maxOf { i -> it.getLineWidth(i) }
        rect.set(0F, 0F, width, it.height.toFloat())
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        // Draws at the canvas's current origin.
        lay.draw(canvas)
    }

    companion object {

        /**
         * Uses a fixed 40px paint and no line limit, so it can return more than three lines, and
         * each substring keeps any whitespace that ended its line.
         */
        fun getTextLinesFitIn(text: String, width: Float = 1024f): List<String> {
            val paint = TextPaint().apply {
                textSize = 40f
                color = Color.BLACK
            }
            val layout = StaticLayout
                .Builder.obtain(text, 0, text.length, paint, width.toInt())
                .build()
            val result = mutableListOf<String>()
            for (i in 0 until layout.lineCount) {
                result.add(text.substring(layout.getLineStart(i), layout.getLineEnd(i)))
            }
            return result
        }

    }

}
