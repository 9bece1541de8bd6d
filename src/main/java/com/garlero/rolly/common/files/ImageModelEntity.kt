/*
 * Describes one selectable image model: display title, id, icon resource and a realism flag that
 * defaults to false.
 */
package com.garlero.rolly.common.files

data class ImageModelEntity(
    val title: String,
    val id: String,
    val iconResId: Int,
    val realistic: Boolean = false
)
