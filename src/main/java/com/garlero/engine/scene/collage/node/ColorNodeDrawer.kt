/*
 * A node drawer that fills the canvas's current clip with one solid color.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF

/**
 * @param color color of this node
 */
class ColorNodeDrawer(var color: Int, override val nodeId: Int = 0) : NodeDrawer {
  override val bounds = RectF()
  override val matrix = Matrix()
  override var scale = 1f

  override fun draw(c: Canvas) {
    c.drawColor(color)
  }

  override fun setBounds(bounds: RectF) {
    this.bounds.set(bounds)
  }

  /**
   * Translation is ignored, because a solid fill looks the same at any offset.
   */
  override fun translate(dx: Float, dy: Float) {

  }
}
