package com.garlero.engine.gl2.clip

import com.garlero.engine.gl.IRenderTarget

/**
 * Contract for a timeline clip. Times passed to its methods are on the same scale as startTime and
 * duration.
 */
interface IClip {
    val duration: Long

    /**
     * In this method clip has to load resources
     */
    fun load()

    /**
     * In this method clip has to release resources
     */
    fun release()

    fun render(time: Long, target: IRenderTarget, flipY: Boolean = false)

    fun setProgressStrategy(strategy: ProgressStrategy)

    val startTime: Long

    /**
     * Calls when canvas size is changed
     */
    fun onTargetSizeChanged(target: IRenderTarget)

    /**
     * Whether the clip has something to render at the given time
     */
    fun hasRenderAtTime(time: Long): Boolean

    /**
     * Lets a clip fetch resources shortly before it becomes visible. The base implementation does
     * nothing.
     */
    fun checkPreloadResources(time: Long)

    fun checkUnloadResources(time: Long)
}
