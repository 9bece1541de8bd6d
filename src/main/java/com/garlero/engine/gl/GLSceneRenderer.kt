/*
 * Runs the animation redraw loop on a background coroutine, replacing any loop that is already
 * running. play cancels the old job, switches the base view into animation mode, then launches a
 * new job that calls runRedraw. stop cancels the job and clears it, so isPlaying reports false.
 */
package com.garlero.engine.gl

import android.content.Context
import android.util.AttributeSet
import com.garlero.engine.gl2.engine.RenderEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GLSceneRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GLSceneRendererNew(context, attrs) {

    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    private var nJob: Job? = null
    fun isPlaying() = nJob != null

    fun play(duration: Long, renderEngine: RenderEngine) {
        val previous = nJob
        previous?.cancel()
        setMode(Mode.ANIMATION, duration)

        nJob = scope.launch {
            // Waiting for the cancelled job keeps two loops from rendering and writing the shared
            // timing state at once.
            previous?.join()
            runRedraw(renderEngine, this)
        }
    }

    fun stop() {
        nJob?.cancel()
        nJob = null
    }

}
