/*
 * A RenderClip that reports content at every time and redraws its offscreen drawer only when the
 * content hash from canvasDrawer changes. canRender gates preRender, render and the fallback draw
 * in isReadyToDraw. The base class keeps its own stored duration of 0 for progress and endTime,
 * separate from the duration property declared here.
 */
package com.garlero.engine.gl2.clip

import com.garlero.engine.drawer.Drawer
import com.garlero.engine.gl.IRenderTarget
import com.garlero.engine.gl2.drawer.CanvasTextureDrawer

class StageRenderClip(
    drawerFactory: DrawerFactory,
    private val canRender: () -> Boolean = { true },
    private val canvasDrawer: () -> Drawer,
    override val duration: Long = 0L
) : RenderClip(drawerFactory, 0, 0L) {

    // -1 means nothing has been drawn since creation or the last resize.
    private var stageHash: Int = -1

    override fun hasRenderAtTime(time: Long): Boolean {
        return true
    }

    override fun onPreRender(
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
        translateY: Float
    ) {
        val shouldRender = canRender()
        if (!shouldRender) {
            return
        }
        val drawer = canvasDrawer()
        // An equal hash means the offscreen texture already holds this content, so the redraw is
        // skipped. The decorator chain is not drawn offscreen here.
        val countDrawHashCode = drawer.countDrawHashCode(progress, timeRelative)
        if (stageHash == countDrawHashCode) {
            return
        }

        (this.drawer as? CanvasTextureDrawer)?.setHash(countDrawHashCode)
        // The hash is stored only after a successful draw while loaded, so a failed or early draw
        // is tried again on the next frame.
        if (loaded && this.drawer?.drawOffscreen() == true) {
            stageHash = countDrawHashCode
        }
    }

    override fun reloadDrawersForNewSize(width: Int, height: Int) {
        super.reloadDrawersForNewSize(width, height)
        // Forces the next onPreRender to redraw at the new size.
        stageHash = -1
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
        val shouldRender = canRender()
        if (!shouldRender) {
            return
        }
        // Always passes flipY as true, whatever the caller gave.
        super.render(
            progress,
            timeRelative,
            posX,
            posY,
            width,
            height,
            true,
            scaleX,
            scaleY,
            translateX,
            translateY,
            target
        )
    }

    // Unlike the base class, a missing drawer means not ready. When not ready, an offscreen draw
    // is started, but the result returned is the readiness measured before that draw.
    override fun isReadyToDraw(): Boolean {
        val isReady = drawer?.isReadyToDraw() ?: false
        if (!isReady && canRender()) {
            drawer?.drawOffscreen()
        }
        return isReady
    }
}
