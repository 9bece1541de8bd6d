/*
 * Drink search state: chosen type, options, price range, currency symbol, and an event callback
 * defaulting to no-op.
 */
package com.garlero.rolly.ui.search.drink

import kotlin.ranges.IntRange

data class UiState(
    val currentWineType: DrinkType? = DrinkType.WINE_RED,
    val drinkTypes: List<DrinkType> = listOf(),
    val priceRange: IntRange = MIN_PRICE..MAX_PRICE,
    val currencySymbol: String = "$",
    val eventSink: (SearchEvent) -> Unit = { },
)
