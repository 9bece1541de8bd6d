/*
 * Draws an editable text element on a canvas: plain or arched multi-line text, or text repeated
 * along a freehand or SVG-defined path, with an optional rounded background and border, filled by
 * a colour, a vertical gradient or a cropped bitmap. Property setters push their values into the
 * solid and stroke paints and remeasure `rect`, the box the text occupies. `drawSimple` rebuilds
 * shaders whenever the bounds change, then paints the background, border, fill text and stroke
 * text in that order. Touch input runs from `onInputStart` through `onInputTranslate` to
 * `onInputEnd`, records a path and replaces any predefined SVG path. State round-trips through
 * `StageLabelSerializable` and `StageLabelJsonEntity`, and `copyFrom` replays a source label
 * through the same setters.
 */
package com.garlero.engine.scene.text

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.vector.PathParser

import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.geometry.centerCropIn
import com.garlero.engine.geometry.getDx
import com.garlero.engine.geometry.getDy
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.PaddingValues
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.StageInputElement
import com.garlero.engine.scene.serialization.BasicStageElementJsonEntity
import com.garlero.engine.scene.serialization.StageJsonSerializableEntity
import com.garlero.engine.scene.serialization.StageLabelJsonEntity
import com.garlero.engine.scene.setOpacity
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.shadow.ShadowConfig
import com.garlero.engine.scene.text.shadow.getSerializable
import com.garlero.engine.scene.text.shadow.getSerializableEntity
import com.garlero.engine.templates.entity.toColorModel
import com.garlero.engine.templates.entity.toSerializable as toSerializableEntity
import kotlin.math.abs
import kotlin.math.ceil

/**
 * The default loader's `load` body is empty, so it never calls back; `shaderBitmapPath` only
 * produces a bitmap fill when a working `StickerLoader` is passed in.
 */
