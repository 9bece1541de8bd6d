/*
 * Declares a drawer that renders another drawer with decoration added; the render-target hook just
 * runs the given default unless overridden.
 */
package com.garlero.engine.gl2.drawer.decorator.core

import com.garlero.engine.gl2.drawer.GLDrawer

interface Decorator : GLDrawer {
    fun setCustomRenderTarget(default: () -> Unit) {
        default()
    }

    /**
     * DecoratorNode passes the next node's decorator as dependency.
     */
    fun renderDecorated(
        targetDrawer: GLDrawer,
        dependency: Decorator?,
        progress: Float,
        timeRelative: Long,
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
        setRenderTarget: () -> Unit
    )
}
