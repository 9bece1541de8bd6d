/*
 * Generic holder pairing a list of choices with the one currently selected.
 */
package com.garlero.rolly.image.ui.image.config

data class ChooseStyleItemsWrapper<T>(
    val selected: T,
    val items: List<T>
)
