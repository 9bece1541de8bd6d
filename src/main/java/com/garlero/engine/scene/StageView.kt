/*
 * Renders a Stage scaled from its own viewport units to this view's measured size, and turns touch
 * input into stage operations. Each draw stamps the stage time when autoSetTime is set, draws the
 * stage and, unless disabled, its helpers, then schedules the next frame, so the view redraws
 * continuously while visible. Every touch event goes to a gesture, a scale and a rotation
 * detector. onDown decides whether the gesture grabbed a helper (helperHit), which then blocks
 * pan, zoom and rotate until the finger lifts and onTouchFinish resets it.
 */
package com.garlero.engine.scene

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.garlero.engine.R
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.util.RotationGestureDetector

/**
 * When autoSetTime is true, every draw writes the wall-clock time into stageTime. When accelerated
 * is true, the view asks for a hardware layer.
 */
class StageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, private val autoSetTime: Boolean, private val accelerated: Boolean) : View(context, attrs, defStyleAttr) {
    /**
     * onMagnifierStart comes from onDown in input mode, progress from onScroll and end from
     * onTouchFinish. The coordinates are view pixels, not stage units.
     */
    interface MagnifierListener {
        fun onMagnifierStart(x: Float, y: Float)
        fun onMagnifierEnd()
        fun onMagnifierProgress(x: Float, y: Float)
    }

    /**
     * Invoked from the stage's target-change callback, before targetChaged.
     */
    var targetListener: ((StageElement)-> Unit) ?= null
    var magnifierListener : MagnifierListener?= null
    /**
     * While true, positioning helpers are shown from a single-pointer ACTION_DOWN until ACTION_UP.
     */
    private var showPositioners = true

    companion object {
        const val HIGH_RATE_COOLDOWN_TIME = 1000L
        const val LOW_MODE_FPS = 5
    }
    fun setPositionersEnabled(enabled: Boolean) {
        showPositioners = enabled
    }

    private val TAG = "StageView"
    /**
     * While gone, draw returns early and does not schedule the next frame, so the redraw loop
     * stops. The post here restarts it once gone is cleared.
     */
    fun setGone(value: Boolean) {
        gone = value
        postInvalidateOnAnimation()
    }

    /**
     * With controlStageAspect false the stage keeps its own viewport. draw and the toStage
     * conversions always read the stage's viewport, not these fields.
     */
    private fun setStageAspect() {
        if (controlStageAspect) {
            stage.setViewPort(viewPortWidth, viewPortHeight)
        }
    }

