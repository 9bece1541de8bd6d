/*
 * Holds the top icon and two text resource ids for a drink search screen, which default to the
 * wine ones.
 */
package com.garlero.rolly.ui.search.drink

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garlero.resources.R

data class UiConfig(
    @DrawableRes val topIconResId: Int = R.drawable.ic_wine_id_rating,
    @StringRes val searchHintResId: Int = com.ixnerex.localize.R.string.search_wine_hint,
    @StringRes val showDrinksButtonResId: Int = com.ixnerex.localize.R.string.show_wines
)
