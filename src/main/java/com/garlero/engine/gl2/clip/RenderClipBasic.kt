/*
 * Base for timed clips. It holds the start time, a non-negative duration and the last known target
 * size, and turns an absolute time into progress for subclasses. render(time) and preRender(time)
 * compute raw progress as (time - startTime) / duration, map it through the progress strategy, and
 * call the detailed hooks with relative time and an identity transform. Size changes are always
 * recorded, but they reach reloadDrawersForNewSize only while loaded, which subclasses set in load
 * and release.
 */
package com.garlero.engine.gl2.clip

import com.garlero.engine.gl.IRenderTarget
import com.garlero.engine.gl2.engine.ChangeState

abstract class RenderClipBasic(
    startTime: Long,
    duration: Long,
) : IClip {
    /**
     * Set by subclasses. It decides whether size changes are forwarded.
     */
    protected var loaded = false
    /**
     * 1024x1024 until the first onTargetSizeChanged.
     */
    protected var targetWidth = 1024
    protected var targetHeight = 1024

    override var startTime = startTime

    private var _duration: Long = duration

    override val duration: Long
        get() = _duration

    private var progressStrategy: ProgressStrategy = BasicProgressStrategy()

    /**
     * Zero is accepted, since only negative values throw.
     */
    init {
        if (duration < 0) {
            throw IllegalArgumentException("duration must be positive value")
        }
    }

    fun setDuration(d: Long) {
        if (d < 0) {
            throw IllegalArgumentException("duration must be positive value")
        }
        _duration = d
    }

    /**
     * Computed on each read, so it follows later changes to startTime and duration.
     */
    private val endTime: Long
        get() = startTime + _duration

    override fun onTargetSizeChanged(target: IRenderTarget) {
        val targetSizeChanged = targetWidth != target.surfaceWidth || targetHeight != target.surfaceHeight
        if (targetSizeChanged) {
            targetWidth = target.surfaceWidth
            targetHeight = target.surfaceHeight

            if (loaded) {
                reloadDrawersForNewSize(targetWidth, targetHeight)
            }
        }
    }

    abstract fun reloadDrawersForNewSize(width: Int, height: Int)

    override fun setProgressStrategy(strategy: ProgressStrategy) {
        progressStrategy = strategy
    }

    /**
     * Half-open interval: with start 1000 and duration 500, this is true for 1000..1499 and false
     * at 1500. A zero duration is never active.
     */
    override fun hasRenderAtTime(time: Long): Boolean {
        return startTime <= time && time < endTime
    }

    open fun preRender(time: Long) {
        // Float division never throws. With start 1000, duration 2000 and time 1500, raw progress
        // is 0.25. The value is not clamped here, so it is negative before the start and above 1
        // after the end.
        val progressRaw = (time - startTime) / _duration.toFloat()
        val progress = progressStrategy.getProgress(progressRaw)
        setProgress(progress, time - startTime)
        // Uses the stored target size, while render uses the target's live surface size.
        onPreRender(progress, time - startTime, 0, 0, targetWidth, targetHeight, false, 1f, 1f, 0f, 0f)
    }

    override fun render(time: Long, target: IRenderTarget, flipY: Boolean) {
        val progressRaw = (time - startTime) / _duration.toFloat()
        val progress = progressStrategy.getProgress(progressRaw)
        render(progress, time - startTime, 0, 0, target.surfaceWidth, target.surfaceHeight, flipY, 1f, 1f, 0f, 0f, target)
    }

    internal open fun setProgress(progress: Float, timeRelative: Long) {
    }

    internal open fun onPreRender(
        progress: Float,
        timeRelative: Long,
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
    ) {
    }

    abstract fun render(
        progress: Float,
        timeRelative: Long,
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
        target: IRenderTarget
    )

    override fun checkPreloadResources(time: Long) {
    }

    override fun checkUnloadResources(time: Long) {
    }

    /**
     * Default does nothing; RenderClip forwards the state to its drawer and decorators.
     */
    open fun mutateState(state: ChangeState) {

    }

    open fun isReadyToDraw(): Boolean {
        return true
    }
}
