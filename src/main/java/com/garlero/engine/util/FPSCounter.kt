package com.garlero.engine.util

import android.os.SystemClock

import java.util.concurrent.LinkedBlockingDeque

class FPSCounter(private val size: Int = 60) {
    private val queue = LinkedBlockingDeque<Long>(size)

    fun count() {
        // Drops the oldest sample when full, because add on a full bounded deque throws.
        if (queue.remainingCapacity() < 1) queue.removeFirst()
        queue.add(SystemClock.elapsedRealtime())
    }
    fun getFps(): Float {
        // Uses the stamps the deque holds, spanning (last - first) ms. E.g. 60 stamps spanning
        // 1000 ms gives 60. Equal stamps divide by zero and give Infinity.
        return if (queue.size > 2) queue.size * 1000f / ((queue.lastOrNull() ?: 0L) - (queue.firstOrNull()
            ?: 0L))
        else 0f
    }
}
