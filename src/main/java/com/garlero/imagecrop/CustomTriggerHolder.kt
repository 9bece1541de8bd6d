package com.garlero.imagecrop

/**
 * Lets a control outside CropImageScreen ask it for its result, as its own tick button does.
 */
class CustomTriggerHolder {
    private var listener: (() -> Unit)? = null

    fun setTriggerListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun trigger() {
        listener?.invoke()
    }
}
