package com.garlero.rolly.ui.search.drink.wine

import android.content.Context
import com.garlero.rolly.ui.search.drink.DrinkType
import com.garlero.rolly.ui.search.drink.SearchDrinkVM
import com.garlero.rolly.ui.search.drink.titleResId
import com.ixnerex.localize.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class SearchWineVM @Inject constructor(
    @ApplicationContext val context: Context,
) : SearchDrinkVM() {

    override val drinkTypes: List<DrinkType>
        get() = listOf(
            DrinkType.WINE_RED,
            DrinkType.WINE_WHITE,
            DrinkType.WINE_ROSE,
            DrinkType.WINE_SPARKLING,
            DrinkType.WINE_DESSERT
        )

    /**
     * Same arguments as the whiskey prompt: type title, range start, range end, currency code,
     * country (countryName, or the locale's country when it is empty).
     */
    override fun getTextForChat(countryName: String): String {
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
