/*
 * Holds a rectangle's four edge coordinates as a plain value.
 */
package com.garlero.engine.scene.shape

data class RectFSerializable (
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)
