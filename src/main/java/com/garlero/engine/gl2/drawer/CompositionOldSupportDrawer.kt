/*
 * Lets a legacy Drawer run inside the GL2 pipeline. The Drawer's drawFrame paints onto the canvas
 * of a CanvasTextureDrawer. An anonymous FBODrawer then renders that canvas texture into its own
 * framebuffer, and draw shows the framebuffer's output texture through a BaseImageDrawer. The
 * Drawer is fetched through the common lambda on every canvas frame, so a null result leaves that
 * frame cleared and empty.
 */
package com.garlero.engine.gl2.drawer

import android.util.Log
import com.garlero.engine.drawer.Drawer
import com.garlero.engine.gl.drawers.BaseImageDrawer
import com.garlero.engine.gl2.engine.ChangeState
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Just for retrocompatibility purpose
 */

class CompositionOldSupportDrawer(private val common: () -> Drawer? = { null }) : GLDrawer {

    companion object {
        private val dis = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    }

    val commonScene = CanvasTextureDrawer { c, progress, time -> common()?.drawFrame(progress, c, time) }
    val base = BaseImageDrawer()

    val fbofinal = object : FBODrawer() {
        override fun drawLayers(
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
            Log.d("GLImageSaver", "FBODrawer drawLayers")

            // Y is inverted relative to the caller's flag when the canvas texture is copied into
            // the framebuffer.
            commonScene.draw(
                posX, posY,
                width,
                height,
                !flipY,
                scaleX,
                scaleY,
                translateX,
                translateY
            )

        }
    }

    override fun mutateState(state: ChangeState) {
        super.mutateState(state)
    }

    override fun preloadResources() {
        super.preloadResources()
    }

    override fun unloadResources() {
        super.unloadResources()
    }

    override fun setProgress(progress: Float, time: Long) {
        commonScene.setProgress(progress, time)
    }

    // Both parts get the same size and need a current GL context.
    override fun load(width: Int, height: Int) {
        commonScene.load(width, height)
        fbofinal.load(width, height)
    }


    private var oldHash: Int = 0
    override fun draw(
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
        setRenderTarget: () -> Unit
    ) {
        // Shows the framebuffer result rather than the canvas texture, so it reflects the last FBO
        // pass.
        base.draw(
            fbofinal.outTextureId,
            posX,
            posY,
            width,
            height,
            flipY,
            scaleX,
            scaleY,
            translateX,
            translateY
        )
    }

    override fun release() {
        commonScene.release()
        fbofinal.release()
    }

    // The canvas is drawn or latched first, then the FBO pass copies it; true is returned even
    // when no new canvas frame was drawn.
    override fun drawOffscreen(): Boolean {
        commonScene.drawOffscreen()
        fbofinal.drawOffscreen()
        return true
    }

    // Readiness follows only the canvas part; while it is not ready, another offscreen pass runs
    // so repeated polling advances the post-and-latch cycle.
    override fun isReadyToDraw(): Boolean {
        val ready = commonScene.isReadyToDraw()
        if (!ready)
            drawOffscreen()
        return ready
    }

    override fun setNewSize(width: Int, height: Int) {

    }


}
