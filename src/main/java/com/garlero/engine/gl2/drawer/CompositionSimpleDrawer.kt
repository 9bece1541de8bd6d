/*
 * Builds a two-scene transition from five caller-supplied canvas drawers and shows it through
 * OpenGL. setProgress stores progress and time for the frame. drawOffscreen then redraws each
 * canvas layer whose drawer hash changed, fills fbobefore and fboafter with an image layer plus
 * its scene, and fills fbofinal with their animated mix plus the common scene. draw only blits
 * fbofinal's texture. The five suppliers are invoked at every use, so they may return a different
 * drawer, or null, from one frame to the next. A null skips that layer's drawFrame call.
 */
package com.garlero.engine.gl2.drawer

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.Log

import com.garlero.engine.drawer.Drawer
import com.garlero.engine.gl.drawers.AbstractTransDrawer
import com.garlero.engine.gl.drawers.BaseImageDrawer
import com.garlero.engine.gl2.engine.ChangeState
import com.garlero.engine.gl2.shaderdrawer.PolkaDotDrawer
import com.garlero.engine.util.Throttler

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/***
 * CompositionSimpleDrawer manage drawers with next logic
 * OFL = offscreen layer
 *
 * Stage1 (Scene ofl) - before scene drawn by beforeStageDrawer
 * Stage2 (Image OFL) - mix before img with stage1
 * Stage3 (Scene ofl) - after scene drawn by afterStageDrawer
 * Stage4 (Image OFL) - mix after img with stage3
 * Stage5 (Mediator OFL) - mix stage2 and stage 4 via animationDrawer, then draw common scene on top
 * Stage6 - render stage5 on screen via base
 */

