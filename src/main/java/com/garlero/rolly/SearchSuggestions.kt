/*
 * Holds the fixed list of string resource ids offered as search suggestions: eight wine questions
 * followed by ten whiskey questions, in list order.
 */
package com.garlero.rolly

import com.ixnerex.localize.R

/**
 * The questions text search offers before anything is typed (string resource ids).
 */
object SearchSuggestions {
    /**
     * These are resource ids, not text. Callers resolve them through a Context, so the shown
     * wording follows the device locale.
     */
    val searchSuggestions: List<Int> = listOf(
        R.string.wine_suggestions_1,
        R.string.wine_suggestions_2,
        R.string.wine_suggestions_3,
        R.string.wine_suggestions_4,
        R.string.wine_suggestions_5,
        R.string.wine_suggestions_6,
        R.string.wine_suggestions_7,
        R.string.wine_suggestions_8,
        R.string.whiskey_suggestions_1,
        R.string.whiskey_suggestions_2,
        R.string.whiskey_suggestions_3,
        R.string.whiskey_suggestions_4,
        R.string.whiskey_suggestions_5,
        R.string.whiskey_suggestions_6,
        R.string.whiskey_suggestions_7,
        R.string.whiskey_suggestions_8,
        R.string.whiskey_suggestions_9,
        R.string.whiskey_suggestions_10,
    )
}
