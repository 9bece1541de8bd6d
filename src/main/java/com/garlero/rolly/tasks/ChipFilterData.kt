/*
 * Holds a title resource id paired with a category id.
 */
package com.garlero.rolly.tasks

data class ChipFilterData(
    val titleResId: Int,
    val catId: Int,
)
