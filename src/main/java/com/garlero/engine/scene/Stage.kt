/*
 * Keeps an ordered list of scene elements that is drawn from first to last, a single selected
 * target, a viewport size and a background element held at index 0. Changes made through the
 * list's add, remove and clear are copied into a StateFlow. Every assignment to target runs one
 * observer, which cleans up the previous selection and updates the frame, the target flow and the
 * callback. Touch and gesture calls go either to the target or to the frame's helpers, and input
 * mode sends them to the element's input handlers instead. Saving writes each element's list index
 * into its meta as zIndex, and restoring adds the elements back and then sorts them by that value.
 */
package com.garlero.engine.scene

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import android.util.Log
import android.view.Gravity

import com.google.gson.Gson
import com.garlero.engine.model.Resolution
import com.garlero.engine.scene.background.BackSerializer
import com.garlero.engine.scene.background.getDrawableWrapper
import com.garlero.engine.scene.background.DrawableWrapper
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.collage.provider.CollageCollectionsProvider
import com.garlero.engine.scene.composition.CompositionElement
import com.garlero.engine.scene.composition.watermark.WaterMarkTemplate
import com.garlero.engine.scene.serialization.BasicStageElementJsonEntity
import com.garlero.engine.scene.serialization.stageSerializeJson
import com.garlero.engine.scene.serialization.CollageElementJsonEntity
import com.garlero.engine.scene.serialization.StageBackgroundElementJsonEntity
import com.garlero.engine.scene.serialization.StageJsonEntity
import com.garlero.engine.scene.serialization.StageJsonSerializableEntity
import com.garlero.engine.scene.serialization.WaterMarkJsonEntity
import com.garlero.engine.scene.shape.ShapeStageElement
import com.garlero.engine.scene.stagehelpers.PositioningHelpers
import com.garlero.engine.scene.sticker.GifStickerMovie
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageLabel
import com.garlero.engine.scene.watermark.StageWaterMark

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.max
import kotlin.properties.Delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class Stage() {
    /**
     * Each height change re-checks the bounds of every element using the current width and the new
     * height.
     */
    var viewPortHeight by Delegates.observable(1024f) { property, oldValue, nv ->
        _elements.forEach { it.checkBounds(viewPortWidth, nv) }
    }
        private set
    /**
     * Each width change re-checks the bounds of every element using the new width and the current
     * height, so setViewPort runs two bounds passes.
     */
    var viewPortWidth: Float by Delegates.observable(1024f) { property, oldValue, nv ->
        _elements.forEach { it.checkBounds(nv, viewPortHeight) }
    }
        private set

    /**
     * Reads refreshDrawingCallback when it is invoked rather than when it is created, so a
     * callback assigned after elements are added is still reached.
     */
    private val stageRefersh: () -> Unit = {
        refreshDrawingCallback?.invoke()
    }

    private val _elementsFlow = MutableStateFlow<List<StageElement>>(emptyList())

    /**
     * A copy-on-write list lets draw and the other loops iterate a snapshot while elements are
     * added or removed. Only remove(element), add(element) and clear emit to the flow. Index-based
     * add, set and sorting change the list without emitting.
     */
    private val _elements = object : CopyOnWriteArrayList<StageElement>() {
        override fun remove(element: StageElement?): Boolean {
            return super.remove(element).also {
                // Emits a fresh copy so collectors never hold the live list. Removing an absent
                // element emits a list equal to the current one, and StateFlow drops values equal
                // to the current one.
                _elementsFlow.tryEmit(ArrayList<StageElement>().also { it.addAll(this) })
            }
        }

        override fun add(element: StageElement): Boolean {
            return super.add(element).also {
                _elementsFlow.tryEmit(ArrayList<StageElement>().also { it.addAll(this) })
            }
        }

        override fun clear() {
            super.clear().also {
                _elementsFlow.tryEmit(arrayListOf())
            }
        }
    }
    /**
     * A delete click removes the selected element through removeElement, which also clears the
     * stage target.
     */
    val frame: StageFrame = StageFrame(stageRefersh).apply {
        listener = object : HelperClickListener {
            override fun onDeleteClick() {
                target?.let {
                    removeElement(it)
                }
            }
        }
    }
    val elementsFlow = _elementsFlow.asStateFlow()
    /**
     * Exposes the live list, so outside add and remove calls still pass through the emitting
     * overrides.
     */
    val elements: MutableList<StageElement> = _elements

    private val _targetStateFlow = MutableStateFlow<StageElement?>(null)
    val targetStateFlow = _targetStateFlow.asStateFlow()
    /**
     * The initial value is taken while the list is still empty, so target starts as null. The
     * cleanup in this observer runs only when the value changes. The frame, flow and callback
     * updates run on every assignment, even when the same element is assigned again.
     */
    var target: StageElement? by Delegates.observable(if (_elements.isEmpty()) null else _elements[0]) { property, oldValue, newValue ->
        if (newValue != oldValue) {
            if (oldValue is CollageElement) {
                oldValue.resetActive(false)
            }
            if (oldValue is BasicStageElement) {
                oldValue.setMatrixChangedListener(null)
            }
        }
        // удаляем пустой label
        if (oldValue is StageLabel && newValue != oldValue) {
            if (oldValue.text.length == 0) {
                // This can run after removeElement has already removed the label. In that case
                // remove returns false and changes nothing.
                _elements.remove(oldValue)
            }
        }
        // удаляем стикер без источника
        if (oldValue is StageSticker && newValue != oldValue) {
            if (oldValue.currentStickerPath == null) {
                _elements.remove(oldValue)
            }
        }
        // The frame only tracks BasicStageElement targets. Any other kind of element leaves
        // frame.target null.
        frame.target = newValue as? BasicStageElement
        // tryEmit on a StateFlow always succeeds. A value equal to the current one is not
        // delivered again.
        _targetStateFlow.tryEmit(newValue)
        // target already holds newValue at this point, so the callback receives the new selection.
        targetChangeCallBack?.invoke(target)
    }
        private set
    var refreshDrawingCallback: (() -> Unit)? = null
    var targetChangeCallBack: ((StageElement?) -> Unit)? = null
    /**
     * Scratch rectangle reused by singletap.
     */
    private val bufRect = RectF()
    private var backgroundDrawable: Drawable? = null

    /**
     * The current background wrapper. Its serializer is what saveJson and save write out for the
     * background.
     */
    private var _backgroundDrawable: DrawableWrapper = DrawableWrapper()

    /**
     * Refers to the same element that setBackElement keeps at index 0 of _elements.
     */
    private var backElement: StageBackgroundElement? = null
    /**
     * Time that findTarget uses to skip elements that are not drawn at that moment.
     */
    var manipulateTime = 0L

    fun supportMultiTransform(): Boolean {
        return target is StageBackgroundElement
    }
    private val positioningHelpers = PositioningHelpers()
    private val viewPortRectF = RectF()
    var showPositioningHelpers = false

    /**
     * The observers clamp every element first. Then collages and the background resize, and
     * elements with layout params that report lockParamsOnRatioChanged are re-aligned to the new
     * size.
     */
    fun setViewPort(width: Float, height: Float) {
        viewPortWidth = width
        viewPortHeight = height
        _elements.forEach {
            // Collages and the background follow the new viewport size
            if (it is CollageElement) {
                it.setDimension(width, height)
            }
            if (it is StageBackgroundElement) {
                it.setNewViewPort(width, height)
            }
            it.layoutParams?.let { param ->
                if (it.lockParamsOnRatioChanged()) {
                    alignElement(it, param)
                }
            }
        }

    }

    fun setResolution(res: Resolution) {
        setViewPort(res.w, res.h)
    }

    /**
     * The order of steps matters. The element is clamped before alignment so that it is aligned by
     * its clamped size, and it is clamped again afterwards because the alignment translation can
     * push it outside. skipLayPararams leaves both the params and the alignment untouched, which
     * lets restores keep saved transforms.
     */
    fun addElement(
        el: StageElement,
        params: LayoutParams = LayoutParams(Gravity.CENTER),
        fromUser: Boolean = true,
        skipLayPararams: Boolean = false
    ) {
        _elements.add(el)
        if (el is BasicStageElement && !skipLayPararams) {
            el.set_layutParams(params)
        }
        el.refreshDrawingCallback = stageRefersh
        checkBounds(el)
        val bounds = RectF()
        el.getBounds(bounds)
        el.transformationMatrix.mapRect(bounds)
        if (!skipLayPararams) {
            alignElement(el, params)
        }

        // Selecting the new element fires the target observer. That can discard the previous
        // target if it was an empty label or a sticker without a path.
        if (fromUser) {
            target = el
        }
        checkBounds(el)
    }

    private fun checkBounds(it: StageElement) {
        it.checkBounds(viewPortWidth, viewPortHeight)
    }

    /**
     * Bounds are read without the transformation matrix and before reset, then the element is
     * moved so that their center meets the viewport center. For example, a viewport of 1080x1920
     * with a bounds center of (100,200) gives a translation of (440,760).
     */
    fun centrate(el: StageElement) {
        checkBounds(el)
        val rf = RectF()
        el.getBounds(rf)
        (el as? BasicStageElement)?.reset()
        el.translate(viewPortWidth / 2f - rf.centerX(), viewPortHeight / 2f - rf.centerY())
    }

    /**
     * Позиционирует элемент по кастомной или относительной позиции
     */
    fun position(el: StageElement, pos: StagePosition) {
        checkBounds(el)
        val rf = RectF()
        el.getBounds(rf)
        (el as? BasicStageElement)?.reset()
        when (pos) {
            is StagePosition.Absolute -> el.translate(
                pos.x, pos.y
            )

            is StagePosition.Relative -> el.translate(
                viewPortWidth * pos.centerXFraction - rf.centerX(),
                viewPortHeight * pos.centerYFraction - rf.centerY()
            )
        }
    }

    /**
     * Uses transformed bounds. Gravity.apply places a rectangle of the element's size inside the
     * viewport, and the element is moved so that its corner meets that rectangle plus dx and dy.
     * NO_GRAVITY leaves the element where it is.
     */
    fun alignElement(el: StageElement, params: LayoutParams) {
        checkBounds(el)
        val rf = RectF()
        el.getBounds(rf)
        el.transformationMatrix.mapRect(rf)
        val viewPortRect = Rect(0, 0, viewPortWidth.toInt(), viewPortHeight.toInt())
        val targetRect = Rect()
        if (params.gravity != Gravity.NO_GRAVITY) {
            Gravity.apply(
                params.gravity,
                rf.width().toInt(),
                rf.height().toInt(),
                viewPortRect,
                targetRect
            )
            // The max keeps the left edge at or right of 0, while vertical movement is not
            // clamped. For example, with gravity LEFT, rf.left 50 and dx -100, the result is
            // max(-150,-50), which is -50, so the left edge lands at 0.
            el.translate(
                max((targetRect.left - rf.left + params.dx), -rf.left),
                targetRect.top - rf.top + params.dy
            )
        }
    }

    fun setTargetElement(el: StageElement) {
        target = el
    }

    /**
     * Clears the selection on every call, even when el was not the target.
     */
    fun removeElement(el: StageElement) {
        _elements.remove(el)
        target = null
    }

    /**
     * Copies are added with the default centered params and with fromUser true, so each copy
     * becomes the target. Null and unlisted types add nothing.
     */
    fun duplicateElement(element: StageElement?) {
        element?.also {
            if (it is StageLabel) addElement(it.copy())
            if (it is CollageElement) addElement(it.copy() as StageElement)
            if (it is StageSticker) addElement(it.copy() as StageElement)
            if (it is GifStickerMovie) addElement(it.copy())
            if (it is ShapeStageElement) addElement(it.copy())
        }
    }
    fun duplicateTarget() {
        duplicateElement(target)
    }

    fun removeAllElements() {
        _elements.clear()
        backElement = null
        target = null
    }

    /**
     * At most one StageBackgroundElement is kept in the list. The new one is inserted at index 0
     * so it draws below everything else, and this index insert does not emit to the flow.
     */
    private fun setBackElement(bd: StageBackgroundElement?) {
        backElement = bd
        if (bd == null) {
            _elements.find { it is StageBackgroundElement }?.let {
                _elements.remove(it)
            }
        } else {
            _elements.find { it is StageBackgroundElement }?.let {
                _elements.remove(it)
            }
            _elements.add(0, bd)
        }
    }

    /**
     * Extra data stored with the stage. It is written as a Base64 parcel on save and replaced only
     * when a restore decodes one.
     */
    var bundle = Bundle()
        private set

    /**
     * A non-null drawable either creates a background element at the viewport size or resets and
     * reuses the existing one. blurOnly then tells that element whether to skip its main back. A
     * null drawable removes the background element.
     */
    private fun set_backgroundDrawable(bd: DrawableWrapper) {
        _backgroundDrawable = bd
        val drawable = bd.drawable
        if (drawable != null) {
            if (backElement == null) {
                setBackElement(StageBackgroundElement(viewPortWidth, viewPortHeight, drawable))
            } else {
                backElement?.reset()
                backElement?.setDrawable(drawable)
            }
            backElement?.setDontDrawMainBack(bd.blurOnly)
        } else {
            setBackElement(null)
        }
    }

    fun setBackGroundDrawableWithParams(drawable: Drawable?, onlyBlur: Boolean = false, serializer: BackSerializer) {
        set_backgroundDrawable(DrawableWrapper(drawable, onlyBlur,  serializer))

    }

    fun resetBackground() {
        set_backgroundDrawable(DrawableWrapper())
    }

    val backgroundSerializer get() = _backgroundDrawable.serializer

    fun getBackgroundDrawable(): Drawable? {
        return _backgroundDrawable.drawable
    }

    private fun setBackgroundDrawable(backgroundDrawable: Drawable?) {
        this.backgroundDrawable = backgroundDrawable
        set_backgroundDrawable(DrawableWrapper(backgroundDrawable, false))
    }

    /**
     * drawBack runs before the loop, and the background element also gets its own draw call at
     * index 0. Positioning helpers are drawn only for a non-background basic target, and only
     * outside input mode.
     */
    fun draw(canvas: Canvas, time: Long) {
        backElement?.drawBack(canvas)
        _elements.forEach {
            it.draw(canvas, time)
        }
        if (showPositioningHelpers && !isInInputMode()) {
            target?.let {
                if (it is BasicStageElement && it !is StageBackgroundElement) {
                    viewPortRectF.set(0f, 0f, viewPortWidth, viewPortHeight)
                    positioningHelpers.draw(canvas, it, viewPortRectF)
                }
            }
        }
        if (DRAW_DEBUG) {
            drawDebugLayers(canvas)
        }
    }

    private val debugPaint = Paint().apply {
        strokeWidth = 20f
        style = Paint.Style.STROKE
        color = Color.RED
    }

    private fun drawDebugLayers(canvas: Canvas) {
        canvas.drawRect(0f, 0f, viewPortWidth, viewPortHeight, debugPaint)
    }

    /**
     * Sums each element's hash onto a constant. Because a sum ignores order, reordering layers
     * alone gives the same value, and overflow wraps around.
     */
    fun getDrawHashCode(time: Long): Int {
        var hash = StageElement.DRAW_HASH_STATIC
        _elements.forEach {
            hash += it.countDrawHashCode(time)
        }
        return hash
    }

    /**
     * The frame is drawn in this separate pass and is left out while the target is in input mode.
     */
    fun drawHelpers(canvas: Canvas, stageTime: Long) {
        if (!isInInputMode()) {
            frame.draw(canvas, stageTime)
        }

    }

    val scale: Float?
        get() {
            return target?.scale
        }

    /**
     * In input mode the delta goes to the element's input handler. Otherwise the move is ignored
     * when fewer pointers are down than the target's minPointerCount, so with a minimum of 2 a
     * one-finger drag does nothing. After a move the target is clamped.
     */
    fun translate(dx: Float, dy: Float, pointerCount: Int = 1) {
        if (isInInputMode()) {
            (target as? StageInputElement)?.onInputTranslate(dx, dy)
        } else {
            if (pointerCount < (target?.minPointerCount ?: 0)) return
            target?.translate(dx, dy)
            target?.checkBounds(viewPortWidth, viewPortHeight)
        }

    }

    /**
     * @return true if target present
     * */
    fun findTarget(x: Float, y: Float): Boolean {
        // findLast picks the topmost element under the point, within a tolerance of 20, that is
        // drawn at manipulateTime and accepts interaction. A miss assigns null and so clears the
        // selection.
        val list = _elements
        val el =
            list.findLast {
                it.contains(
                    x, y, 20f
                ) && it.hasDrawInTime(manipulateTime) && it.supportUserInteraction()
            }
        target = el

        return el != null
    }

    /**
     * Skips the assignment when target is already null, so the observer's frame, flow and callback
     * updates do not run.
     */
    fun resetTarget() {
        if (target != null) {
            target = null
        }
    }

    fun setScale(scale: Float) {
        target?.setScale(scale)
        target?.checkBounds(viewPortWidth, viewPortHeight)
    }

    fun rotate(angle: Float) {
        target?.rotate(angle)
    }

    fun resetHelpers() {
        frame.reseHelpers()
    }

    /**
     * The target handles the tap first. The frame only receives the tap when the target does not
     * consume it.
     */
    fun singletap(x: Float, y: Float) {
        target?.let { target ->
            if (!target.singleTap(x, y)) {
                target.getBounds(bufRect)
                frame.singleTap(x, y)
            }
        }

    }

    /** @return true - hit */
    fun hitHelper(x: Float, y: Float): Boolean {
        // Both the frame and the element are asked before the results are combined with or, so a
        // press can start both the frame handle and the element helper.
        return target?.let { target ->
            val res = frame.hitFrameHandler(x, y)
            val baseRes = if (target is BasicStageElement) target.hitHelper(x, y) else false

            res || baseRes
        } ?: false
    }

    /**
     * Drag progress goes to the frame first and then to a basic target, matching the order used in
     * hitHelper.
     */
    fun helperProgress(x: Float, y: Float) {
        target?.let { target ->
            frame.helperProgress(x, y)
            if (target is BasicStageElement) {
                target.helperProgress(x, y)
            }
        }
    }

    /**
     * Finishes the drag on the frame and on a basic target, in the same order as helperProgress.
     */
    fun helperFinish(x: Float, y: Float) {
        target?.let { target ->
            frame.helperFinish(x, y)
            if (target is BasicStageElement) {
                target.helperFinish(x, y)
            }

        }
    }

    /**
     * Writing zIndex changes each element's meta. The background is left out of the element list
     * and saved with its serializer instead, and elements that are not StageJsonSerializableEntity
     * are skipped.
     */
    fun saveJson(): String {
        _elements.forEachIndexed { index, stageElement ->
            stageElement.meta()["zIndex"] = index.toString()
        }
        return stageSerializeJson.encodeToString(
            StageJsonEntity(
                viewPortWidth = viewPortWidth,
                viewPortHeight = viewPortHeight,
                elements = _elements.filter { it !is StageBackgroundElement }
                    .filterIsInstance<StageJsonSerializableEntity>().map { it.jsonEntity },
                background = backgroundSerializer?.serializeJson()?.copy(
                    element = backElement?.jsonEntity as? StageBackgroundElementJsonEntity
                ),
                bundleStr = serializeBundle()
            )
        )
    }

    fun restoreJson(
        text: String,
        loader: StickerLoader,
        resourceDrawableLoader: ResourceDrawableLoader,
        collageCollectionsProvider: CollageCollectionsProvider
    ) {
        // Empty text does nothing. Restored elements are added to whatever the list already holds,
        // and any exception is printed and leaves the elements added up to that point.
        if (text.length > 0) {
            try {
                val serializable = stageSerializeJson.decodeFromString<StageJsonEntity>(text)
                viewPortWidth = serializable.viewPortWidth
                viewPortHeight = serializable.viewPortHeight
                serializable.elements.forEach {
                    val stageElement = it.deserialize(loader)
                    if (stageElement is CollageElement && it is CollageElementJsonEntity) {
                        stageElement.readFromJsonEntity(it, collageCollectionsProvider)
                    }
                    // skipLayPararams keeps each saved transform, and fromUser false leaves the
                    // current selection unchanged.
                    addElement(
                        el = stageElement,
                        fromUser = false,
                        skipLayPararams = true
                    )
                }
                // The background element state is applied only after set_backgroundDrawable has
                // created or reused backElement inside the callback.
                serializable.background?.let { background ->
                    background.getDrawableWrapper(resourceDrawableLoader.resources, loader) { drw ->
                        drw?.let {
                            set_backgroundDrawable(it)

                            background.element?.let {
                                backElement?.restoreFromSerializableEntity(it)
                            }
                        }
                    }
                }
                serializable.bundleStr?.let {deserializeBundle(it)?.let { bundle = it } }
                // Restores the saved order, with a missing zIndex counting as 0. For example,
                // elements loaded with zIndex values 2, 0 and 1 end up ordered 0, 1, 2. A
                // non-numeric value throws and is caught below.
                if (_elements.size > 1) {
                    _elements.sortBy { it.meta()["zIndex"]?.toInt() ?: 0 }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Walks downward from the target to the nearest element whose transformed bounds intersect the
     * target's and which supports layer change, then swaps the two. For example, if T in
     * [bg,A,B,T] overlaps only A, the list becomes [bg,T,B,A].
     */
    fun targetLayerDown() {
        val targetBounds = RectF()
        val drawableBounds = RectF()
        target?.let {
            if (it.supportLayerChange()) {
                val targetLayerNum = _elements.indexOf(it)

                if (targetLayerNum > -1) {
                    it.getBounds(targetBounds)
                    it.transformationMatrix.mapRect(targetBounds)
                    for (i in (targetLayerNum - 1) downTo 0) {
                        _elements[i].getBounds(drawableBounds)
                        _elements[i].transformationMatrix.mapRect(drawableBounds)
                        // intersect overwrites targetBounds only when it returns true, and the
                        // loop breaks right after that, so later checks still use the full bounds.
                        if (targetBounds.intersect(drawableBounds) && _elements[i].supportLayerChange()) {
                            // меняем местами
                            val temp = _elements[i]
                            _elements[i] = it
                            _elements[targetLayerNum] = temp
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like targetLayerDown, but searches upward for the nearest overlapping element and
     * swaps it with the target.
     */
    fun targetLayerUp() {
        val targetBounds = RectF()
        val drawableBounds = RectF()
        target?.let {
            if (it.supportLayerChange()) {
                val targetLayerNum = _elements.indexOf(it)

                if (targetLayerNum > -1) {
                    it.getBounds(targetBounds)
                    it.transformationMatrix.mapRect(targetBounds)
                    if (_elements.size > targetLayerNum) {
                        for (i in (targetLayerNum + 1) until _elements.size) {
                            _elements[i].getBounds(drawableBounds)
                            _elements[i].transformationMatrix.mapRect(drawableBounds)
                            if (targetBounds.intersect(drawableBounds) && _elements[i].supportLayerChange()) {
                                // меняем местами
                                val temp = _elements[i]
                                _elements[i] = it
                                _elements[targetLayerNum] = temp
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    fun hasDynamicContent(): Boolean = elements.any { it is GifStickerMovie }
    /**
     * Elements that are not GIF stickers count as 0, and an empty list also gives 0.
     */
    fun getLongestDynamicElementDuration(): Int = elements.maxOfOrNull {
        (it as? GifStickerMovie)?.duration ?: 0
    } ?: 0

    /**
     * Input mode depends on the current target. With no target this is false.
     */
    fun isInInputMode() = target?.mode == StageElement.Mode.INPUT
    fun onInputStart(x: Float, y: Float) {
        (target as? StageInputElement)?.onInputStart(x, y)
        Log.d("Stage", "onInputStart() called with: x = $x, y = $y")
    }

    fun onInputFinish(x: Float, y: Float) {
        (target as? StageInputElement)?.onInputEnd(x, y)
        Log.d("Stage", "onInputFinish() called with: x = $x, y = $y")
    }

    companion object {
        // включает отладочную отрисовку границ вьюпорта
        private const val DRAW_DEBUG = false
    }

    /**
     * Marshals the bundle into a parcel and Base64-encodes it on one line. Any failure returns
     * null, and the saved bundleStr is then null.
     */
    private fun serializeBundle(): String? {
        return try {
            val p = Parcel.obtain()
            p.writeBundle(bundle)
            val data = p.marshall()
            val base64 = Base64.encodeToString(data, Base64.NO_WRAP)
            p.recycle()
            base64
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    private fun deserializeBundle(bundleSerialized: String): Bundle? {
        return try {
            val data = Base64.decode(bundleSerialized, Base64.NO_WRAP)
            val parcel = Parcel.obtain()
            parcel.unmarshall(data, 0, data.size)
            // unmarshall leaves the read position at the end of the data, so it is moved back to 0
            // before readBundle.
            parcel.setDataPosition(0)
            val bundle = parcel.readBundle()
            parcel.recycle()
            bundle
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }


    /**
     * Groups elements by type into separate lists with Gson. Composition elements and stage
     * watermarks are stored as JSON strings encoded with stageSerializeJson.
     */
    @Deprecated("Use saveJson instead")
    fun save(): String {
        _elements.forEachIndexed { index, stageElement ->
            val meta = stageElement.meta()
            meta["zIndex"] = index.toString()
        }
        val gson = Gson()
        return gson.toJson(
            StageSerializable(
                viewPortWidth,
                viewPortHeight,
                labels = _elements.filterIsInstance<StageLabel>().map { it.serializable },
                stickers = _elements.filterIsInstance<StageSticker>().map { it.serializable },
                gifMovies = _elements.filterIsInstance<GifStickerMovie>().map { it.serializable },
                collages = _elements.filterIsInstance<CollageElement>().map { it.serializable },
                watermarks = _elements.filterIsInstance<WaterMarkTemplate>()
                    .map { it.serializable },
                shapes = _elements.filterIsInstance<ShapeStageElement>().map { it.serializable },
                _elements.filterIsInstance<CompositionElement>().mapNotNull { element ->
                    (element as? StageJsonSerializableEntity)?.jsonEntity?.let {
                        stageSerializeJson.encodeToString<BasicStageElementJsonEntity>(it)
                    }
                },
                stageWaterMarks = _elements.filterIsInstance<StageWaterMark>().mapNotNull {
                    stageSerializeJson.encodeToString<BasicStageElementJsonEntity>(it.jsonEntity)
                },
                background = backgroundSerializer?.serialize()?.copy(element = backElement?.serializable),
                bundleStr = serializeBundle()
            )
        )
    }

    /**
     * Adds elements type by type, using smallLoader only for stickers, and then sorts by zIndex so
     * the saved layer order replaces the grouped order.
     */
    @Deprecated("Use restoreJson instead")
    fun restore(
        text: String,
        loader: StickerLoader,
        smallLoader: StickerLoader = loader,
        resourceDrawableLoader: ResourceDrawableLoader,
        collageCollectionsProvider: CollageCollectionsProvider
    ) {
        if (text.length > 0) {
            try {
                val gson = Gson()
                val serializable = gson.fromJson(text, StageSerializable::class.java)
                viewPortWidth = serializable.viewPortWidth
                viewPortHeight = serializable.viewPortHeight
                serializable.labels.forEach {
                    addElement(
                        el = StageLabel.createFrom(it, loader),
                        fromUser = false,
                        skipLayPararams = true
                    )
                }
                serializable.stickers.forEach {
                    addElement(
                        el = StageSticker.createFrom(it, smallLoader),
                        fromUser = false,
                        skipLayPararams = true
                    )
                }
                serializable.gifMovies.forEach {
                    addElement(
                        el = GifStickerMovie.createFrom(it, loader),
                        fromUser = false,
                        skipLayPararams = true
                    )
                }
                serializable.collages.forEach {
                    addElement(
                        el = CollageElement.createFrom(it, loader, collageCollectionsProvider),
                        fromUser = false,
                        skipLayPararams = true
                    )
                }
                serializable.watermarks.forEach { wms ->
                    addElement(
                        el = WaterMarkTemplate.createFrom(wms, resourceDrawableLoader),
                        fromUser = false,
                        skipLayPararams = true
                    )
                }
                serializable.shapes.forEach { s ->
                    addElement(
                        el = ShapeStageElement.createFrom(s),
                        fromUser = false,
                        skipLayPararams = true
                    )
                }

                // Each stored string is decoded as a WaterMarkJsonEntity before the element is
                // created from it.
                serializable.stageWaterMarks.forEach {
                    addElement(
                        el = StageWaterMark.createFromSerializeEntity(
                            stageSerializeJson.decodeFromString<WaterMarkJsonEntity>(it),
                            loader
                        ),
                        fromUser = false,
                        skipLayPararams = true
                    )
                }
                serializable.background?.let { background ->
                    background.getDrawableWrapper(resourceDrawableLoader.resources, loader) { drw ->
                        drw?.let {
                            set_backgroundDrawable(it)

                            background.element?.let {
                                // The background element is restored from its saved serializable
                                // data once the wrapper has been applied.
                                backElement?.restore(it)
                            }
                        }
                    }
                }

                serializable.bundleStr?.let {deserializeBundle(it)?.let { bundle = it } }

                // Reorders the type-grouped elements by their saved zIndex, with a missing value
                // counting as 0.
                if (_elements.size > 1) {
                    _elements.sortBy { it.meta()["zIndex"]?.toInt() ?: 0 }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
