/*
 * Groups the resources, gradient stops, rating text and legal URLs a screen is built from; five
 * fields default to null.
 */
package com.garlero.apphudbuy.shortbuy

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.ixnerex.commonandroid.ui.components.PrivacyTermsUrls

/**
 * Array fields compare by identity in the generated equals, so instances holding equal array
 * contents are still unequal.
 */
data class ShortBuyNowUiData(
    val headerResId: Int? = null,
    val gradientColors: Array<Pair<Float, Color>>,
    val bonusItems: Array<Int>,
    val videoResId: Int? = null,
    val mainButtonGradientModifier: Modifier? = null,

    val imgResId: Int? = null,

    val downloadsTextResId: Int? = null,

    val ratingText: String? = "4.9",

    val termsUrls: PrivacyTermsUrls = PrivacyTermsUrls.default
)
