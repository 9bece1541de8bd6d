/*
 * Converts layout parameters to and from a serializable entity, turning the integer gravity into a
 * readable "|"-joined string of names and back. toSerializable and toLayoutParams copy the four
 * margins unchanged and pass gravity through toGravityString and toGravityInt, which use the same
 * table of bit masks and names.
 */
package com.garlero.engine.templates.entity

import com.garlero.engine.scene.LayoutParams

fun LayoutParams.toSerializable() = LayoutParamsSerializeEntity(
    gravity = gravity.toGravityString(),
    marginLeft = marginLeft,
    marginRight = marginRight,
    marginTop = marginTop,
    marginBottom = marginBottom
)

fun LayoutParamsSerializeEntity.toLayoutParams() = LayoutParams(
    gravity = gravity.toGravityInt(),
    marginLeft = marginLeft,
    marginRight = marginRight,
    marginTop = marginTop,
    marginBottom = marginBottom
)

/**
 * Builds the name list by testing whether all bits of each mask are set, checking combined forms
 * before their parts. For 0x11, the fill, edge and side tests all fail and only "center" is
 * emitted.
 */
fun Int.toGravityString(): String {
    val gravity = this
    val parts = mutableListOf<String>()

    when {
        // FILL
        (gravity and 0x77) == 0x77 -> {
            parts.add("fill")
        }
        else -> {
            when {
                // FILL VERTICAL
                (gravity and 0x70) == 0x70 -> {
                    parts.add("fill_vertical")
                }
                else -> {
                    if ((gravity and 0x30) == 0x30) parts.add("top")
                    if ((gravity and 0x50) == 0x50) parts.add("bottom")
                }
            }

            when {
                // FILL HORIZONTAL
                (gravity and 0x07) == 0x07 -> {
                    parts.add("fill_horizontal")
                }
                else -> {
                    // The start mask includes the left bits, so the else-if keeps a gravity that
                    // has start from also reporting left; end and right work the same way.
                    if ((gravity and 0x00800003) == 0x00800003) parts.add("start")
                    else if ((gravity and 0x03) == 0x03) parts.add("left")

                    if ((gravity and 0x00800005) == 0x00800005) parts.add("end")
                    else if ((gravity and 0x05) == 0x05) parts.add("right")
                }
            }
        }
    }

    when {
        // CENTER
        (gravity and 0x11) == 0x11 -> {
            parts.add("center")
        }
        else -> {
            // CENTER VERTICAL
            if ((gravity and 0x10) == 0x10) parts.add("center_vertical")
            // CENTER HORIZONTAL
            if ((gravity and 0x01) == 0x01) parts.add("center_horizontal")
        }
    }

    if ((gravity and 0x10000000) == 0x10000000) parts.add("display_clip_vertical")
    if ((gravity and 0x01000000) == 0x01000000) parts.add("display_clip_horizontal")

    // A gravity that matches no mask becomes "no_gravity", which toGravityInt matches to no case
    // and so reads back as 0.
    return if (parts.isEmpty()) "no_gravity" else parts.joinToString("|")
}

/**
 * ORs the mask of each "|"-separated, case-insensitive name into the result, so repeated names
 * change nothing and an empty string gives 0.
 */
fun String.toGravityInt(): Int {
    var result = 0

    // Unknown parts are ignored
    split("|").forEach { part ->
        when (part.lowercase()) {
            "fill" -> result = result or 0x77
            "center" -> result = result or 0x11
            "fill_vertical" -> result = result or 0x70
            "fill_horizontal" -> result = result or 0x07
            "center_vertical" -> result = result or 0x10
            "center_horizontal" -> result = result or 0x01
            "top" -> result = result or 0x30
            "bottom" -> result = result or 0x50
            "left" -> result = result or 0x03
            "right" -> result = result or 0x05
            "start" -> result = result or 0x00800003
            "end" -> result = result or 0x00800005
            "display_clip_vertical" -> result = result or 0x10000000
            "display_clip_horizontal" -> result = result or 0x01000000
        }

    }

    return result
}
