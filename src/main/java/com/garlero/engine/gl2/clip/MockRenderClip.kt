/*
 * Renders a clip that fills the currently bound framebuffer with one fixed RGBA color, opaque red
 * by default; loading, releasing and resizing do nothing, so it holds no GL resources.
 */
package com.garlero.engine.gl2.clip

import android.opengl.GLES20
import com.garlero.engine.gl.IRenderTarget

/**
 * Simple glClearColor rendering
 */
class MockRenderClip(
    startTime: Long = 0,
    duration: Long = 0,
    private val r: Float = 1f,
    private val g: Float = 0f,
    private val b: Float = 0f,
    private val a: Float = 1f,
) : RenderClipBasic(startTime, duration) {

    override fun load() {
    }

    override fun render(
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
    ) {
        // No framebuffer is bound here, so the clear hits whatever is bound at call time;
        // progress, geometry and target are ignored.
        GLES20.glClearColor(r, g, b, a)
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT)
    }

    override fun reloadDrawersForNewSize(width: Int, height: Int) {
    }

    override fun release() {
    }

    /**
     * The strategy is not stored, so the base class keeps its default strategy.
     */
    override fun setProgressStrategy(strategy: ProgressStrategy) {
    }
}
