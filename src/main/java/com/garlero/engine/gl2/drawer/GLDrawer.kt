/*
 * Sets the lifecycle for GL layer drawers: load allocates at a size, setProgress and drawOffscreen
 * prepare a frame, draw outputs it, and release frees GL objects.
 */
package com.garlero.engine.gl2.drawer

import com.garlero.engine.gl2.engine.ChangeState

interface GLDrawer {
    fun isReadyToDraw(): Boolean = true

    fun mutateState(state: ChangeState) = Unit

    fun preloadResources() = Unit

    fun unloadResources() = Unit

    fun setProgress(progress: Float, time: Long)

    fun load(width: Int, height: Int)

    fun draw(
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
        setRenderTarget: () -> Unit = {}
    )

    /**
     * Callers treat true as "layer drawn"; CompositionSimpleDrawer keeps an image layer's hash
     * only then.
     */
    fun drawOffscreen(): Boolean = true

    fun release()

    fun setNewSize(width: Int, height: Int)

}
