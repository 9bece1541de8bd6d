/*
 * A base stage element keeps a fixed local rectangle and places it on the stage through an
 * observable matrix. Scale, rotate and translate gestures post onto that matrix, scale and rotate
 * around the transformed centre, and all three are ignored while transforms are locked. Drawing
 * applies the matrix, then a separate mirror matrix, then an alpha layer, an optional rounded clip
 * and shadow, and the subclass's drawSimple, followed by the helpers. Touch points are mapped back
 * into local space through the inverse matrix. hitHelper must run before helperProgress and
 * helperFinish, because it chooses the active helper that they use. State is saved and loaded
 * through two serialized forms.
 */
package com.garlero.engine.scene

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.CallSuper
import androidx.core.graphics.withClip
import androidx.core.graphics.withRotation
import androidx.core.graphics.withSave

import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.geometry.getDx
import com.garlero.engine.geometry.getDy
import com.garlero.engine.geometry.getRealScale
import com.garlero.engine.geometry.outSet
import com.garlero.engine.geometry.transformPoint
import com.garlero.engine.scene.serialization.BasicStageElementJsonEntity
import com.garlero.engine.templates.entity.toLayoutParams
import com.garlero.engine.templates.entity.toSerializable

abstract class BasicStageElement(x: Float, y: Float, var metaData: HashMap<String, String> = HashMap()) :
    StageElement() {

    override val scaleMAX: Float = 4f
    override val scaleMIN: Float = 0.3f

    /**
     * The getter reads the current scale from the matrix. The setter clamps the target to
     * [scaleMIN, scaleMAX] and posts only the ratio needed to reach it, around the transformed
     * centre. For example, at scale 2 a request for 5 is clamped to 4 and posts a factor of 2.
     */
    protected var _scale: Float
        get() = getRealScale(matrix)
        set(value) {
            if (!isTransformLocked) {
                val b = value.coerceAtMost(scaleMAX).coerceAtLeast(scaleMIN)
                val scale: Float = b / getRealScale(matrix)
                val pivot: PointF = pivotTransformed
                matrix.postScale(scale, scale, pivot.x, pivot.y)
            }
        }

    override var scale: Float
        get() = _scale
        set(value) {
            _scale = value
        }

    override fun checkBounds(w: Float, h: Float) {

    }

    internal var _layutParams: LayoutParams? = null

    override val layoutParams: LayoutParams?
        get() = _layutParams

    fun setLayoutParams(params: LayoutParams) {
        _layutParams = params
    }

    private val transformMatrixCache = Matrix()
    protected val matrix = ObservableMatrix { matrixChangedListener?.invoke() }
    override fun lockParamsOnRatioChanged() = lockLayoutParamsOnRatioChange

    /**
     * Флаг блокировки трансформаций
     */
    var isTransformLocked: Boolean = false
    private val invertMatrixCache = Matrix()
    /**
     * Each read copies the matrix into the same cached object, so a kept reference changes on the
     * next read, and editing it does not move the element.
     */
    private val transformMatrix: Matrix
        get() {
            transformMatrixCache.set(matrix)
            return transformMatrixCache
        }
    override val transformationMatrix: Matrix
        get() = transformMatrix
    /**
     * The inverse is written into one reused cache, so the returned Matrix is overwritten by the
     * next read.
     */
    private val invertMatrix: Matrix
        get() {
            matrix.invert(invertMatrixCache)
            return invertMatrixCache
        }

    var lockLayoutParamsOnRatioChange: Boolean = false

    private val translationPointF = PointF()
    /**
     * Returns one shared PointF holding the matrix's stage offset, and it is refilled on every
     * read.
     */
    val translation: PointF
        get() {
            translationPointF.set(getDx(matrix), getDy(matrix))
            return translationPointF
        }
    private val arr: FloatArray = FloatArray(9)
    override val minPointerCount: Int = 1
    protected open val leftPadding = 20f
    protected open val rightPadding = 20f
    protected open val topPadding = 20f
    protected open val bottomPadding = 20f

    var matrixChangedListener:(()->Unit)? = null

    /**
     * The rectangle is 100×100 at (x, y) in local coordinates, and only the matrix moves it on the
     * stage.
     */
    protected val rect: RectF = RectF(
        x, y, x + 100f, y + 100f
    )
    protected val buf = Rect()

    protected val bufRect = RectF()
    val dC = Paint().apply {
        color = Color.RED
        strokeWidth = 5f
    }

    // Функции Pivotов
    /**
     * Центр элемента, по которому осуществляется поворот
     */
    private val pivot: PointF
        get() = PointF(rect.centerX(), rect.centerY())

    /**
     * This is the rect centre mapped through the matrix, in stage coordinates, so scaling and
     * rotating around it keep the element's centre in place.
     */
    internal val pivotTransformed: PointF
        get() {
            val pivot: PointF = pivot
            return getTransformPoint(pivot.x, pivot.y)
        }

    /**
     * Matrix, mirror, opacity and corner radius all feed the hash. It is doubled when time is
     * inside timeRange, so entering or leaving the visible range changes it even when nothing else
     * moves.
     */
    override fun countDrawHashCode(time: Long): Int {
        var hash = StageElement.DRAW_HASH_STATIC
        matrix.getValues(arr)
        hash += arr.contentHashCode()
        mirrorMatrix.getValues(arr)
        hash += arr.contentHashCode()
        hash += opacity.hashCode() * 31
        hash += roundedCornerRadius.hashCode() * 31
        return if (hasDrawInTime(time)) {
            hash * 2
        } else hash
    }

    override fun meta(): HashMap<String, String> = metaData

    /**
     * Maps a stage point into the element's untransformed local space, where rect and helper boxes
     * live.
     */
    override fun getRealPoint(x: Float, y: Float): PointF = transformPoint(x, y, invertMatrix)
    protected fun getTransformPoint(x: Float, y: Float): PointF = transformPoint(x, y, matrix)

    /**
     * Копирует ограничивающий прямоугольник [rect], но трансформирует точки
     * с помощью [matrix]
     */
    fun getBoundsTransformed(r: RectF) {
        getBounds(r)
        matrix.mapRect(r)
    }

    override fun getBounds(r: RectF) {
        r.set(rect)
    }

    /**
     * The test runs in local space, so a rotated or scaled element is matched on its real outline,
     * not on an axis-aligned stage box.
     */
    override fun contains(x: Float, y: Float, outset: Float): Boolean {
        val realPoint = getRealPoint(x, y)
        getBounds(bufRect)
        bufRect.outSet(outset)
        return bufRect.contains(realPoint.x, realPoint.y)
    }

    /**
     * The translation is posted after the existing transform, so dx and dy are stage units
     * whatever the current scale or rotation.
     */
    override fun translate(dx: Float, dy: Float) {
        if (!isTransformLocked) {
            matrix.postTranslate(dx, dy)
        }
    }

    override fun rotate(angle: Float) {
        if (!isTransformLocked) {
            val pivot: PointF = pivotTransformed
            matrix.postRotate(angle, pivot.x, pivot.y)
        }
    }

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setShadowLayer(16f, 0f, 0f, 0x45000000)
        strokeWidth = 1f
        color = 0x00000000
    }

    override fun supportLayerChange() = true

    /**
     * Сбрасывает матрицу трансформации до единичной
     * После сброса координаты угла [rect] будет (0;0), независимо
     * от начального положения
     *
     */
    fun reset() {
        matrix.reset()
        rect.offsetTo(0f, 0f)
    }

    /**
     * Mirroring builds up in its own matrix that draw applies inside the main one. It flips
     * content without touching bounds, scale or hit testing. With the rect unchanged, two calls in
     * the same direction cancel out.
     */
    fun mirror(horizontally: Boolean = true) {
        if (horizontally) {
            // Flipping about x = 0 and then shifting by left + right maps [left, right] back onto
            // itself, e.g. 30 becomes -30 and then 70 for [0, 100].
            mirrorMatrix.postScale(-1f, 1f)
            mirrorMatrix.postTranslate(rect.left + rect.right, 0f)
        } else {
            // This works like the horizontal case: a flip about y = 0, then a shift by top +
            // bottom.
            mirrorMatrix.postScale(1f, -1f)
            mirrorMatrix.postTranslate(0f, rect.top + rect.bottom)
        }
    }

    private val mirrorMatrix = Matrix()

    /**
     * When false, draw skips every helper, but hit testing through hitHelper still checks them.
     */
    private var isHelpersActive = true
    //Must be call on children`s draw

    @CallSuper
    open fun Canvas.transformCanvasForHelper(action: Canvas.() -> Unit) {

    }

    protected fun setHelpersVisibility(isVisible: Boolean) {
        isHelpersActive = isVisible
    }

    private val clipPath = Path()

    final override fun draw(canvas: Canvas, time: Long) {
        if (!hidden && time in timeRange) {
            // The outer save holds the element matrix and the inner save adds the mirror, so
            // helpers drawn later are both transformed and mirrored.
            canvas.withSave {

                concat(this@BasicStageElement.matrix)
                withSave {
                    concat(mirrorMatrix)
                    // Everything up to restoreToCount is drawn into a layer at the element's
                    // alpha. Helpers are drawn after the layer ends, so they are not faded.
                    val layerSaveCount: Int = canvas.saveLayerAlpha(null, alpha)
                    if(roundedCornerRadius > 0f) {
                        // clipPath is rebuilt only inside doWhenSizeChanged, keyed on
                        // sizeReceiver. The roundedCornerRadius setter zeroes sizeReceiver for
                        // that reason.
                        rect.doWhenSizeChanged(sizeReceiver) {
                            clipPath.reset()
                            clipPath.addRoundRect(
                                rect, roundedCornerRadius, roundedCornerRadius, Path.Direction.CCW
                            )
                        }
                        // The shadow is drawn before clipping so its blur can spread outside the
                        // rounded shape. The paint's fill is fully transparent, so only the shadow
                        // shows.
                        if(drawShadow){
                            canvas.drawPath(clipPath, shadowPaint)
                        }
                        canvas.withClip(clipPath) {
                            drawSimple(canvas, time)
                        }
                    } else  {
                        if(drawShadow) {
                            canvas.drawRect(rect, shadowPaint)
                        }
                        drawSimple(canvas, time)
                    }
                    canvas.restoreToCount(layerSaveCount)
                    if (isHelpersActive) {
                        canvas.transformCanvasForHelper {
                            elementHelpers.forEach { helper ->
                                helper.draw(canvas)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decoration is skipped for hidden or transform-locked elements. The action draws in element
     * space without the mirror.
     */
    override fun decorate(canvas: Canvas, action: (Canvas) -> Unit) {
        if (!hidden && !isTransformLocked) {
            canvas.withSave {
                concat(this@BasicStageElement.matrix)
                action(canvas)
            }
        }
    }

    abstract fun drawSimple(canvas: Canvas, time: Long)

    override fun singleTap(x: Float, y: Float): Boolean {
        return false
    }

    /**
     * The getter derives the value from the integer alpha, so reads come back in 1/255 steps.
     * Setting 0.5 stores alpha 127 and reads back about 0.498. The setter does not clamp.
     */
    open var opacity: Float = 1f
        get() = alpha / 255f
        set(value) {
            field = value
            alpha = (255 * value).toInt()
        }

    private var alpha = 0xff


    /**
     * Время, в течение которого элемент отображается
     */
    var timeRange: LongRange = (0L..Long.MAX_VALUE)

    protected val elementHelpers = ArrayList<ElementHelper>()

    /**
     * A helper is a 150×150 box in the element's local coordinates, drawn rotated about its own
     * centre.
     */
    abstract class ElementHelper(posX: Float, posY: Float) {
        private val paint = Paint().apply {
            color = Color.BLUE
        }

        fun draw(canvas: Canvas) {
            if (shouldShowHelper()) {
                canvas.withRotation(
                    rotation, boundsRect.centerX(), boundsRect.centerY()
                ) { drawHelperIcon(this, boundsRect) }
            }
        }

        abstract fun createStageHelper(x: Float, y: Float): StageElementHelper
        open fun drawHelperIcon(canvas: Canvas, rect: RectF) {
            canvas.drawRect(rect, paint)
        }

        var rotation: Float = 0f

        val boundsRect = RectF(posX, posY, posX + 150f, posY + 150f)

        private val centerPointCache = PointF()
        // This returns one shared PointF that is refilled on each read.
        val centerPoint: PointF
            get() {
                centerPointCache.set(boundsRect.centerX(), boundsRect.centerY())
                return centerPointCache
            }

        // This gate controls both drawing and hit testing of the helper.
        var shouldShowHelper: ()->Boolean = {
            true
        }

        /**
         * Проверяет попадание точки [x],[y] на [boundsRect]
         * в том числе [shouldShowHelper] учитывается в штатном контракте
         * @return
         * [StageElementHelper] или ``null``
         */
        fun hitHelper(x: Float, y: Float): StageElementHelper? {
            return if (shouldShowHelper() && boundsRect.contains(x, y)) {
                createStageHelper(x, y)
            } else null
        }

        fun translate(dx: Float, dy: Float) {
            boundsRect.offset(dx, dy)
        }

        // Moves the box so that it is centred on the given point.
        fun translateTo(x: Float, y: Float) {
            boundsRect.offsetTo(x - boundsRect.width() / 2f, y - boundsRect.height() / 2f)
        }

        fun translateTo(p: PointF) {
            boundsRect.offsetTo(p.x - boundsRect.width() / 2f, p.y - boundsRect.height() / 2f)
        }
    }

    /**
     * This hook lets subclasses map a local point into the space their helpers use. The default
     * returns the point unchanged, and all three helper gesture methods apply it.
     */
    open fun PointF.transformHelperHitPoint(): PointF {
        return this
    }

    override fun hasDrawInTime(time: Long) = time in timeRange

    fun resetTimeRange() {
        timeRange = 0L..Long.MAX_VALUE
    }

    /**
     * Zeroing sizeReceiver goes with the clip rebuild in draw, so the new radius is used on the
     * next frame.
     */
    var roundedCornerRadius = 0f
        set(value) {
            field = value
            sizeReceiver.set(0f, 0f)
        }

    var drawShadow = false

    /**
     * Null fields keep their current values, but metaData is always cleared and
     * lockLayoutParamsOnRatioChange is always overwritten. Unlike restoreFromSerializableEntity,
     * this does not restore rect.
     */
    fun restore(data: BasicStageElementSerializable) {
        if (data.id != null) {
            this.id = data.id!!
        }
        // An array of size 0 or 1 leaves the current matrix as it is.
        if (data.matrix.size > 1) {
            val matrix = Matrix()
            matrix.setValues(data.matrix)
            this.matrix.set(matrix)
        }
        metaData.clear()
        data.metaData?.entries?.forEach {
            this@BasicStageElement.metaData[it.key] = it.value
        }
        if (data.timeRange != null) {
            timeRange = data.timeRange!!
        }
        if (data.layoutParams != null) {
            _layutParams = data.layoutParams
        }
        if(data.alpha != null) {
            alpha  = data.alpha!!
        }
        lockLayoutParamsOnRatioChange = data.lockLayoutParamsOnRatioChange
    }

    fun getBasicSerializable(): BasicStageElementSerializable {
        return BasicStageElementSerializable(
            matrix = FloatArray(9).also { matrix.getValues(it) },
            metaData = HashMap(metaData),
            timeRange = timeRange,
            id = id,
            layoutParams = layoutParams,
            lockLayoutParamsOnRatioChange = lockLayoutParamsOnRatioChange,
            alpha = alpha
        )
    }

    /**
     * Unlike restore, missing fields fall back to defaults: the full time range and alpha 255.
     * Missing layout params keep the current ones.
     */
    fun restoreFromSerializableEntity(data: BasicStageElementJsonEntity) {
        rect.set(data.rect)
        if (data.id != null) {
            id = data.id!!
        }
        matrix.set(data.matrix)
        metaData.clear()
        metaData.putAll(data.metaData)
        timeRange = data.timeRange ?: (0L..Long.MAX_VALUE)
        data.layoutParams?.let { _layutParams = it.toLayoutParams() }
        lockLayoutParamsOnRatioChange = data.lockLayoutParamsOnRatioChange
        alpha = data.alpha ?: 255
    }

    /**
     * Fills the given entity in place. rect and the maps are copied so that later changes to the
     * element do not reach it.
     */
    fun getBasicSerializableToEntity(entity: BasicStageElementJsonEntity) {
        RectF().also {
            it.set(rect)
            entity.rect = it
        }
        // The matrix is copied, like rect, so the entity does not see later transforms.
        entity.matrix = Matrix(matrix)
        entity.metaData = HashMap(metaData)
        entity.timeRange = timeRange
        entity.id = id
        entity.layoutParams = layoutParams?.toSerializable()
        entity.lockLayoutParamsOnRatioChange = lockLayoutParamsOnRatioChange
        entity.alpha = alpha
    }

    fun setTransformMatrix(m: Matrix) {
        matrix.set(m)
    }

    private var activeHelper: StageElementHelper? = null
    /**
     * The point is mapped into local, then helper, space before testing. When nothing is hit,
     * activeHelper becomes null, so later progress and finish calls do nothing.
     */
    fun hitHelper(x: Float, y: Float): Boolean {
        val transformPoint = getRealPoint(x, y).transformHelperHitPoint()
        // Only the first helper that is hit gets started
        val helper = elementHelpers.firstNotNullOfOrNull {
            it.hitHelper(transformPoint.x, transformPoint.y)?.also { helper ->
                helper.onHelperStart(transformPoint.x, transformPoint.y)
            }
        }
        activeHelper = helper
        return helper != null
    }

    /**
     * Progress and finish go only to the helper chosen by hitHelper. activeHelper is not cleared
     * afterwards.
     */
    fun helperProgress(x: Float, y: Float) {
        val point = getRealPoint(x, y).transformHelperHitPoint()
        activeHelper?.onProgress(point.x, point.y)
    }

    fun helperFinish(x: Float, y: Float) {
        val point = getRealPoint(x, y).transformHelperHitPoint()
        activeHelper?.onHelperFinish(point.x, point.y)
    }

    /**
     * Copies the matrix through the cached copy and merges metadata, so keys already on the
     * receiver that the source lacks are kept. Mirror, alpha and timeRange are not copied.
     */
    protected fun copyBaseParametersTo(receiver: BasicStageElement) {
        receiver.setTransformMatrix(transformationMatrix)
        metaData.forEach {
            receiver.metaData[it.key] = it.value
        }
    }

    /**
     * Passed to doWhenSizeChanged in draw, and zeroed when the corner radius changes.
     */
    private val sizeReceiver = PointF()
}
