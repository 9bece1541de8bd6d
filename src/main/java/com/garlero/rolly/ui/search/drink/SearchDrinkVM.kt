/*
 * Holds the chosen drink type and price range for a drink search screen in two state flows.
 * present() collects both flows into a UiState whose event callback writes SearchEvents back into
 * the flows, so each change recomposes the caller. Subclasses supply the drink list, whose first
 * entry is the initial selection, and the chat text.
 */
package com.garlero.rolly.ui.search.drink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Currency
import java.util.Locale

abstract class SearchDrinkVM : ViewModel() {
    private val locale = Locale.getDefault()

    /**
     * drinkTypes is read while the base class initializes, so an override must already return its
     * list at that point, and that list must not be empty or first() throws.
     */
    protected val currentType = MutableStateFlow<DrinkType>(drinkTypes.first())
    /**
     * The initial range is 10 to 340, so it starts at 10 rather than at MIN_PRICE.
     */
    protected val currentRange = MutableStateFlow(10..MAX_PRICE)

    protected val currencyCode = Currency.getInstance(locale).currencyCode

    protected val currencySymbol = Currency.getInstance(locale).symbol
    protected val country = locale.displayCountry

    abstract val drinkTypes: List<DrinkType>

    abstract fun getTextForChat(countryName: String): String

    @Composable
    fun present(): UiState {
        val drinkType by currentType.collectAsState()
        val range by currentRange.collectAsState()
        return UiState(
            currentWineType = drinkType,
            priceRange = range,
            currencySymbol = currencySymbol,
            drinkTypes = drinkTypes,
        ) {
            // The when covers both SearchEvent subtypes, and each one replaces the whole value of
            // one flow.
            when (it) {
                is SearchEvent.DrinkTypeSelected -> currentType.value = it.wineType
                is SearchEvent.PriceRangeChanged -> currentRange.value = it.priceRange
            }
        }
    }
}
