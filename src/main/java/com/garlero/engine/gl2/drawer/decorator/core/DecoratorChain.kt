/*
 * Maps each DecoratorType to a fresh decorator instance or to its class; both when expressions
 * cover every constant without an else, so a new type fails to compile until it has a branch here.
 */
package com.garlero.engine.gl2.drawer.decorator.core

import com.garlero.engine.gl2.drawer.decorator.BlurDecorationDrawer
import com.garlero.engine.gl2.drawer.decorator.CanvasOverlayDecorator
import com.garlero.engine.gl2.drawer.decorator.ColorDecorator
import com.garlero.engine.gl2.drawer.decorator.EffectTextureDecorator
import com.garlero.engine.gl2.drawer.decorator.ImageDecorator
import com.garlero.engine.gl2.drawer.decorator.SpacingDecorationDrawer
import kotlin.reflect.KClass

private val TAG = "DecoratorChain"

/**
 * Each call returns a new instance; keep this mapping in step with toDecoratorClass below.
 */
fun DecoratorType.toDecorator(): Decorator {
    return when(this) {
        DecoratorType.BLUR -> BlurDecorationDrawer()
        DecoratorType.IMAGE -> ImageDecorator()
        DecoratorType.SPACING -> SpacingDecorationDrawer()
        DecoratorType.CANVAS -> CanvasOverlayDecorator()
        DecoratorType.COLOR -> ColorDecorator()
        DecoratorType.EFFECTTEXTURE -> EffectTextureDecorator()
    }
}

/**
 * Returns the class without creating anything, e.g. BLUR gives BlurDecorationDrawer::class.
 */
fun DecoratorType.toDecoratorClass(): KClass<out Decorator> {
    return when(this) {
        DecoratorType.BLUR -> BlurDecorationDrawer::class
        DecoratorType.IMAGE -> ImageDecorator::class
        DecoratorType.SPACING -> SpacingDecorationDrawer::class
        DecoratorType.CANVAS -> CanvasOverlayDecorator::class
        DecoratorType.COLOR -> ColorDecorator::class
        DecoratorType.EFFECTTEXTURE -> EffectTextureDecorator::class
    }
}
