/*
 * Callback that EngineClipControl invokes with the new total duration whenever it changes.
 */
package com.garlero.engine.gl2.engine

interface DurationListener {
    fun onDurationChanged(duration: Long)
}
