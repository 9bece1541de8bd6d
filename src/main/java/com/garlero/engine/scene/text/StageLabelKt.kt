/*
 * Converts color models to and from their serializable form field by field, and padding values to
 * and from a float array in left, top, right, bottom order.
 */
package com.garlero.engine.scene.text

import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.PaddingValues

fun ElementColorModel.toSerializable(): ElementColorSerializable {
    return ElementColorSerializable(
        color,
        toColor,
        opacity
    )
}

fun ElementColorSerializable.toModel(): ElementColorModel {
    return ElementColorModel(
        color,
        toColor,
        opacity
    )
}

/**
 * The left, top, right, bottom order matches the indices read by toPaddingValues, so a round trip
 * returns the same padding.
 */
fun PaddingValues.toArray(): Array<Float> {
    return arrayOf(left, top, right, bottom)
}

/**
 * Missing trailing entries become 0f and entries past index 3 are ignored, so arrayOf(4f, 8f)
 * gives left 4, top 8, right 0 and bottom 0.
 */
fun Array<Float>.toPaddingValues(): PaddingValues {
    return PaddingValues(
        left = if (0 < size) this[0] else 0f,
        top = if (1 < size) this[1] else 0f,
        right = if (2 < size) this[2] else 0f,
        bottom = if (3 < size) this[3] else 0f,
    )
}
