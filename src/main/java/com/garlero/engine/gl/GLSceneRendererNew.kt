/*
 * Drives frame timing for a preview view. runRedraw loops while its scope is active, scheduling
 * each frame one frame length after the previous one, deriving animation time from elapsed
 * milliseconds since startTime, and passing it to the render engine. In static mode, time is set
 * from outside through setTime; in animation mode, the loop computes it. Progress is reported to
 * the listener only after noticeable changes.
 */
package com.garlero.engine.gl

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import com.garlero.engine.gl2.engine.RenderEngine
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

const val DESIRED_FPS = 60

open class GLSceneRendererNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : IEPreviewView(context, attrs) {
            
    var speedMultiplier = 1f

    var animationProgressListener: OnAnimationProgressChangeListener? = null
    
    /**
     * Nanoseconds per frame, by integer division; at 60 fps this is 16,666,666.
     */
    private var  FRAME_DURATION_NS: Int = 1000000000 / DESIRED_FPS
    var fps by Delegates.observable(DESIRED_FPS) {
        property, oldValue, newValue ->
        FRAME_DURATION_NS = 1000000000 / newValue
    }

    private var lastRenderTime: Long = 0
    private var startTime: Long = 0
    private var time: Long = 0

    /**
     * A stored zero reads back as 5000, so the modulo and division in runRedraw never use zero.
     */
    var duration: Long = 0
        private set
        get() = if (field == 0L) 5000 else field


    var mode: Mode = Mode.STATIC
        private set


    private var lastFiredProgress: Float = 0.0f

    enum class Mode {
        STATIC,
        ANIMATION
    }

    interface OnAnimationProgressChangeListener {
        fun onProgressChanged(progress: Float)
    }

    fun setMode(mode: Mode, duration: Long) {
        this.mode = mode
        this.duration = duration
        // Backdating startTime by the current time keeps playback continuous: if time is 1200 ms,
        // the animation resumes at 1200 instead of 0.
        startTime = SystemClock.elapsedRealtime() - this.time
    }

    fun resetStartTime() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun setTime(time: Long) {
        // In animation mode, runRedraw owns time, so outside writes are ignored.
        if (mode == Mode.STATIC) this.time = time
    }

    fun fireProgress(progress: Float) {
        // Filters tiny steps: after firing 0.50, a progress of 0.505 is dropped and 0.515 fires.
        if (abs(lastFiredProgress - progress) > 0.01) {
            animationProgressListener?.onProgressChanged(progress)
            lastFiredProgress = progress
        }
    }

    suspend fun runRedraw(renderEngine: RenderEngine, scope: CoroutineScope) {
        var internalTime = SystemClock.elapsedRealtimeNanos()

        withContext(Dispatchers.Default) {
            while (scope.isActive) {

                // Next frame is due one frame duration after the last one, but never in the past
                internalTime = if (lastRenderTime == 0L) {
                    SystemClock.elapsedRealtimeNanos()
                } else {
                    lastRenderTime + FRAME_DURATION_NS
                }

                // A late frame is moved to now instead of being rendered in a catch-up burst.
                if (internalTime < SystemClock.elapsedRealtimeNanos()) {
                    internalTime = SystemClock.elapsedRealtimeNanos()
                }
                if (mode == Mode.ANIMATION) {
                    // Nanoseconds are divided down to milliseconds to match startTime's clock. At
                    // speed 1 with duration 5000, 7000 ms elapsed gives a time of 2000.
                    time = ((internalTime / 1_000_000 - startTime) * speedMultiplier).toLong() % duration
                }
                renderEngine.renderSync(time,internalTime)

                // This value persists across runRedraw calls, so a restarted loop continues the
                // previous frame schedule.
                lastRenderTime = internalTime

                if (mode == Mode.ANIMATION) {
                    fireProgress(time.toFloat() / duration.toFloat())
                }
            }
        }
    }

}
