/*
 * Draws one bitmap inside a rectangular collage cell, placed by a transform matrix that is kept
 * relative to the cell's bounds. Setting an image path loads the bitmap through the loader, and
 * bitmapLoadCall then stores it and runs a one-shot onImageLoaded hook. setBounds refits the
 * matrix whenever the cell changes and fires a one-shot onBoundsSet hook, so centring can wait
 * until both the bitmap and the bounds exist. On API 33+, a LUT filter is drawn through a runtime
 * shader instead of a plain bitmap draw. Serialization stores the matrix values, path, id and
 * filter, and restore replays them through the same setters.
 */
package com.garlero.engine.scene.collage.node

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.garlero.engine.RenderCore
import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.filters.LutFilterData
import com.garlero.engine.filters.LutRuntimeShader
import com.garlero.engine.geometry.getDx
import com.garlero.engine.geometry.getDy
import com.garlero.engine.geometry.getRealScale
import com.garlero.engine.geometry.getRotationAngle
import com.garlero.engine.scene.LutFilterableElement
import com.garlero.engine.scene.serialization.ImageDrawerJsonEntity
import com.garlero.engine.scene.sticker.StickerLoader
import kotlin.math.max
import kotlin.math.min

/**
 * One image cell; matrix maps bitmap pixels to canvas coordinates and bounds is the cell rectangle
 * on the canvas.
 */