class CompositionSimpleDrawer(
    private val beforeImgDrawer: () -> Drawer? = { null },
    private val afterImgDrawer: () -> Drawer? = { null },
    private val beforeStageDrawer: () -> Drawer? = { null },
    private val afterStageDrawer: () -> Drawer? = { null },
    private val commonStageDrawer: () -> Drawer? = { null },
    private val context: Context
) : GLDrawer {

    private val TAG = "CompositionSimpleDrawer"
    companion object {
        private val dis: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()
    }

    // These are read inside the CanvasTextureDrawer callbacks and the hash calls during
    // drawOffscreen, so they always hold the values from the latest setProgress.
    private var progress: Float = 0f
    private var time: Long = 0L

    val p1 = Paint().apply {
        color = Color.GREEN
    }
    val p2 = Paint().apply {
        color = Color.RED
    }
    val p3 = Paint().apply {
        color =
            Color.BLUE
    }

    // Each canvas layer renders into its own texture on drawOffscreen; the lambda ignores width
    // and height and forwards the stored progress and time to whatever drawer the supplier returns
    // at that moment.
    val beforeScene = CanvasTextureDrawer { canvas, width, height ->
        beforeStageDrawer()?.drawFrame(progress, canvas, time)
    }

    val afterScene = CanvasTextureDrawer { canvas, width, height ->
        afterStageDrawer()?.drawFrame(progress, canvas, time)
    }

    val commonScene = CanvasTextureDrawer { canvas, width, height ->
        commonStageDrawer()?.drawFrame(progress, canvas, time)
    }

    val beforeImg = CanvasTextureDrawer { canvas, width, height ->
        beforeImgDrawer()?.drawFrame(progress, canvas, time)
    }

    val afterImg = CanvasTextureDrawer { canvas, width, height ->
        afterImgDrawer()?.drawFrame(progress, canvas, time)
    }

    // Used only by draw, to put fbofinal's texture on the current render target.
    val base = BaseImageDrawer()


    // fbofinal reads this property on every pass, so assigning another drawer takes effect on the
    // next drawOffscreen; the new drawer gets progress only at the next setProgress.
    var animationDrawer: AbstractTransDrawer = PolkaDotDrawer().apply {
        setDots(30f)
    }
        set(value) {
            field = value
        }

    //swaps which offscreen layer is the start and which is the end of the transition
    private val inverse = AtomicBoolean(false)
    // Read by fbofinal on its next pass, so a change shows up on the following drawOffscreen.
    fun setInverse(inverse: Boolean) {
        this.inverse.set(inverse)
    }

    override fun isReadyToDraw(): Boolean = super.isReadyToDraw()

    override fun mutateState(state: ChangeState) = super.mutateState(state)

    // Only the two image layers take part; the scene layers and framebuffers have nothing to
    // preload or unload here.
    override fun preloadResources() {
        beforeImg.preloadResources()
        afterImg.preloadResources()
    }

    override fun unloadResources() {
        beforeImg.unloadResources()
        afterImg.unloadResources()
    }

    /***
     * Slide progress of two scene from start to the end
     */

    override fun setProgress(progress: Float, time: Long) {
        // Only the image layers and animationDrawer get progress pushed; the scene layers pick it
        // up from these fields when their lambdas run.
        this.progress = progress
        this.time = time
        animationDrawer.setProgress(progress)
        beforeImg.setProgress(progress, time)
        afterImg.setProgress(progress, time)
    }

    // Every texture and framebuffer is allocated at this size, and all must exist before
    // drawOffscreen binds or samples them.
    override fun load(width: Int, height: Int) {
        beforeImg.load(width, height)
        afterImg.load(width, height)
        beforeScene.load(width, height)
        afterScene.load(width, height)
        commonScene.load(width, height)
        fbobefore.load(width, height)
        fboafter.load(width, height)
        fbofinal.load(width, height)
        Log.d(TAG, "load() called with: width = $width, height = $height")
    }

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
        setRenderTarget: () -> Unit,
    ) {
        // The flipY argument is not forwarded and setRenderTarget is not called; base always
        // receives false.
        base.draw(
            fbofinal.outTextureId,
            posX,
            posY,
            width,
            height,
            false,
            scaleX,
            scaleY,
            translateX,
            translateY
        )
    }

    override fun release() {
        Log.d(TAG, "release() called")
        beforeImg.release()
        afterImg.release()
        beforeScene.release()
        afterScene.release()
        commonScene.release()
        fbobefore.release()
        fboafter.release()
        fbofinal.release()
        // Zeroing the hashes makes the next drawOffscreen compare against 0, so each layer redraws
        // after a reload unless its drawer's hash is exactly 0.
        imgBeforeHash = 0
        imgAfterHash = 0
        beforeHash = 0
        afterHash = 0
        commonHash = 0
    }


    // The image is drawn first and the scene on top of it, blended by FBODrawer; swapping the two
    // calls would cover the scene with the image.
    val fbobefore = object : FBODrawer() {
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
            beforeImg.draw(
                posX,
                posY,
                width,
                height,
                false,
                scaleX,
                scaleY,
                translateX,
                translateY,
            )
            beforeScene.draw(
                posX,
                posY,
                width,
                height,
                false,
                scaleX,
                scaleY,
                translateX,
                translateY,
            )
        }
    }

    // Same layering as fbobefore, for the end side of the transition.
    val fboafter = object : FBODrawer() {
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
            afterImg.draw(
                posX,
                posY,
                width,
                height,
                false,
                scaleX,
                scaleY,
                translateX,
                translateY,
            )
            afterScene.draw(
                posX,
                posY,
                width,
                height,
                false,
                scaleX,
                scaleY,
                translateX,
                translateY,
            )
        }
    }

    // Samples the textures of fbobefore and fboafter, so it must be drawn after both in
    // drawOffscreen.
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
            //mixing stages via animationDrawer
            animationDrawer.run {
                // FBODrawer passes scale 1, so this is the stored size's aspect: 1080 by 1920
                // gives 1080 / 1920 = 0.5625, sent as both the from and to ratio.
                val ratio = width * scaleX / (height * scaleY)
                setRatio(ratio)
                setToRatio(ratio)
                // Reading the flag once keeps both texture choices consistent, even if setInverse
                // runs on another thread between them.
                val inv = inverse.get()
                // With inv false, the first texture is fbobefore and the second is fboafter; with
                // inv true, they swap.
                draw(
                    if (inv) {
                        fboafter
                    } else {
                        fbobefore
                    }.outTextureId,
                    if (inv) {
                        fbobefore
                    } else {
                        fboafter
                    }.outTextureId,
                    posX,
                    posY,
                    width,
                    height
                )
            }
            //render fixed content without changing size
            commonScene.draw(
                posX,
                posY,
                width,
                height,
                true,
                scaleX,
                scaleY,
                translateX,
                translateY,
            )
        }
    }

    // Last hash each layer was drawn with; 0 is both the initial and the post-release value.
    private var beforeHash: Int = 0
    private var afterHash: Int = 0
    private var commonHash: Int = 0
    private var imgBeforeHash: Int = 0
    private var imgAfterHash: Int = 0
    override fun drawOffscreen(): Boolean {
        // A null hash, meaning no drawer, always triggers a redraw and stores 0. With a hash of 42
        // on two frames in a row, the second frame skips the redraw and reuses the texture from
        // the first.
        val bh = beforeStageDrawer()?.countDrawHashCode(progress, time)
        if (bh == null || beforeHash != bh) {
            beforeScene.drawOffscreen()
            beforeHash = bh ?: 0
        }
        val ah = afterStageDrawer()?.countDrawHashCode(progress, time)
        if (ah == null || afterHash != ah) {
            afterScene.drawOffscreen()
            afterHash = ah ?: 0
        }
        val ch = commonStageDrawer()?.countDrawHashCode(progress, time)
        if(ch == null || commonHash != ch) {
            commonScene.drawOffscreen()
            commonHash = ch ?: 0
        }
        // Unlike the scene layers, if beforeImg.drawOffscreen returns false, imgBeforeHash keeps
        // its old value, so the same hash triggers another attempt on the next frame.
        val ibh = beforeImgDrawer()?.countDrawHashCode(progress, time)
        if (ibh == null || imgBeforeHash != ibh) {
            if (beforeImg.drawOffscreen()) {
                imgBeforeHash = ibh ?: 0
            }
        }
        val iah = afterImgDrawer()?.countDrawHashCode(progress, time)
        if (iah == null || imgAfterHash != iah) {
            //hash is kept only when the layer was actually drawn
            if (afterImg.drawOffscreen()) {
                imgAfterHash = iah ?: 0
            }
        }
        // These three passes run every frame regardless of the hashes, in this order, because
        // fbofinal samples the textures the first two produce.
        fbobefore.drawOffscreen()
        fboafter.drawOffscreen()
        fbofinal.drawOffscreen()
        // Always reports success, whatever the individual layers returned.
        return true
    }

    override fun setNewSize(width: Int, height: Int) {
        // release zeroes the hashes and frees all GL objects; load then reallocates them at the
        // new size, so every layer redraws on the next frame.
        release()
        load(width, height)
    }

    private val throttler = Throttler(10)
}
