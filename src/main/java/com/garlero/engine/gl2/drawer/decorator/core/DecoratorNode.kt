/*
 * Links one decorator to the rest of the chain and renders the chain recursively from the tail
 * back to this node.
 */
package com.garlero.engine.gl2.drawer.decorator.core

import com.garlero.engine.gl2.drawer.GLDrawer

/**
 * decorator may be null; such a node only forwards the call.
 */
class DecoratorNode(val id: String, val decorator: Decorator?, val next: DecoratorNode?) {

    fun render(
        targetDrawer: GLDrawer,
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
    ) {
        // Recursing first means the deepest node, built from the first type in the list, renders
        // before this one; depth equals chain length.
        next?.render(targetDrawer, progress, timeRelative, posX, posY, width, height, flipY, scaleX, scaleY, translateX, translateY, setRenderTarget)
        // When the next node has a decorator, it decides how the render target is set up
        decorator?.renderDecorated(targetDrawer, next?.decorator, progress, timeRelative, posX, posY, width, height, flipY, scaleX, scaleY, translateX, translateY,
            next?.decorator?.let { nextDecorator -> { nextDecorator.setCustomRenderTarget(setRenderTarget) } } ?: setRenderTarget
        )
    }
}
