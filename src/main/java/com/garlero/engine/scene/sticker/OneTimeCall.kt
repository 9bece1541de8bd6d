/*
 * Wraps a listener so only the first invoke passes its data on, and later calls do nothing.
 */
package com.garlero.engine.scene.sticker

class OneTimeCall<T>(private val listener: (T) -> Unit) {
    private var isCalled = false

    operator fun invoke(data: T) {
        if (!isCalled) {
            isCalled = true
            listener(data)
        }
    }
}
