/*
 * Describes one selectable preset with a display title, id and icon resource.
 */
package com.garlero.rolly.common.files

data class ImagePreset(
    val title: String,
    val id: String,
    val iconResId: Int
)