open class StageLabel(x: Float = 0f, y: Float = 0f, label: String = "", metaData: HashMap<String, String> = hashMapOf(), val loader: StickerLoader = object : StickerLoader {
    override fun load(
        path: String,
        error: (Throwable) -> Unit,
        loaded: (Bitmap) -> Unit
    ) { }
}
) : BasicStageElement(x, y, metaData), StageInputElement, StageJsonSerializableEntity {
    // Bend of the text baseline, as a fraction of `rect` width: positive values arch upward,
    // negative values sag and 0 draws straight lines. Only `drawMultilineTextUsual` and
    // `addTextCurveToBounds` read it.
    var curveFactor: Float = 0f
    private var drawDebug = false

    // A label shaped by a predefined SVG path may shrink to 0.1; all other labels keep the base
    // minimum.
    override val scaleMIN: Float
        get() {
            if (!customPredefinedPathStr.isNullOrEmpty()) return 0.1f
            return super.scaleMIN
        }

    // Zeroing `sizeColorReceiver` clears the size that `drawSimple` passes to `doWhenSizeChanged`,
    // so the shader is rebuilt for the new bitmap. Setting the same bitmap again returns early and
    // skips this.
    private var shaderBitmap: Bitmap? = null
    set(value) {
        if (value == field) return
        field = value
        sizeColorReceiver.set(0f, 0f)
        Log.d(TAG, "sizeColorReceiver : shaderBitmap: ")
    }

    // A new non-empty path starts a load, and the result reaches `shaderBitmap` through
    // `bitmapLoadCall`. Assigning the same path again does not reload. A null or empty path drops
    // the bitmap at once and requests a redraw, so the fill falls back to a colour or gradient.
    var shaderBitmapPath: String? = null
    set(value) {
        if (!value.isNullOrEmpty() && value != field) {
            loader.load(value, {
                Log.e(TAG, "shaderBitmapPath: error: $it", )
            }, bitmapLoadCall)
        } else if (value.isNullOrEmpty()) {
            shaderBitmap = null
            refreshDrawingCallback?.invoke()
        }
        field = value
    }

    // Kept as one field so that every load hands its result to the same callback: it stores the
    // bitmap, which resets the shader size key, then asks the host to redraw.
    private val bitmapLoadCall: (Bitmap) -> Unit = {
        shaderBitmap = it
        refreshDrawingCallback?.invoke()
    }

    // Only the stroke paint changes. `rect` is measured with the solid paint and is not refreshed
    // here.
    var strokeWidth: Float = DEFAULT_STROKE_WIDTH
        set(value) {
            field = value
            textStrokePaint.strokeWidth = value
        }

    // Paint letter spacing is measured in ems, so 0.1 adds a tenth of the text size between
    // glyphs. Both paints get the same value so the outline stays on top of the fill, and `rect`
    // is remeasured because line widths change.
    var letterSpacing: Float = DEFAULT_LETTER_SPACING
        set(value) {
            field = value
            textSolidPaint.letterSpacing = value
            textStrokePaint.letterSpacing = value
            refreshTextRect()
        }

    // Steps down 1 unit at a time from `maxTextSize` until the widest line is narrower than
    // `dimension` minus the horizontal paddings. For example, with a max of 120 and a 600-wide
    // dimension, if the text measures 630 at 120 and 590 at 114, then 114 is returned. Returns 0
    // if nothing fits. The solid paint keeps the last size it tried, while the `textSize` property
    // and the stroke paint are left unchanged.
    fun getMaximumSupportableTextSizeInDimension(maxTextSize: Float, dimension: Int): Float {
        val available = dimension - leftPadding - rightPadding
        var size = maxTextSize
        // shrink the solid paint size until the widest line fits
        while (size > 0f) {
            textSolidPaint.textSize = size
            textSolidPaint.getTextBoundsMultiLine(text, 0, text.length, buf)
            if (buf.width() < available) {
                return size
            }
            size -= 1f
        }
        return 0f
    }


    // Holds the path the text follows, either drawn by touch or copied from the scaled predefined
    // path. A non-empty path switches drawing to `drawMultilineTextCustomPath`.
    private val customInputPath = Path()
    // Extra pixels between lines, added on top of the font's leading. Both measurement and drawing
    // read it, so `rect` is remeasured on change.
    var lineinterval: Int = DEFAULT_LINE_INTERVAL
        set(value) {
            field = value
            refreshTextRect()
        }

    // Sets the solid and stroke paints together, so the outline matches the fill glyph for glyph,
    // then remeasures `rect`.
    var textSize: Float = DEFAULT_TEXT_SIZE
        set(value) {
            field = value
            textSolidPaint.textSize = value
            textStrokePaint.textSize = value
            refreshTextRect()
        }

    // Also decides which edge of `rect` the usual drawing anchors lines to. `rect` is not
    // remeasured, because alignment does not change width.
    var textAlign: Paint.Align = DEFAULT_TEXT_ALIGN
        set(value) {
            field = value
            textSolidPaint.textAlign = value
            textStrokePaint.textAlign = value
        }
    
    // This paint fills the text and carries the shadow and the fill shader. Its font metrics drive
    // line height for both paints.
    private val textSolidPaint = Paint().also {
        it.color = Color.BLUE
        it.textSize = textSize
        it.textAlign = textAlign
        it.style = Paint.Style.FILL
        it.isAntiAlias = true
    }

    // `setShadowLayer` removes the shadow when the radius is 0, so 0.01 is added to keep a
    // hard-edged shadow for zero-radius configs. A transparent colour clears the layer instead.
    var shadowConfig = ShadowConfig()
    set(value) {
        field = value
        val color = value.color
        if (color != Color.TRANSPARENT) {
            textSolidPaint.setShadowLayer(
                value.radius + 0.01f,
                value.dx,
                value.dy,
                color
            )
        } else {
            textSolidPaint.clearShadowLayer()
        }
    }

    // Drawn after the fill with the same text and size. It is skipped entirely when `strokeColor`
    // is transparent.
    private val textStrokePaint = Paint().also {
        it.color = Color.BLUE
        it.textSize = textSize
        it.strokeWidth = 2f
        it.textAlign = textAlign
        it.style = Paint.Style.STROKE
        it.isAntiAlias = true
    }

    private val backPaint = Paint().also {
        it.style = Paint.Style.FILL
        it.color = Color.WHITE
        it.isAntiAlias = true
    }
    private val borderPaint = Paint().also {
        it.style = Paint.Style.STROKE
        it.color = Color.WHITE
        it.strokeWidth = 10f
    }

    // An equal value returns early. Otherwise the paint colour and opacity are applied and the
    // shader size key is zeroed, so the next draw rebuilds the fill gradient from the new colours.
    var fillColor: ElementColorModel = DEFAULT_FILL_COLOR
        set(value) {
            if (value == field) return
            field = value
            textSolidPaint.color = value.color
            textSolidPaint.setOpacity(value.opacity)
            sizeColorReceiver.set(0f, 0f)
            Log.d(TAG, "sizeColorReceiver : fillColor: ")
        }
    // Zeroing the size key here forces `drawSimple` to rerun its shader block, although the stroke
    // paint itself never gets a shader.
    var strokeColor: ElementColorModel = DEFAULT_STROKE_COLOR
        set(value) {
            if (value == field) return
            field = value
            textStrokePaint.color = value.color
            textStrokePaint.setOpacity(value.opacity)
            sizeColorReceiver.set(0f, 0f)
            Log.d(TAG, "sizeColorReceiver : strokeColor: ")
        }
    // The background gradient is built from `backPaint.color`, which is set here, and the zeroed
    // size key makes the next draw rebuild it.
    var backgroundColor: ElementColorModel = DEFAULT_BACK_COLOR
        set(value) {
            if (value == field) return
            field = value
            backPaint.color = value.color
            backPaint.setOpacity(value.opacity)
            sizeColorReceiver.set(0f, 0f)
            Log.d(TAG, "sizeColorReceiver : backgroundColor: ")

        }
    // No equality check and no size-key reset, because the border is drawn with a flat colour and
    // no shader.
    var borderColor: ElementColorModel = DEFAULT_STROKE_COLOR
        set(value) {
            field = value
            borderPaint.color = value.color
            borderPaint.setOpacity(value.opacity)
        }
    // Draws nothing when 0, because `drawSimple` checks the paint's stroke width before drawing
    // the border.
    var borderWidth: Float = DEFAULT_BORDER_WIDTH
        set(value) {
            field = value
            borderPaint.strokeWidth = value
        }
    // The value is treated as a font file path and built at normal weight 400. If building fails,
    // the error is printed and both paints keep their previous typeface. An empty string leaves
    // the typeface unchanged.
    var typeFacePath: String = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                try {
                    val tf = Typeface.Builder(value).setWeight(400).build()
                    textSolidPaint.typeface = tf
                    textStrokePaint.typeface = tf
                    refreshTextRect()
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    // Filled only by `setTextLines`. Setting `text` directly does not clear it, so `getTextOrigin`
    // may return lines from an earlier `setTextLines` call.
    internal var textLines: ArrayList<String> = arrayListOf()
    // Every assignment remeasures `rect`. Lines are separated by "\n".
    var text: String = ""
        set(value) {
            field = value
            refreshTextRect()
        }

    // Runs after the paints above are built, so the `text` setter can measure with them.
    init {
        text = label
    }

    // Scratch path, reused for each line's arched baseline in `drawMultilineTextUsual`.
    private val path = Path()


    // The last bounds size the shaders were built for. Setters reset it to (0,0) to force a
    // rebuild on the next draw.
    private val sizeColorReceiver = PointF()
    // Decided once at construction, from `drawDebug` as it stands then.
    private val debugDrawer: LabelDebugDrawer? = if (drawDebug) {
        LabelDebugDrawer()
    } else {
        null
    }

    // The base paddings are all fixed at 0, so `applyOutset` grows bounds by the extra padding
    // values alone.
    override val leftPadding: Float = 0f
    override val rightPadding: Float= 0f
    override val topPadding: Float= 0f
    override val bottomPadding: Float = 0f

    // The same radius is used on both axes for the background and border round-rects.
    var cornerRadius: Float = 10f
    // Space between the drawing bounds and the background edge, and also part of `getBounds`.
    var extraPadding: PaddingValues = PaddingValues(20f, 20f, 20f, 20f)
    // Shifts the background only. `getBounds` extends toward the shift so the shifted background
    // stays inside the bounds.
    var backOffset = Offset(0f, 0f)
    // For path text this replaces the curve allowance. `setCustomInputPath` recomputes it from the
    // font ascent so that glyphs standing on the path stay inside the bounds.
    private var extraCustomPathPadding: PaddingValues = PaddingValues(40f, 40f, 40f, 40f)

    // Notifies the matrix listener so the host can refresh handles after the element leaves input
    // mode.
    override var mode: StageElement.Mode = StageElement.Mode.HANDLE
        set(value) {
            field = value
            matrixChangedListener?.invoke()
        }

    // Bounds of the unscaled predefined path, read to compute its scale factor.
    private val svgRect = RectF()
    // The smoothed copy of `customInputPath` that path text is actually drawn on.
    private val smooth = Path()

    // For plain text, `rect` takes the multi-line size at origin (0,0). For a custom path, `rect`
    // comes from the path's bounds instead. An existing input path leaves `rect` untouched, so
    // text edits do not resize a path label.
    private fun refreshTextRect() {
        if (hasCustomPath()) {
            calculateCustomPathBounds()
        }else {
            textSolidPaint.getTextBoundsMultiLine(text, 0, text.length, buf)
            rect.set(0f, 0f, buf.width().toFloat(), buf.height().toFloat())
        }
    }

    // Width is the widest non-empty line's glyph bounds. Height is built from the solid paint's
    // metrics, whatever the receiver is: -ascent for the first line, descent-ascent for each later
    // line, interval plus leading between lines, and descent once more after the last line. For
    // example, with ascent -90, descent 25, leading 0 and interval 10, one line gives 90+25=115
    // and two lines give 90+10+115+25=240. Empty lines add height but no width.
    fun Paint.getTextBoundsMultiLine(text: String, start: Int, end: Int, bounds: Rect) {
        val fontMetricsInt = textSolidPaint.fontMetricsInt
        val lines = text.split("\n")
        var width = 0
        var height = 0
        lines.forEachIndexed { i, s ->
            if (s.isNotEmpty()) {
                getTextBounds(s, 0, s.length, bounds)
                if (width < bounds.width()) {
                    width = bounds.width()
                }
            }
            if (i == 0) {
                height += -fontMetricsInt.ascent
            } else {
                height += fontMetricsInt.descent - fontMetricsInt.ascent
            }
            if (lines.size > 1 && i != lines.size - 1) {
                height += lineinterval + fontMetricsInt.leading
            }
            if (i == lines.size - 1) {
                height += fontMetricsInt.descent
            }
        }
        bounds.set(0, 0, width, height)
    }

    // Lines are placed by adding each line's height to `y`, mirroring the measuring function. `x`
    // follows the paint's alignment, so CENTER text uses `r.centerX()`.
    private fun drawMultilineTextUsual(canvas: Canvas, text: String, r: RectF, p: Paint) {
        val fontMetrics = textSolidPaint.fontMetrics
        bufRect.set(r)
        addTextCurveToBounds(bufRect)
        val x = when(p.textAlign) {
            Paint.Align.LEFT -> r.left
            Paint.Align.RIGHT -> r.right
            Paint.Align.CENTER -> r.centerX()
        }
        var y = r.top

        // An upward arch rises above the baseline by the curve allowance, which is
        // width*curveFactor/2, so the text is moved down by that amount to keep the arch inside
        // `r`.
        if (curveFactor > 0) {
            y += bufRect.height() - r.height()
        }

        val lines = text.split("\n")
        var yTempOffset = 0f
        // Empty lines draw nothing but still advance by a full line height plus interval, so blank
        // lines keep their space.
        lines.forEachIndexed { i, s ->
            if (s.isNotEmpty()) {
                yTempOffset += if (i == 0) {
                    -fontMetrics.ascent
                } else {
                    fontMetrics.descent - fontMetrics.ascent
                }
                if (curveFactor == 0f) {
                    canvas.drawText(s, x, y + yTempOffset, p)
                }else {
                    // A quadratic from the left edge to the right edge. Its apex rises half the
                    // control-point offset, so for a width of 400 and a curveFactor of 0.2 the
                    // control point sits 80 above the baseline and the text peaks 40 above it,
                    // matching `addTextCurveToBounds`.
                    path.reset()
                    path.setLastPoint(r.left, y + yTempOffset)
                    path.quadTo(r.centerX(), y + yTempOffset - curveFactor * r.width(), r.right, y + yTempOffset)
                    canvas.drawTextOnPath(s, path, 0f, 0f, p)
                }
                if (i != lines.size - 1) {
                    yTempOffset += (lineinterval.toFloat() + fontMetrics.leading)
                }
            } else {
                if (i != lines.size - 1) {
                    yTempOffset += lineinterval.toFloat() + fontMetrics.descent - fontMetrics.ascent
                }
            }
        }
    }

    // True after touch input, or after a predefined path has been scaled into `customInputPath`.
    private val hasCustomInputPath get() = !customInputPath.isEmpty

    // The shader block runs inside `doWhenSizeChanged` with `sizeColorReceiver`, because gradients
    // and the cropped bitmap depend on the bounds. Drawing then goes background, border, fill,
    // stroke, so the outline stays on top of the fill.
    override fun drawSimple(canvas: Canvas, time: Long) {
        getBounds(bufRect)
        bufRect.doWhenSizeChanged(sizeColorReceiver) {
            //assign correct LinearGradient and other parameters that depends on bounds
            val bitmap = shaderBitmap
            // A loaded bitmap with a non-zero size takes priority over a fill gradient.
            if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                val src =
                    RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                val dest = RectF()
                getDrawingBounds(dest)
                val cropRect = RectF()
                cropRect.set(dest)

                val matrix = Matrix()
                // `centerCropIn` adjusts `cropRect` against the bitmap's bounds, and that region
                // is then cut out of the bitmap.
                cropRect.centerCropIn(src, matrix)

                val left = cropRect.left.toInt()
                val top = cropRect.top.toInt()
                val width = cropRect.width().toInt()
                val height = cropRect.height().toInt()

                // Discards what `centerCropIn` wrote and keeps only a scale, so the cut region is
                // resized to the exact width and height of the drawing bounds.
                matrix.reset()
                matrix.setScale(dest.width() / cropRect.width(),
                    dest.height() / cropRect.height()
                )

                val scaled = Bitmap.createBitmap(bitmap, left, top, width, height, matrix, false)

                val cropWidth =scaled.width
                val cropHeight = scaled.height
                Log.d(TAG, "drawSimple: scaled: ${cropWidth}x$cropHeight sizeReceiver: $sizeColorReceiver bufRect: $bufRect")
                // MIRROR tiling reflects the image wherever text falls outside the bitmap's area
                // instead of repeating a hard edge.
                textSolidPaint.shader = BitmapShader(scaled, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
            } else {
                // A second fill colour gives a top-to-bottom gradient across the bounds. Without
                // one, the shader is removed and the paint's flat colour is used.
                val fillToColor = fillColor.toColor
                if (fillToColor != null) {
                    textSolidPaint.shader = (LinearGradient(
                        bufRect.left,
                        bufRect.top,
                        bufRect.left,
                        bufRect.bottom,
                        fillColor.color,
                        fillToColor,
                        Shader.TileMode.CLAMP
                    ))
                } else {
                    textSolidPaint.shader = null
                }
            }
            // Built from `backPaint.color` to the background's second colour, top to bottom, in
            // the same way as the fill.
            val backToColor = backgroundColor.toColor
            if (backToColor != null) {
                backPaint.shader = (LinearGradient(
                    bufRect.left,
                    bufRect.top,
                    bufRect.left,
                    bufRect.bottom,
                    backPaint.color,
                    backToColor,
                    Shader.TileMode.CLAMP
                ))
            } else {
                backPaint.shader = null
            }
        }

        // Both background and border use the padded and offset bounds, so they share one outline.
        if (backgroundColor.color != Color.TRANSPARENT) {
            getBackgroundDrawingBounds(bufRect)
            backPaint.setOpacity(backgroundColor.opacity)
            canvas.drawRoundRect(bufRect, cornerRadius, cornerRadius, backPaint)
        }
        if (borderColor.color != Color.TRANSPARENT && borderPaint.strokeWidth > 0f) {
            getBackgroundDrawingBounds(bufRect)
            borderPaint.setOpacity(borderColor.opacity)
            canvas.drawRoundRect(bufRect, cornerRadius, cornerRadius, borderPaint)
        }
        // Applied every frame, before the fill text is drawn.
        textSolidPaint.setOpacity(fillColor.opacity)
        if (hasCustomInputPath) {
            drawMultilineTextCustomPath(canvas, text, rect, textSolidPaint)
        }else {
            drawMultilineTextUsual(canvas, text,  rect, textSolidPaint)
        }
        // A transparent stroke skips the second pass entirely.
        if (strokeColor.color != Color.TRANSPARENT) {
            textStrokePaint.setOpacity(strokeColor.opacity)
            if (hasCustomInputPath) {
                drawMultilineTextCustomPath(canvas, text, rect, textStrokePaint)
            }else {
                drawMultilineTextUsual(canvas, text,  rect, textStrokePaint)
            }
        }
        if (drawDebug) debugDrawer?.draw(canvas)
    }

    // Only the base hash, the fill, background and stroke colours, and the text contribute.
    // Changes to size, border or spacing do not alter this value by themselves.
    override fun countDrawHashCode(time: Long): Int = super.countDrawHashCode(time) + fillColor.hashCode() + backgroundColor.hashCode() + strokeColor.hashCode() + text.hashCode()

    // Plain text gets the curve allowance added below it. Path text gets `extraCustomPathPadding`
    // on all sides instead.
    private fun getDrawingBounds(r: RectF) {
        r.set(rect)
        if (!hasCustomInputPath)
            addTextCurveToBounds(r)
        if (hasCustomInputPath) {
            applyOutset(r, extraCustomPathPadding)
        }
    }

    // The result is shifted by `backOffset`, so the background can sit apart from the text.
    private fun getBackgroundDrawingBounds(r: RectF) {
        getDrawingBounds(r)
        applyOutset(r, extraPadding)
        r.offset(backOffset.x, backOffset.y)
    }

    // Unlike the background bounds, these stretch toward `backOffset` instead of moving, so both
    // the text and the shifted background fit inside them.
    override fun getBounds(r: RectF) {
        getDrawingBounds(r)
        applyOutset(r, extraPadding)
        r.addBackOffsetToBounds()
    }

    // Grows `r` outward on every side. For example, `rect` (0,0,200,100) with 20 padding on every
    // side becomes (-20,-20,220,120).
    protected fun applyOutset(r: RectF, extra: PaddingValues) {
        r.top -= topPadding + extra.top
        r.bottom += bottomPadding + extra.bottom
        r.left -= leftPadding + extra.left
        r.right += rightPadding + extra.right
    }

    // Reads `rect`'s width, whatever `r` is. For example, a width of 400 with a curveFactor of
    // ±0.2 adds 40 below. Negative factors also grow the bottom, by their absolute value.
    private fun addTextCurveToBounds(r: RectF) {
       r.bottom += (rect.width() * abs(curveFactor) * 0.5f)
    }

    // Only the side the offset points to is moved. For example, an offset of (15,-10) extends the
    // right edge by 15 and the top edge up by 10.
    protected fun RectF.addBackOffsetToBounds() {
        if (backOffset.x > 0) {
            this.right += backOffset.x
        } else {
            this.left += backOffset.x
        }
        if (backOffset.y > 0) {
            this.bottom += backOffset.y
        } else {
            this.top += backOffset.y
        }
    }

    // The parsed SVG path before scaling. It is kept so that `calculateCustomPredefinedPathBounds`
    // can rescale from it.
    private var customPredefinedPath: Path? = null
    // The raw SVG path data string. It is serialised and copied, and it also lowers `scaleMIN`.
    private var customPredefinedPathStr: String? = null

    fun hasCustomPath() = customPredefinedPath != null || !customInputPath.isEmpty

    // Does nothing once `customInputPath` holds points. The scaled predefined path lives in
    // `customInputPath` too, so it is computed once and not again on later text changes.
    fun calculateCustomPathBounds() {
        if (customInputPath.isEmpty()) {
            calculateCustomPredefinedPathBounds()
        }
    }

    // Copies the predefined path and scales it uniformly about the origin, so its width becomes
    // 800. For example, a 24-unit wide path is scaled by 800/24≈33.3 on both axes. `rect` then
    // takes the scaled path's bounds, and `smooth` is set to the same path unchanged.
    fun calculateCustomPredefinedPathBounds() {
        val path = customPredefinedPath ?: return
        path.computeBounds(svgRect, false)
        customInputPath.set(path)
        getBounds(bufRect)
        val matrix = Matrix()
        val w = 800f
        matrix.postScale(w / svgRect.width(), w / svgRect.width())
        customInputPath.transform(matrix)
        customInputPath.computeBounds(rect, true)
        Log.d(TAG, "calculateCustomPredefinedPathBounds() called with: rect = $rect")
        smooth.set(customInputPath)
    }

    // Parses SVG path data with Compose's `PathParser` and needs the Android-backed path to reach
    // the platform `Path`. Any other implementation throws.
    fun setCustomPredefinedPath(path: String) {
        customPredefinedPathStr = path
        val data = PathParser().parsePathString(path).toPath()
        if (data !is AndroidPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        val rawPath = data.internalPath
        // The old input path is cleared, so the following call refills it from the new predefined
        // shape.
        customInputPath.reset()
        val newPath = Path()
        newPath.set(rawPath)
        customPredefinedPath = newPath
        calculateCustomPredefinedPathBounds()
    }

    private val TAG = "StagePathLabel"


    // Starts a new drawn path: `rect` shrinks to 1×1 at the touch, alignment switches to LEFT and
    // the first point is stored in element space through `getRealPoint`.
    override fun onInputStart(x: Float, y: Float) {
        reset()
        rect.set(x, y, x + 1, y +1f)
        textAlign = Paint.Align.LEFT
        customInputPath.reset()
        inputLastPoint.set(getRealPoint(x, y))
        customInputPath.moveTo(inputLastPoint.x, inputLastPoint.y)
    }

    // `dx`/`dy` arrive in the same space `getTransformPoint` maps to, so the last point is mapped
    // there, moved, and mapped back before the path is extended. `smooth` and `rect` are rebuilt
    // on every move so the text follows the finger live.
    override fun onInputTranslate(dx: Float, dy: Float) {
        val transformPoint = getTransformPoint(inputLastPoint.x, inputLastPoint.y)
        transformPoint.offset(dx, dy)
        
        val realPoint = getRealPoint(transformPoint.x, transformPoint.y)
        customInputPath.lineTo(realPoint.x, realPoint.y)
        inputLastPoint.set(realPoint)
        smooth.set(smoothPath())
        customInputPath.computeBounds(rect, true)
    }

    private fun getPathByPoints(points: List<PointF>): Path {
        val path = Path()
        val lastPoint = PointF()
        points.forEachIndexed { index, pointF ->
            if (index == 0) {
                path.moveTo(pointF.x, pointF.y)
                lastPoint.set(pointF.x, pointF.y)
                return@forEachIndexed
            }
            // Each point is reached by a quadratic whose control point is the midpoint between it
            // and the previous point.
            path.quadTo((lastPoint.x + pointF.x) / 2f, (lastPoint.y + pointF.y) / 2f, pointF.x, pointF.y)
            lastPoint.set(pointF.x, pointF.y)
        }
        points.forEachIndexed { index, pointF ->
            if (index == 0) {
                path.moveTo(pointF.x, pointF.y)
                return@forEachIndexed
            }
            path.lineTo(pointF.x, pointF.y)
        }
        return path
    }

    // Samples points about every `pathStepLen` units. For example, a 100-unit path with a step of
    // 10 gives count 10 and a spacing of 100/9≈11.1, starting at 0. The loop stops before reaching
    // `length`, so the exact endpoint is not added.
    private fun getPathPoints(path: Path, pathStepLen: Float = 10f):List<PointF> {
        val list = arrayListOf<PointF>()
        val measure = PathMeasure(path, false)
        val length = measure.length
        val count = ceil(length / pathStepLen).toInt()
        val step = length / (count - 1)
        val p = FloatArray(2)
        var distance = 0f
        while (distance < length) {
            measure.getPosTan(distance, p, null)
            list.add(PointF(p[0], p[1]))
            distance += step
        }
        return list
    }

    // Catmull-Rom style smoothing turned into cubic Béziers: each inner segment from p1 to p2
    // takes control points one sixth of the neighbour chords away. The first and last segments
    // lack a neighbour and stay straight lines. Fewer than two points give an empty path.
    fun smoothPathFromPoints(points: List<PointF>): Path {
        if (points.size < 2) return Path()
        val smooth = Path()
        smooth.moveTo(points[0].x, points[0].y)

        for (i in 0 until points.size - 1) {
            val p0 = points.getOrNull(i - 1)
            val p1 = points[i]
            val p2 = points[i + 1]
            val p3 = points.getOrNull(i + 2)

            // segments without both neighbours stay straight
            if (p0 != null && p3 != null) {
                val cx1 = p1.x + (p2.x - p0.x) / 6f
                val cy1 = p1.y + (p2.y - p0.y) / 6f
                val cx2 = p2.x - (p3.x - p1.x) / 6f
                val cy2 = p2.y - (p3.y - p1.y) / 6f

                smooth.cubicTo(cx1, cy1, cx2, cy2, p2.x, p2.y)
            } else {
                smooth.lineTo(p2.x, p2.y)
            }
        }

        return smooth
    }

    // Resamples `customInputPath` evenly before smoothing, so raw touch jitter is averaged out.
    // Paths shorter than 100 get 5 segments (6 points). Longer paths get one segment per 50 units,
    // so a length of 1000 gives 20 segments and 21 points.
    private fun smoothPath (): Path {
        val measure = PathMeasure(customInputPath, false)
        val length = measure.length
        var stepSize: Int = if (length < 100) 5 else (length.toInt() / 50)
        val pos = FloatArray(2)
        val pathPoints = arrayListOf<PointF>()
        for (i in 0..stepSize) {
            val distance = (i * length) / stepSize
            measure.getPosTan(distance, pos, null)
            pathPoints.add(PointF(pos[0], pos[1]))
        }
        return smoothPathFromPoints(pathPoints)
    }

    // Empty paths are ignored, so existing state survives. The padding is 0.8 of the font ascent,
    // so with an ascent of -100 each side gets 80, enough room for glyphs standing on the path.
    private fun setCustomInputPath(path: Path) {
        if (!path.isEmpty) {
            customInputPath.set(path)
            customInputPath.computeBounds(rect, true)
            smooth.set(smoothPath())
            val padding = -textSolidPaint.fontMetrics.ascent * 0.8f
            extraCustomPathPadding = PaddingValues(padding, padding, padding, padding)
        }
    }

    private val inputLastPoint = PointF()
    private val inputPathPaint = Paint().also {
        it.color = Color.RED
        it.strokeWidth = 10f
        it.style = Paint.Style.STROKE
    }

    // Adds the final point, drops any predefined path so the drawn one is the one saved, then
    // returns to HANDLE mode, which notifies the matrix listener.
    override fun onInputEnd(x: Float, y: Float) {
        inputLastPoint.set(getRealPoint(x, y))
        customInputPath.lineTo(inputLastPoint.x, inputLastPoint.y)
        customPredefinedPath = null
        customPredefinedPathStr = null
        setCustomInputPath(customInputPath)
        mode = StageElement.Mode.HANDLE
    }

    // Draws on `smooth` and ignores `r`. The text is repeated with spaces until it is at least as
    // long as the path, then cut one character at a time from the end until it fits. For example,
    // a 1000-long path and a 300-wide text give 4 extra copies, and the string is cut back to at
    // most 1000. Text of zero width draws nothing.
    private fun drawMultilineTextCustomPath(canvas: Canvas, text: String, r: RectF, p: Paint) {
        val measure = PathMeasure(smooth, false)
        val pathLength = measure.length
        val textLen = p.measureText(text)
        // text without width cannot be repeated along the path
        if (textLen <= 0f) return
        val countRepeat = ceil(pathLength / textLen).toInt()
        var str = text
        repeat(countRepeat) {
            str += " $text"
        }
        for (i in str.substring(0).length downTo 1) {
            val str2 = str.substring(0, i)
            if (p.measureText(str2) <= pathLength)  {
                canvas.drawTextOnPath(str2, smooth, 0f, 0f, p)
                break
            }
        }
    }

    // Wraps `text` to `width` with a `StaticLayout` built from the solid paint, so it uses the
    // current font, size and spacing. Each laid-out line becomes an entry in `textLines`.
    fun autoFitIn(width: Float, text: String) {
        val textPaint = TextPaint(textSolidPaint)
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width.toInt()).build()
        val list = arrayListOf<String>()
        // Line slices are consecutive and keep any trailing space or newline, so joining them
        // returns the original string.
        repeat(builder.lineCount) { i ->
            list.add(text.substring(builder.getLineStart(i), builder.getLineEnd(i)))
        }
        setTextLines(list)
    }

    // Lines are joined with "\n", except after a line that already ends in one, so existing breaks
    // are not doubled. The `text` setter then remeasures `rect`.
    fun setTextLines(lines: List<String>) {
        textLines.clear()
        textLines.addAll(lines)
        val builder = StringBuilder()
        for (i in lines.indices) {
            builder.append(lines[i])
            if (i != lines.size - 1 && !lines[i].endsWith("\n")) {
                builder.append("\n")
            }
        }
        text = builder.toString()
    }

    // For lines from `autoFitIn`, joining without a separator gives back the unwrapped text.
    // Otherwise the displayed `text` is returned.
    fun getTextOrigin(): String {
        if (textLines.isNotEmpty()) {
            return textLines.joinToString("")
        }
        return text
    }

    // Base state is restored first. Then the setters replay the saved values, so the paints and
    // `rect` follow. A transparent fill is replaced with white. A custom input path is rebuilt
    // from its saved points, but a non-blank predefined path string is applied afterwards and
    // replaces it. The shader bitmap load starts last.
    fun readFrom(data: StageLabelSerializable) {
        data.basic.restore()
        text =  data.text
        typeFacePath = data.fontPath ?: ""
        fillColor = data.fillColor.toModel().let {
            if (it.color == Color.TRANSPARENT) {
                ElementColorModel(Color.WHITE)
            }else {
                it
            }
        }
        strokeColor = data.strokeColor.toModel()
        backgroundColor = data.backColor.toModel()
        strokeWidth = data.strokeWidth
        lineinterval = data.lineInterval
        letterSpacing = data.letterSpacing
        textSize = data.textSize
        // An out-of-range saved index falls back to LEFT instead of failing the restore.
        textAlign = try {
            Paint.Align.values()[data.textAlign]
        } catch (e: Exception) {
            Paint.Align.LEFT
        }
        cornerRadius = data.cornerRadius
        borderWidth = data.borderWidth
        borderColor = data.borderColor.toModel()
        curveFactor = data.curveFactor
        extraPadding = data.paddingValues.toPaddingValues()
        backOffset = Offset(data.backOffsetX, data.backOffsetY)
        data.shadowConfig?.let {
            shadowConfig = ShadowConfig.fromSerializable(it)
        }
        data.customInputPath?.let {
            if (it.isNotEmpty()) {
                setCustomInputPath(getPathByPoints(it))
            }
        }
        val customPath = data.customPredefinedPath
        if (customPath?.isNotBlank() == true) {
            setCustomPredefinedPath(customPath)
        }
        data.shaderBitmapPath?.let {
            if (it.isNotBlank()) {
                shaderBitmapPath = it
            }
        }
    }

    // Mirrors `readFrom` for the JSON entity, with the same order and the same fallbacks:
    // transparent fill becomes white, and a bad align index becomes LEFT.
    private fun readFromJsonEntity(data: StageLabelJsonEntity) {
        data.restoreFromSerializableEntity()
        text =  data.text
        typeFacePath = data.fontPath
        fillColor = data.fillColor.toColorModel().let {
            if (it.color == Color.TRANSPARENT) {
                ElementColorModel(Color.WHITE)
            }else {
                it
            }
        }
        strokeColor = data.strokeColor.toColorModel()
        backgroundColor = data.backColor.toColorModel()
        strokeWidth = data.strokeWidth
        lineinterval = data.lineInterval
        letterSpacing = data.letterSpacing
        textSize = data.textSize
        textAlign = try {
            Paint.Align.values()[data.textAlign]
        } catch (e: Exception) {
            Paint.Align.LEFT
        }
        cornerRadius = data.cornerRadius
        borderWidth = data.borderWidth
        borderColor = data.borderColor.toColorModel()
        curveFactor = data.curveFactor
        extraPadding = data.paddingValues.toPaddingValues()
        backOffset = Offset(data.backOffsetX, data.backOffsetY)
        data.shadowConfig?.let {
            shadowConfig = ShadowConfig.fromSerializableEntity(it)
        }
        data.customInputPath?.let {
            if (it.isNotEmpty()) {
                setCustomInputPath(getPathByPoints(it))
            }
        }
        val customPath = data.customPredefinedPath
        if (customPath?.isNotBlank() == true) {
            setCustomPredefinedPath(customPath)
        }
        data.shaderBitmapPath?.let {
            if (it.isNotBlank()) {
                shaderBitmapPath = it
            }
        }
    }

    // A non-empty `customInputPath` is saved as points sampled every 5 units, and restored through
    // `getPathByPoints`. For a predefined path, both these points and the SVG string are saved,
    // and on restore the string wins.
    fun getSerializable() = StageLabelSerializable(
        basic = getBasicSerializable(),
        text = text,
        fontPath =  typeFacePath,
        fillColor = fillColor.toSerializable(),
        strokeColor =  strokeColor.toSerializable(),
        backColor =  backgroundColor.toSerializable(),
        strokeWidth = strokeWidth,
        lineInterval =  lineinterval,
        letterSpacing =  letterSpacing,
        textSize = textSize,
        textAlign =  textAlign.ordinal,
        cornerRadius = cornerRadius,
        borderWidth =  borderWidth,
        borderColor =  borderColor.toSerializable(),
        curveFactor =  curveFactor,
        paddingValues =  extraPadding.toArray(),
        backOffsetX =  backOffset.x,
        backOffsetY =  backOffset.y,
        shadowConfig =  shadowConfig.getSerializable(),
        customInputPath = if (!customInputPath.isEmpty) getPathPoints(customInputPath, 5f) else null,
        customPredefinedPath = customPredefinedPathStr,
        shaderBitmapPath = shaderBitmapPath
    )

    // Fills the JSON entity with the same fields and the same 5-unit path sampling as
    // `getSerializable`.
    override fun getJsonEntity(): BasicStageElementJsonEntity {
        val entity = StageLabelJsonEntity()
        getBasicSerializableToEntity(entity)
        entity.text = text
        entity.fontPath = typeFacePath
        entity.fillColor = fillColor.toSerializableEntity()
        entity.strokeColor = strokeColor.toSerializableEntity()
        entity.backColor = backgroundColor.toSerializableEntity()
        entity.strokeWidth = strokeWidth
        entity.lineInterval = lineinterval
        entity.letterSpacing = letterSpacing
        entity.textSize = textSize
        entity.textAlign = textAlign.ordinal
        entity.cornerRadius = cornerRadius
        entity.borderWidth =  borderWidth
        entity.borderColor =  borderColor.toSerializableEntity()
        entity.curveFactor =  curveFactor
        entity.paddingValues =  extraPadding.toArray()
        entity.backOffsetX =  backOffset.x
        entity.backOffsetY =  backOffset.y
        entity.shadowConfig =  shadowConfig.getSerializableEntity()
        entity.customInputPath =if (!customInputPath.isEmpty) getPathPoints(customInputPath, 5f) else null
        entity.customPredefinedPath = customPredefinedPathStr
        entity.shaderBitmapPath = shaderBitmapPath
        return entity
    }

    // Copies through the setters, so the paints, the size key and `rect` update as if each value
    // were set by hand. A custom path is copied before the predefined string, which then replaces
    // it when present. A shader path starts a new load on this label's loader.
    fun copyFrom(src: StageLabel, copyBasicParams: Boolean = true):StageLabel {
        if (copyBasicParams) src.copyBaseParametersTo(this)
        strokeColor = src.strokeColor
        fillColor = src.fillColor
        backgroundColor = src.backgroundColor
        strokeWidth = src.strokeWidth
        lineinterval = src.lineinterval
        letterSpacing = src.letterSpacing
        typeFacePath = src.typeFacePath
        text = src.text
        textAlign = src.textAlign
        textSize = src.textSize
        // A new list, so later `setTextLines` calls on either label do not affect the other.
        textLines = ArrayList<String>().also { it.addAll(src.textLines) }
        // The same map instance is shared, so metadata changes show on both labels.
        metaData = src.metaData
        curveFactor = src.curveFactor
        shadowConfig = src.shadowConfig
        borderColor = src.borderColor
        borderWidth = src.borderWidth
        extraPadding = src.extraPadding.copy()
        cornerRadius = src.cornerRadius
        backOffset = src.backOffset
        if (!src.customInputPath.isEmpty) {
            setCustomInputPath(src.customInputPath)
        }
        src.customPredefinedPathStr?.let {
            if (it.isNotBlank()) {
                setCustomPredefinedPath(it)
            }
        }
        src.shaderBitmapPath?.let {
            if (it.isNotBlank()) {
                this.shaderBitmapPath = it
            }
        }
        return this
    }

    // The copy uses the same loader, so its bitmap fill loads through the same channel.
    fun copy() = StageLabel(loader = loader).also {
        it.copyFrom(this)
    }

    // Created only when `drawDebug` is true at construction. It draws `rect`, the full bounds and
    // the local axes.
    private inner class LabelDebugDrawer {
        private val debugAxisPaint: Paint = Paint().also {
            it.color = Color.CYAN
            it.strokeWidth = 4f
            it.style = Paint.Style.STROKE
        }

        private val debugTextPaint: Paint = Paint().also {
            it.color = Color.CYAN
            it.strokeWidth = 3f
            it.textSize = 40f
            it.style = Paint.Style.STROKE
        }

        /**
         * Overlays `rect` in cyan, the `getBounds` box in green, and red axes from the origin,
         * then prints the rect and the matrix translation above the text.
         */
        fun draw(canvas: Canvas) {
            if (drawDebug) {
                debugAxisPaint.color = Color.CYAN
                canvas.drawRect(rect, debugAxisPaint)
                getBounds(bufRect)
                debugAxisPaint.color = Color.GREEN
                canvas.drawRect(bufRect, debugAxisPaint)
                debugAxisPaint.color = Color.RED
                canvas.drawLine(0f, 0f, 1000f, 0f, debugAxisPaint)
                canvas.drawLine(0f, 0f, 0f, 1000f, debugAxisPaint)
                canvas.drawCircle(0f, 0f, 8f, debugAxisPaint)
                val left = transformationMatrix.getDx()
                val centerText = rect.width()
                val right = 1600 - rect.width()-left
                canvas.drawText("rect: $rect, pos: ($left - $centerText - $right) ${transformationMatrix.getDy()}",
                    20f,
                    -25f,
                    debugTextPaint
                )
            }
        }
    }

    // Defaults for a new label: centred red text at 120 with no stroke, on a white background with
    // a 2-unit border width.
    companion object {
        const val DEFAULT_LINE_INTERVAL = 10
        const val DEFAULT_LETTER_SPACING = 0f
        const val DEFAULT_TEXT_SIZE = 120f
        val DEFAULT_TEXT_ALIGN = Paint.Align.CENTER
        val DEFAULT_FILL_COLOR = ElementColorModel(color = Color.RED)
        val DEFAULT_STROKE_COLOR = ElementColorModel(color = Color.TRANSPARENT)
        val DEFAULT_BACK_COLOR = ElementColorModel(color = Color.WHITE)
        val DEFAULT_BORDER_WIDTH = 2f
        const val DEFAULT_STROKE_WIDTH = 0f

        /**
         * Builds a label on the given loader and restores it from saved data, which also starts
         * any shader bitmap load.
         */
        fun createFrom(data: StageLabelSerializable, loader: StickerLoader) = StageLabel(loader = loader).also {
            it.readFrom(data)
        }

        /**
         * Same as `createFrom`, for the JSON entity form.
         */
        fun createFromSerializableEntity(data: StageLabelJsonEntity, loader: StickerLoader)= StageLabel(loader = loader).also {
            it.readFromJsonEntity(data)
        }
    }
}
