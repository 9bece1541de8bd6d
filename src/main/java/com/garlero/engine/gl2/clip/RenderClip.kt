/*
 * Drives a drawer made by drawerFactory, plus a decorator chain, through the timed calls of
 * RenderClipBasic. load creates the drawer and loads it and the chain at the current target size,
 * then sets loaded; every drawing path returns early until then. Each frame, preRender draws the
 * drawer and then the decorators offscreen, and render composites onto the target's default
 * framebuffer, either directly or through the chain. Separately, checkPreloadResources and
 * checkUnloadResources switch the drawer's resources on and off in a window around the clip's
 * span, tracked by resourcesLoaded.
 */
package com.garlero.engine.gl2.clip

import android.opengl.GLES20
import android.util.Log
import com.garlero.engine.gl.IRenderTarget
import com.garlero.engine.gl2.drawer.GLDrawer
import com.garlero.engine.gl2.drawer.decorator.core.DecoratorChainDrawer
import com.garlero.engine.gl2.drawer.decorator.core.DecoratorType
import com.garlero.engine.gl2.engine.ChangeState
import com.garlero.engine.gl2.util.MyGLUtils

/**
 * @param drawerFactory Factory to create new {@link GLDrawer} instance, which will be completely controlled by this class
 */
@Suppress("MemberVisibilityCanBePrivate")
open class RenderClip(
    val drawerFactory: DrawerFactory,
    startTime: Long,
    duration: Long,
    val legacy: Boolean = false
) : RenderClipBasic(startTime, duration) {

    /**
     * Null until load; a legacy resize replaces it. release does not clear it.
     */
    var drawer: GLDrawer? = null
        private set

    /**
     * Starts non-null and is never set to null here; decorators are added through
     * populateDecoratorChain.
     */
    private var decorationChain: DecoratorChainDrawer? = DecoratorChainDrawer()
    /**
     * True between a preloadResources call and the next unloadResources call. It is independent of
     * loaded.
     */
    private var resourcesLoaded = false
    /**
     * Margin around the clip span for preloading, in the same units as startTime.
     */
    private val preloadTime = 500L
    /**
     * Extra margin before unloading. With startTime 1000 and duration 2000, preloading happens in
     * [500, 3500], but unloading only happens below 400 or above 3600, so times near an edge do
     * not flip between the two.
     */
    private val unloadDelta = 100L

    /**
     * Adapts the drawer and the decorators to a new target size: resized in place,
     * or released, recreated and loaded again in legacy mode
     */
    override fun reloadDrawersForNewSize(width: Int, height: Int) {
        log("reloadDrawersForNewSize() called with: width = $width, height = $height")
        if (!legacy) {
            drawer?.setNewSize(width, height)
            decorationChain?.setNewSize(width, height)
        } else {
            // unloadPrivate runs before the drawer is replaced, which clears resourcesLoaded so
            // that a later checkPreloadResources preloads the new drawer. The -1 appears only in
            // the log.
            unloadPrivate(-1L)
            drawer?.release()
            decorationChain?.release()

            // The old drawer is released and a fresh one is created; the same decorator chain is
            // released and loaded again at the new size.
            drawer = drawerFactory.createDrawer()
            drawer?.load(width, height)
            decorationChain?.load(width, height)
        }
    }

    /**
     * Called by preRender before onPreRender, so the drawer has the current progress before it
     * draws offscreen.
     */
    override fun setProgress(progress: Float, timeRelative: Long) {
        if (loaded) {
            drawer?.setProgress(progress, timeRelative)
        }
    }

    /**
     * We draw the drawer and all decorators to their frame buffers here
     */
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
        if (!loaded) {
            return
        }
        // Both draw into their own framebuffers here; render later composites the result.
        drawer?.drawOffscreen()
        decorationChain?.drawOffscreen()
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
        if (!loaded) {
            return
        }
        if (!target.isInitialized) {
            return
        }
        // The lambda passed below binds the default framebuffer again and enables
        // premultiplied-alpha blending (ONE, ONE_MINUS_SRC_ALPHA). When that callback runs is up
        // to the drawer or the chain.
        target.bindDefaultFrameBuffer()
        // With no decorators, the drawer is drawn straight to the target. Otherwise the chain
        // renders with the drawer as its source and also receives progress and timeRelative.
        if (decorationChain == null || decorationChain?.isEmtpy() == true) {
            drawer?.let {
                it.draw(
                    posX,
                    posY,
                    width,
                    height,
                    flipY,
                    scaleX,
                    scaleY,
                    translateX,
                    translateY
                ) {
                    target.bindDefaultFrameBuffer()
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                    GLES20.glEnable(GLES20.GL_BLEND)
                }
            }
        } else {
            drawer?.let {
                decorationChain?.render(
                    it,
                    progress,
                    timeRelative,
                    posX,
                    posY,
                    width,
                    height,
                    flipY,
                    scaleX,
                    scaleY,
                    translateX,
                    translateY
                ) {
                    target.bindDefaultFrameBuffer()
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                    GLES20.glEnable(GLES20.GL_BLEND)
                }
            }
        }
    }

    /**
     * Uses the target size known at call time, which is 1024x1024 if onTargetSizeChanged has not
     * run yet.
     */
    fun populateDecoratorChain(decoratorClasses: List<DecoratorType>) {
        decorationChain?.populateChain(
            targetWidth,
            targetHeight,
            decoratorClasses
        )
    }

    /**
     * Creates a new drawer on each call and sizes it from targetWidth and targetHeight.
     */
    override fun load() {
        MyGLUtils.checkGlError()
        drawer = drawerFactory.createDrawer()
        drawer?.load(targetWidth, targetHeight)
        decorationChain?.load(targetWidth, targetHeight)
        loaded = true
    }

    /**
     * Returns early if not loaded. Resources are unloaded before the drawer and chain are
     * released.
     */
    override fun release() {
        MyGLUtils.checkGlError()
        if (!loaded) {
            log("is not loaded yet, skipping release stage")
            return
        }
        unloadPrivate(-1L)
        drawer?.release()
        decorationChain?.release()
        loaded = false
        MyGLUtils.checkGlError()
    }

    /**
     * Runs at most once until the next unload. For example, with startTime 1000 and duration 2000,
     * a time of 600 preloads and a time of 400 does not.
     */
    override fun checkPreloadResources(time: Long) {
        if (resourcesLoaded) {
            return
        }

        if (startTime - preloadTime <= time && time <= startTime + duration + preloadTime) {
            preloadPrivate(time)
        }
    }

    /**
     * Unloads only once time leaves the wider window built from preloadTime plus unloadDelta.
     */
    override fun checkUnloadResources(time: Long) {
        if (!resourcesLoaded) {
            return
        }

        val checkStartTime = startTime - preloadTime - unloadDelta
        val checkEndTime = (startTime + duration) + preloadTime + unloadDelta
        if (checkStartTime <= time && time <= checkEndTime) {
            return
        }

        unloadPrivate(time)
    }

    private fun preloadPrivate(time: Long) {
        log("checkPreloadResources() called with: time = $time")
        drawer?.preloadResources()
        resourcesLoaded = true
    }

    private fun unloadPrivate(time: Long) {
        log("checkUnloadResources() called with: time = $time")
        drawer?.unloadResources()
        resourcesLoaded = false
    }

    override fun mutateState(state: ChangeState) {
        drawer?.mutateState(state)
        decorationChain?.mutateState(state)
    }

    override fun isReadyToDraw(): Boolean {
        // A clip with no drawer counts as ready.
        return drawer?.isReadyToDraw() ?: true
    }

    private fun log(msg: String) {
        Log.d("RenderClip", msg)
    }
}