open class ImageNodeDrawer(
    private val loader: StickerLoader,
    id: Int,
) : NodeDrawer, LutFilterableElement {
    override val bounds = RectF()
    var id = id
        private set
    override val nodeId: Int
        get() = id

    override val matrix = Matrix()
    /**
     * Scratch matrix where setBounds builds the new transform before copying it into matrix.
     */
    private val bufMatrix = Matrix()
    protected var currentBitmap: Bitmap? = null
    private val p = Paint()
    private var isEditActive = false


    /**
     * True only while an animateTo animator is running; draw then uses alpha 123 instead of 255.
     */
    private var isSemiTransparent = false

    private var debugLayer: DebugLayer? = null

    private val tmpRect = RectF()
    /**
     * Snapshot taken when edit mode starts; setBounds recomputes from it so that repeated resizes
     * during one edit do not compound.
     */
    private val beforeActiveMatrix: Matrix = Matrix()
    private val beforeActiveBounds: RectF = RectF()

    /**
     * Current zoom factor derived from matrix, compared against scaleMIN and scaleMAX.
     */
    override val scale: Float
        get() {
            return getRealScale(matrix)
        }

    var currentImagePath: String? = null
        set(value) {
            // A null or empty path is stored without loading, and the current bitmap is kept.
            if (value.isNullOrEmpty()) {
                field = value
                return
            }
            // A load starts only when the path changes, so assigning the same path twice does not
            // reload or re-fire onImageLoaded.
            if (value != field) {
                loader.load(value, {}, bitmapLoadCall)
            }
            field = value
        }

    var currentLutFilter: LutFilterData? = null
        private set

    override val currentFilterId: String
        get() = currentLutFilter?.id ?: ""

    // The LUT shader is only available on API 33+
    private val lutRuntimeShader: LutRuntimeShader? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            LutRuntimeShader()
        } else {
            null
        }
    }

    override var lutFilterIntensity: Float = 1.0f
        set(value) {
            // The stored value is clamped to 0..1, for example 1.5 becomes 1.
            field = value.coerceIn(0f, 1f)
            if (Build.VERSION.SDK_INT >= 33) {
                lutRuntimeShader?.setIntensity(value)
            }
        }

    private val lutPointReceiver = PointF()

    /**
     * Turning edit mode on snapshots matrix and bounds, and setBounds recomputes from that
     * snapshot until edit mode is turned off.
     */
    fun setEditActive(isActive: Boolean) {
        this.isEditActive = isActive
        if (isActive) {
            beforeActiveMatrix.set(matrix)
            beforeActiveBounds.set(bounds)
        }
    }

    private fun checkPreventScale(rect: RectF, target: RectF): Boolean {
        if (rect.left > target.left) return true
        if (rect.top > target.top) return true
        if (rect.right < target.right) return true
        if (rect.bottom < target.bottom) return true
        return false
    }

    /**
     * Refits matrix so the bitmap follows a new cell rectangle and keeps covering it. Example:
     * source 100x100 centred at (50,50), r 200x100 centred at (100,50). dx=-50, so the image
     * shifts right by 50. The widths differ, so the scale is dx1=2, capped at 4/scale, about r's
     * centre. If the mapped bitmap is then 150 wide against r's 200, the ratio 0.75 triggers an
     * extra scale of 1/0.75.
     */
    override fun setBounds(r: RectF) {
        val source = if (isEditActive) {
            beforeActiveBounds
        } else {
            bounds
        }
        // In edit mode the matrix is first reset to the snapshot; this happens even when r is
        // empty and the method returns early.
        if (isEditActive) {
            matrix.set(beforeActiveMatrix)
        }
        bufMatrix.set(matrix)


        if (r.width() <= 0 || r.height() <= 0) {
            return
        }
        val b = currentBitmap
        if (b != null) {
            // With zero source width there is nothing to scale from, so only the bounds are
            // stored.
            if (source.width() > 0) {
                val dx = source.centerX() - r.centerX()
                val dy = source.centerY() - r.centerY()

                val dx1 = r.width() / source.width()
                val dy1 = r.height() / source.height()
                // When the widths are equal, the height ratio is used instead.
                val maxScale =
                    (if (source.width() == r.width()) dy1 else dx1).coerceAtMost(scaleMAX / scale)

                bufMatrix.postTranslate(-dx, -dy)
                bufMatrix.postScale(maxScale, maxScale, r.centerX(), r.centerY())
                tmpRect.set(0f, 0f, b.width.toFloat(), b.height.toFloat())
                bufMatrix.mapRect(tmpRect)

                // Scale up again if the mapped image no longer covers the new bounds
                val currentScaleAdjust = min(
                    tmpRect.width() / r.width(),
                    tmpRect.height() / r.height()
                )
                if (currentScaleAdjust < 1f) {
                    bufMatrix.postScale(
                        1 / currentScaleAdjust,
                        1 / currentScaleAdjust,
                        r.centerX(),
                        r.centerY()
                    )
                }
                matrix.set(bufMatrix)
                this.bounds.set(r)
            } else {
                this.bounds.set(r)
            }
        } else {
            this.bounds.set(r)
        }
        // The hook runs once with the new bounds and is then cleared, which is how
        // setImagePathWithCentrating defers centring until bounds exist.
        onBoundsSet?.let {
            it.invoke(this.bounds)
            onBoundsSet = null
        }
    }

    /**
     * Swaps the ids of the two drawers, so each one takes the other's nodeId.
     */
    internal fun replaceIdWith(d: ImageNodeDrawer) {
        val dId = d.id
        d.id = id
        id = dId
    }

    fun mirror() {
        // Post-multiplied, so the horizontal flip about the cell centre is applied on top of the
        // existing transform.
        matrix.postScale(-1f, 1f, bounds.centerX(), bounds.centerY())
    }

    /**
     * Centres only when both a bitmap and non-empty bounds exist; otherwise it does nothing.
     */
    fun tryCentrate() {
        val b = currentBitmap
        if (b != null && bounds.width() > 0f && bounds.height() > 0f) {
            centrate(b.width.toFloat(), b.height.toFloat())
        }
    }

    private val bufRect = RectF()
    /**
     * Writes into target the same fill-centre transform that centrate applies, for arbitrary
     * bounds; animateTo uses it for the destination.
     */
    private fun getCentratingParams(w: Float, h: Float, bounds: RectF, target: Matrix) {
        target.reset()
        bufRect.set(0f, 0f, w, h)
        val maxScale = (bounds.width() / bufRect.width()).coerceAtLeast(
            bounds.height() / bufRect.height()
        )
        target.postTranslate(
            -(bufRect.centerX() - bounds.centerX()),
            -(bufRect.centerY() - bounds.centerY())
        )
        target.postScale(maxScale, maxScale, bounds.centerX(), bounds.centerY())
    }

    /**
     * Replaces matrix with a fill transform. The larger of the two ratios makes the bitmap cover
     * the bounds on both axes. Example: a 400x200 bitmap in 100x100 bounds gives max(0.25,
     * 0.5)=0.5, so the bitmap maps to 200x100. The bitmap centre is first moved onto the bounds
     * centre and then scaled about it.
     */
    private fun centrate(w: Float, h: Float) {
        matrix.reset()
        bufRect.set(0f, 0f, w, h)
        val maxScale = (bounds.width() / bufRect.width()).coerceAtLeast(
            bounds.height() / bufRect.height()
        )
        matrix.postTranslate(
            -(bufRect.centerX() - bounds.centerX()),
            -(bufRect.centerY() - bounds.centerY())
        )
        matrix.postScale(maxScale, maxScale, bounds.centerX(), bounds.centerY())
    }

    private var onImageLoaded: ((Bitmap) -> Unit)? = null
    /**
     * The hook is installed before the path is assigned, so it is already in place when
     * bitmapLoadCall runs. If the path equals the current one, no load starts and the hook stays
     * pending.
     */
    fun setImagePathWithCentrating(path: String) {
        onImageLoaded = {
            if (bounds.width() > 0 && bounds.height() > 0) {
                centrate(it.width.toFloat(), it.height.toFloat())
            } else {
                // No bounds yet, so centring waits for the next setBounds call.
                onBoundsSet = { _ ->
                    centrate(it.width.toFloat(), it.height.toFloat())
                }
            }
        }
        currentImagePath = path
    }

    /**
     * Swaps the bitmap without touching the path or matrix, so later serialization still records
     * the old path.
     */
    fun replaceBitmap(b: Bitmap) {
        currentBitmap = b
    }

    /**
     * Loader callback; stores the bitmap, then runs and clears the one-shot onImageLoaded hook.
     */
    private val bitmapLoadCall: (Bitmap) -> Unit = {
        currentBitmap = it

        if (onImageLoaded != null) {
            onImageLoaded?.invoke(it)
            onImageLoaded = null
        }
    }

    private val TAG = "CollageNodeDrawer"
    /**
     * With no bitmap, the canvas is filled grey; otherwise the bitmap is drawn through matrix, or,
     * on API 33+ with a real filter, through the LUT shader.
     */
    override fun draw(canvas: Canvas) {
        val b = currentBitmap
        if (b != null) {
            if (isSemiTransparent) {
                p.alpha = 123
            } else {
                p.alpha = 255
            }
            if (Build.VERSION.SDK_INT >= 33) {
                currentLutFilter?.let { filter ->
                    if (!filter.isNoFilter) {
                        lutRuntimeShader?.let { shader ->
                            shader.updateShaderMatrix(matrix)
                            shader.myShader.setFloatUniform(
                                "iResolution",
                                bounds.width(),
                                bounds.height()
                            )
                            shader.myShader.setFloatUniform(
                                "imageResolution",
                                b.width.toFloat(),
                                b.height.toFloat()
                            )

                            // The image bitmap is passed to the shader under doWhenSizeChanged,
                            // keyed on bounds and lutPointReceiver; setLutFilter resets that
                            // receiver to (0,0).
                            doWhenSizeChanged(bounds, lutPointReceiver) {
                                shader.setImageBitmap(b)
                            }
                            // The shader paint fills the whole cell rectangle instead of drawing
                            // the bitmap.
                            canvas.drawRect(
                                bounds,
                                shader.paint
                            )

                            debugLayer?.let {
                                it.draw(canvas)
                            }
                            // Returns early so the plain drawBitmap below is skipped when the
                            // filter path drew.
                            return
                        }
                    }
                }
            }
            canvas.drawBitmap(b, matrix, p)
        } else {
            canvas.drawColor(Color.GRAY)
        }
        debugLayer?.let {
            it.draw(canvas)
        }
    }


    override fun translate(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
    }

    /**
     * Sets an absolute zoom, clamped to 0.4..4, about the cell centre. Example: current scale 2
     * and value 10 give a target of 4, so the post-scale factor is 4/2=2.
     */
    override fun setScale(value: Float) {
        val targetScale = max(
            min(scaleMAX, value),
            scaleMIN
        )
        val newScale = targetScale / getRealScale(matrix)
        matrix.postScale(newScale, newScale, bounds.centerX(), bounds.centerY())
    }

    private var onBoundsSet: ((RectF) -> Unit)? = null
    private val scaleMAX: Float = 4f
    private val scaleMIN: Float = 0.4f

    /**
     * Gson form of one drawer; matrix holds the nine Matrix values in getValues order.
     */
    data class ImageDrawerSerializable(
        @SerializedName("matrix")
        val matrix: FloatArray,
        @SerializedName("imgPath")
        val imgPath: String?,
        @SerializedName("id")
        val id: Int?,

        @SerializedName("filterId")
        val filterId: String? = null,
        @SerializedName("filterIntensity")
        val filterIntensity: Float = 1.0f,
    )

    fun serialize(): ImageDrawerSerializable {
        val values = FloatArray(9)
        matrix.getValues(values)
        return ImageDrawerSerializable(
            matrix = values,
            imgPath = currentImagePath,
            id = id,
            filterId = currentLutFilter?.id,
            filterIntensity = lutFilterIntensity,
        )
    }

    /**
     * Same fields as serialize, packaged in the JSON entity type.
     */
    fun serializeToJson(): ImageDrawerJsonEntity {
        val values = FloatArray(9)
        matrix.getValues(values)
        return ImageDrawerJsonEntity(
            matrix = values,
            imgPath = currentImagePath,
            id = id,
            filterId = currentLutFilter?.id,
            filterIntensity = lutFilterIntensity,
        )
    }

    /**
     * The id falls back to 0 when absent. Assigning the path goes through its setter, so a changed
     * non-empty path starts a bitmap load.
     */
    fun restore(params: ImageDrawerSerializable) {
        id = params.id ?: 0
        val mat = Matrix()
        mat.setValues(params.matrix)
        matrix.set(mat)

        currentImagePath = params.imgPath

        // The filter is looked up through the provider callback and applied only on API 33+. The
        // intensity is stored right away regardless of API level or lookup result.
        params.filterId?.let { filterId ->
            RenderCore.filtersProvider?.getFilterById(filterId) { filter ->
                if (Build.VERSION.SDK_INT >= 33) {
                    setLutFilter(filter, params.filterIntensity, RenderCore.appContext)
                }
            }
            lutFilterIntensity = params.filterIntensity
        }
    }

    fun restore(params: ImageDrawerJsonEntity) {
        id = params.id ?: 0
        val mat = Matrix()
        mat.setValues(params.matrix)
        matrix.set(mat)

        currentImagePath = params.imgPath

        params.filterId?.let { filterId ->
            RenderCore.filtersProvider?.getFilterById(filterId) { filter ->
                if (Build.VERSION.SDK_INT >= 33) {
                    setLutFilter(filter, params.filterIntensity, RenderCore.appContext)
                }
            }
            lutFilterIntensity = params.filterIntensity
        }
    }

    /**
     * Builds a new drawer from this one's serialized state. Its path starts null, so restore
     * triggers a fresh load instead of sharing currentBitmap.
     */
    fun copy(): ImageNodeDrawer {
        val ser = serialize()
        val d = ImageNodeDrawer(
            loader,
            id,
        ).apply {
            restore(ser)
        }
        return d
    }

    /**
     * Returns an unstarted 2-second animator that moves matrix from its current state to the
     * fill-centre transform for newBounds; bounds are not changed. currentBitmap must be non-null,
     * or the !! throws.
     */
    fun animateTo(newBounds: RectF): ValueAnimator {
        val tmpMatrixTo = Matrix()
        getCentratingParams(
            currentBitmap!!.width.toFloat(),
            currentBitmap!!.height.toFloat(),
            newBounds,
            tmpMatrixTo
        )
        val tmpMatrixFrom = Matrix()
        tmpMatrixFrom.set(matrix)


        Log.d(
            TAG,
            "animateTo START FROM: " + "fdx: ${getDx(tmpMatrixFrom)} fdy:${getDy(tmpMatrixFrom)} fs:${
                getRealScale(
                    tmpMatrixFrom
                )
            } fr:${getRotationAngle(tmpMatrixFrom)}"
        )
        Log.d(
            TAG,
            "animateTo START TO: " + "fdx: ${getDx(tmpMatrixTo)} fdy:${getDy(tmpMatrixTo)} fs:${
                getRealScale(
                    tmpMatrixTo
                )
            } fr:${getRotationAngle(tmpMatrixTo)}"
        )
        val animatorSet = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isSemiTransparent = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isSemiTransparent = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Each frame rebuilds matrix from scratch. Rotation, scale and translation are each
            // interpolated linearly, for example scale from 1 to 2 at v=0.5 gives 1.5. They are
            // then composed as rotate, then scale, then translate.
            addUpdateListener {
                val v = it.animatedValue as Float
                val m = this@ImageNodeDrawer.matrix
                m.reset()
                val s = (getRealScale(tmpMatrixTo) - getRealScale(tmpMatrixFrom)) * v + getRealScale(
                    tmpMatrixFrom
                )
                val r =
                    (getRotationAngle(tmpMatrixTo) - getRotationAngle(tmpMatrixFrom)) * v + getRotationAngle(
                        tmpMatrixFrom
                    )
                m.setRotate(r)
                m.postScale(s, s)
                m.postTranslate(
                    (getDx(tmpMatrixTo) - getDx(tmpMatrixFrom)) * v + getDx(tmpMatrixFrom),
                    (getDy(tmpMatrixTo) - getDy(tmpMatrixFrom)) * v + getDy(tmpMatrixFrom)
                )

                Log.d(
                    TAG,
                    "animateTo PROGRESS: " + "fdx: ${getDx(m)} fdy:${getDy(m)} fs:${
                        getRealScale(
                            m
                        )
                    } fr:${getRotationAngle(m)}"
                )
            }
        }
        return animatorSet
    }

    /**
     * Stores the filter and intensity. The LUT bitmap reaches the shader only when both the filter
     * and the context are non-null, and only if the shader exists (API 33+). A null filter makes
     * draw fall back to drawBitmap.
     */
    override fun setLutFilter(filter: LutFilterData?, intensity: Float, context: Context?) {
        currentLutFilter = filter
        lutFilterIntensity = intensity
        filter?.let {
            context?.let { ctx ->
                it.getFilterBitmap(ctx).let { b ->
                    lutRuntimeShader?.setLutBitmap(b)
                }
                lutPointReceiver.set(0f, 0f)
            }
        }
    }

    /**
     * Overlay that outlines the cell, prints its corner coordinates, and marks the bitmap centre.
     */
    inner class DebugLayer {
        val pColor = Color.RED
        private val p =
            Paint()
                .apply {
                    this.color = pColor
                    this.strokeWidth = 4f
                    this.style = Paint.Style.STROKE
                }
        private val p2 = Paint().apply {
            this.color = pColor
            this.style = Paint.Style.FILL
        }
        private val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 40f
        }

        fun draw(canvas: Canvas) {
            canvas.drawRect(bounds, p)

            run {
                val text = "(${bounds.left},${bounds.top})"
                val textW = textPaint.measureText(text)
                canvas.drawText(text, bounds.left + 20f, bounds.top + 60f, textPaint)
            }
            run {
                // Bottom-left label, placed 20px in from the left edge and 20px above the bottom.
                val text = "(${bounds.left},${bounds.bottom})"
                val textW = textPaint.measureText(text)
                canvas.drawText(text, bounds.left + 20f, bounds.bottom - 20f, textPaint)
            }
            run {
                val text = "(${bounds.right},${bounds.top})"
                val textW = textPaint.measureText(text)
                // Right-side labels are shifted left by their measured width so they end 20px
                // inside the right edge.
                canvas.drawText(
                    text,
                    bounds.right - textW - 20f,
                    bounds.top + 60f,
                    textPaint
                )
            }
            run {
                val text = "(${bounds.right},${bounds.bottom})"
                val textW = textPaint.measureText(text)
                canvas.drawText(
                    text,
                    bounds.right - textW - 20f,
                    bounds.bottom - 20f,
                    textPaint
                )
            }



            val matrix = this@ImageNodeDrawer.matrix
            val img = this@ImageNodeDrawer
            // The canvas is transformed by the image matrix so the dot is drawn at the bitmap
            // centre in bitmap coordinates; restoreToCount undoes this even if drawing throws.
            val saved: Int = canvas.save()
            canvas.concat(matrix)
            try {
                canvas.drawCircle(
                    (img.currentBitmap?.width ?: 0) / 2f,
                    (img.currentBitmap?.height ?: 0) / 2f,
                    60f,
                    p2
                )
            } finally {
                canvas.restoreToCount(saved)
            }
        }
    }
}