    /**
     * These constructors default autoSetTime and accelerated to false.
     */
    constructor(context: Context) : this(context, null, 0, false, false)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, false, false)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, false, false)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, autoSetTime: Boolean): this(context, attrs, defStyleAttr, autoSetTime, false)

    /**
     * Changing these directly does not reach the stage. Only setAspectRatio or assigning a stage
     * pushes them.
     */
    var viewPortWidth = 1024f
    var viewPortHeight = 1024f
    var targetChaged: (() -> Unit)? = null
    var controlStageAspect = true
    var stage = Stage()
        set(value) {
            // Reassigning an equal stage skips the rewiring below.
            if (value == field) return

            // The field is assigned first so that the drawables, viewport and callbacks below
            // apply to the new stage.
            field = value
            field.frame.setResizeDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_frame_scale, context.theme))
            field.frame.setRotateDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_frame_rotate, context.theme))
            field.frame.setMoveDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_frame_move, context.theme))
            setStageAspect()
            // Lets the stage request a redraw on its own.
            field.setRefreshDrawingCallback {
                postInvalidateOnAnimation()
            }
            field.setTargetChangeCallBack {
                Log.d(TAG, "Set target: t = $it $this")
                targetListener?.invoke(it)
                targetChaged?.invoke()
            }
        }

    init {
        // Runs the setter so the initial stage gets its drawables, viewport and callbacks.
        stage = Stage()
    }


    fun addElement(el: StageElement, params: LayoutParams, fromUser: Boolean = true) {
        stage.addElement(el, params, fromUser)
        postInvalidateOnAnimation()
    }

    fun removeElement(el: StageElement) {
        stage.removeElement(el)
        postInvalidateOnAnimation()
    }

    fun hideFrame() {
        stage.resetTarget()
        postInvalidateOnAnimation()
    }

    /**
     * This runs after the stage initializer and the earlier init block.
     */
    init {
        if (accelerated) {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
    }


    private var disabled = false
    fun setDisabled(v: Boolean) {
        disabled = v
        postInvalidateOnAnimation()
    }
    /**
     * At 60 or above, frames follow vsync. Below that they are delayed by 1000/fps ms, so fps = 5
     * gives a 200 ms gap.
     */
    var fps = 120f

    private var gone = false

    /**
     * Every assignment forwards the time to the stage and requests a frame.
     */
    var stageTime = 0L
        set(value) {
            field = value
            stage.setManipulateTime(value)
            postInvalidateOnAnimation()
        }


    /**
     * Reusing one Runnable lets removeCallbacks drop a pending refresh, so at most one delayed
     * refresh is queued.
     */
    private val refreshRunnable = Runnable {
        postInvalidateOnAnimation()
    }

    override fun draw(canvas: Canvas) {
        if (gone) return

        if (autoSetTime) {
            stageTime = System.currentTimeMillis()
        }
        super.draw(canvas)

        // With a measured width of 512 and a viewport width of 1024, scX is 0.5, so stage x 1024
        // lands at pixel 512.
        val scX = (measuredWidth.toFloat() / stage.viewPortWidth)
        val scY = (measuredHeight.toFloat() / stage.viewPortHeight)

        // The canvas is restored in finally, so the scale is undone even if stage drawing throws.
        val saved = canvas.save()

        canvas.scale(scX, scY, 0f, 0f)
        try {
            stage.draw(canvas, stageTime)
            if (!disabled) {

                stage.drawHelpers(canvas, stageTime)
            }
        } finally {
            canvas.restoreToCount(saved)
        }

        // Below 60 fps the next frame is scheduled with a delay instead of on the next vsync
        if (fps < 60) {
            removeCallbacks(refreshRunnable)
            postDelayed(refreshRunnable, (1000f / fps).toLong())
        } else {
            postInvalidateOnAnimation()
        }

    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // While a helper is grabbed, scrolling returns false and the drag goes to
            // helperProgress in onTouchEvent instead.
            if (!helperHit) {
                // The scroll distances are previous minus current position, so they are negated to
                // move the content with the finger.
                stage.translate(-toStageX(distanceX), -toStageY(distanceY), e2.pointerCount)
                if (stage.isInInputMode && magnifierListener!= null) {
                    magnifierListener?.onMagnifierProgress(e2.x, e2.y)
                }
                postInvalidateOnAnimation()
                return true
            }

            return false
        }

        // Checks run in this order: helper hit, then input mode, then target search.
        override fun onDown(e: MotionEvent): Boolean {
            if (stage.hitHelper(toStageX(e.x), toStageY(e.y))) {
                helperHit = true
                return true
            }

            if (stage.isInInputMode) {
                stage.onInputStart(toStageX(e.x), toStageY(e.y))
                magnifierListener?.onMagnifierStart(e.x, e.y)
                return true
            } else {
                // check highlight
                val result = stage.findTarget(toStageX(e.x), toStageY(e.y))
                postInvalidateOnAnimation()
                return result
            }
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The target is searched again at the tap point, and doubleTapListener only hears
            // about a hit.
            val result = stage.findTarget(toStageX(e.x), toStageY(e.y))
            postInvalidateOnAnimation()
            if (result) {
                stage.target?.let {
                    doubleTapListener?.invoke(it)
                }
            }
            return result
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            stage.singletap(toStageX(e.x), toStageY(e.y))

            postInvalidateOnAnimation()
            return super.onSingleTapUp(e)
        }
    })
    private var scaleInProgress = false
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        // Holds the stage scale at gesture start. super.onScale returns false, so the detector
        // keeps scaleFactor relative to the start. For example, scale 2 with the finger span
        // doubled gives 4.
        private var scaleBuf = 1f
        override fun onScaleBegin(gesture: ScaleGestureDetector): Boolean {
            scaleBuf = stage.scale ?: 1f
            scaleInProgress = true
            return super.onScaleBegin(gesture)
        }

        override fun onScale(gesture: ScaleGestureDetector): Boolean {
            Log.d(TAG, "onScale: ${gesture.scaleFactor}")
            if (!helperHit) {
                stage.scale = scaleBuf * gesture.scaleFactor
            }

            postInvalidateOnAnimation()

            return super.onScale(gesture)
        }

        override fun onScaleEnd(gesture: ScaleGestureDetector) {
            scaleInProgress = false
            super.onScaleEnd(gesture)
        }
    })

    var doubleTapListener: ((StageElement)-> Unit)? = null

    /**
     * Rotation is blocked while a helper is grabbed, but a redraw is always requested.
     */
    private val rotateDetector = RotationGestureDetector { gesture ->
        Log.d(TAG, "angle : ${gesture.angle}")
        if (!helperHit) {
            stage.rotate(gesture.angle)
        }
        postInvalidateOnAnimation()
        true
    }

    /**
     * x and y are in stage units. helperFinish runs before resetHelpers, and helperHit is cleared
     * last, so the next gesture starts fresh.
     */
    private fun onTouchFinish(x: Float, y: Float) {
        if (stage.isInInputMode) {
            stage.onInputFinish(x, y)
            magnifierListener?.onMagnifierEnd()
        }

        // A background element never stays selected after the finger lifts.
        if (stage.target is StageBackgroundElement) {
            stage.resetTarget()
        }

        stage.helperFinish(x, y)

        stage.resetHelpers()
        helperHit = false

        postInvalidateOnAnimation()


    }
    /**
     * Set only in onDown and cleared only in onTouchFinish.
     */
    private var helperHit = false

    /**
     * All three detectors see every event, but only the gesture detector's result is returned.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disabled) return false
        if (gone) return false

        val res = detector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        rotateDetector.onTouchEvent(event)
        // This also fires on the DOWN and UP events themselves when one pointer is down.
        if (helperHit && event.pointerCount == 1) {
            stage.helperProgress(toStageX(event.x), toStageY(event.y))
        }

        if (event.action == MotionEvent.ACTION_DOWN && event.pointerCount == 1 && showPositioners) {
            stage.setShowPositioningHelpers(true)
        }
        // Only the last lifting finger ends the touch.
        if (event.action == MotionEvent.ACTION_UP && event.pointerCount == 1) {
            if (showPositioners) {
                stage.setShowPositioningHelpers(false)
            }
            onTouchFinish(toStageX(event.x), toStageY(event.y))
        }
        postInvalidateOnAnimation()

        return res
    }

    /**
     * For example, with a measured width of 512 and a viewport width of 1024, x = 100 maps to 200.
     * Before measurement it returns 0 instead of dividing by zero.
     */
    fun toStageX(x: Float): Float {
        if (measuredWidth > 0) {
            return stage.viewPortWidth / measuredWidth.toFloat() * x
        }
        return 0f
    }

    fun toStageY(y: Float): Float {
        if (measuredHeight > 0) {
            return stage.viewPortHeight / measuredHeight.toFloat() * y
        }
        return 0f
    }

    fun resetTarget() {
        stage.resetTarget()
    }

    fun save(): String {
        return stage.save()
    }

    /**
     * w and h become viewport units, and they reach the stage only when controlStageAspect is
     * true.
     */
    fun setAspectRatio(w: Int, h: Int) {
        viewPortWidth = w.toFloat()
        viewPortHeight = h.toFloat()
        setStageAspect()
        postInvalidateOnAnimation()
    }
}
