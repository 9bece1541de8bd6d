/*
 * Events a drink search UI sends to SearchDrinkVM to change its state.
 */
package com.garlero.rolly.ui.search.drink

sealed interface SearchEvent {

    data class DrinkTypeSelected(val wineType: DrinkType) : SearchEvent

    data class PriceRangeChanged(val priceRange: IntRange) : SearchEvent
}
