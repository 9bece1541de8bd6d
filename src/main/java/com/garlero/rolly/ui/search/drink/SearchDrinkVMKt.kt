/*
 * Sets the bounds of the price range and maps each DrinkType to a title string and an icon
 * drawable. Both mappings are when expressions with no else branch. Adding a DrinkType value
 * therefore stops compilation until both mappings get an entry for it. The rest of the search code
 * takes labels and icons from these functions rather than from the enum itself.
 */
@file:JvmName("SearchDrinkVMKt")

package com.garlero.rolly.ui.search.drink

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixnerex.localize.R

/**
 * Lower bound of the price scale; SearchDrinkVM does not use it for its starting range.
 */
const val MIN_PRICE = 0

/**
 * Upper bound of the price scale, and also the upper end of the range SearchDrinkVM starts with.
 */
const val MAX_PRICE = 340

/**
 * Wine entries use the wine strings, while spirits reuse the chat_*_title strings, all from
 * com.ixnerex.localize.
 */
@StringRes
fun DrinkType.titleResId(): Int =
    when (this) {
        DrinkType.WINE_RED -> R.string.red_wine
        DrinkType.WINE_WHITE -> R.string.white_wine
        DrinkType.WINE_ROSE -> R.string.rose_wine
        DrinkType.WINE_SPARKLING -> R.string.sparkling_wine
        DrinkType.WINE_DESSERT -> R.string.dessert_wine
        DrinkType.WHISKEY -> R.string.chat_whiskey_title
        DrinkType.RUM -> R.string.chat_rum_title
        DrinkType.BRANDY -> R.string.chat_brandy_title
        DrinkType.GIN -> R.string.chat_gin_title
        DrinkType.VODKA -> R.string.chat_vodka_title
        DrinkType.TEQUILA -> R.string.chat_tequila_title
    }

/**
 * Drawables come from com.garlero.resources, not the localize module used for titles.
 */
@DrawableRes
fun DrinkType.iconResId(): Int =
    when (this) {
        DrinkType.WINE_RED -> com.garlero.resources.R.drawable.ic_wine_red
        DrinkType.WINE_WHITE -> com.garlero.resources.R.drawable.ic_wine_wine
        DrinkType.WINE_ROSE -> com.garlero.resources.R.drawable.ic_wine_rose
        DrinkType.WINE_SPARKLING -> com.garlero.resources.R.drawable.ic_wine_sparkling
        DrinkType.WINE_DESSERT -> com.garlero.resources.R.drawable.ic_wine_dessert

        // The spirits follow the five wine entries in the same order as the enum.
        DrinkType.WHISKEY -> com.garlero.resources.R.drawable.ic_whiskey
        DrinkType.RUM -> com.garlero.resources.R.drawable.ic_rum
        DrinkType.BRANDY -> com.garlero.resources.R.drawable.ic_brandy
        DrinkType.GIN -> com.garlero.resources.R.drawable.ic_gin
        DrinkType.VODKA -> com.garlero.resources.R.drawable.ic_vodka
        DrinkType.TEQUILA -> com.garlero.resources.R.drawable.ic_tequila
    }
