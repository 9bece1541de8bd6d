/*
 * An image drawer preset with the given bitmap and a lambda that does nothing.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Bitmap

class BitmapNodeDrawer(
    private val bitmap: Bitmap,
    id: Int
) : ImageNodeDrawer({ _, _, _ -> }, id) {
    init {
        currentBitmap = bitmap
    }
}
