/*
 * Contract for drawing a node on a canvas within movable, scalable bounds and a matrix; nodeId
 * defaults to 0.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF

interface NodeDrawer {

    fun translate(dx: Float, dy: Float)

    fun draw(canvas: Canvas)

    val bounds: RectF

    fun setBounds(bounds: RectF)

    var scale: Float

    val matrix: Matrix

    val nodeId: Int
        get() = 0
}
