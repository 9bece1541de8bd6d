/*
 * Whiskey-side search view model: fixes the spirit types offered and turns the current type, price
 * range and country into a localized chat prompt.
 */
package com.garlero.rolly.ui.search.drink.whiskey

import android.content.Context
import com.garlero.rolly.ui.search.drink.DrinkType
import com.garlero.rolly.ui.search.drink.SearchDrinkVM
import com.garlero.rolly.ui.search.drink.titleResId
import com.ixnerex.localize.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class SearchWhiskeyVM @Inject constructor(
    @ApplicationContext val context: Context,
) : SearchDrinkVM() {

    /**
     * Spirits only, in this order; a new list is built on every read.
     */
    override val drinkTypes: List<DrinkType>
        get() = listOf(
            DrinkType.WHISKEY,
            DrinkType.RUM,
            DrinkType.BRANDY,
            DrinkType.GIN,
            DrinkType.VODKA,
            DrinkType.TEQUILA
        )

    override fun getTextForChat(countryName: String): String {
        // E.g. range 20..80 passes 20 and 80; an empty countryName falls back to the inherited
        // country.
        return context.getString(
            R.string.drinks_recommendation_promt,
            context.getString(currentType.value.titleResId()),
            currentRange.value.start,
            currentRange.value.endInclusive,
            currencyCode,
            countryName.ifEmpty { country }
        )
    }
}
