/*
 * Lists the decorator kinds that toDecorator and toDecoratorClass map to implementations.
 */
package com.garlero.engine.gl2.drawer.decorator.core

enum class DecoratorType {
    BLUR,
    SPACING,
    CANVAS,
    IMAGE,
    EFFECTTEXTURE,
    COLOR
}
