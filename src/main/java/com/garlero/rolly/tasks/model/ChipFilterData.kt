/*
 * Pairs a filter chip's title string resource with the category id it filters on.
 */
package com.garlero.rolly.tasks.model

data class ChipFilterData(
    val titleResId: Int,
    val catId: Int
)
