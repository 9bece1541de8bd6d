package com.garlero.engine.drawer.strategy.v2

import android.graphics.PointF
import android.graphics.RectF

/**
 * Runs block only when this rect's size differs from the one kept in sizeReceiver, and keeps the
 * new size there. Example: a 100x50 rect against a zeroed receiver runs block and stores
 * (100, 50); the same size on the next call does not run it.
 */
fun RectF.doWhenSizeChanged(sizeReceiver: PointF, block: () -> Unit) {
    if (sizeReceiver.x != width() || sizeReceiver.y != height()) {
        sizeReceiver.set(width(), height())
        block()
    }
}
