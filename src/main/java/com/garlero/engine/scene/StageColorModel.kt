/*
 * Holds an element's text and background colors, picking one via hasBack; a non-null endColor
 * enables a gradient.
 */
package com.garlero.engine.scene

data class StageColorModel(
    val textColor: Int,
    val backColor: Int,
    val hasBack: Boolean = false,
    val opacity: Float = 1f,
    val endColor: Int? = null
) {

    val color: Int
        get() = if (hasBack) {
            backColor
        } else {
            textColor
        }

    fun canGradient(): Boolean {
        return endColor != null
    }
}
