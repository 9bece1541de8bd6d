/*
 * Declares composition locals and shared colours for the buy and ads screens. The lowercase values
 * point at the same objects under JvmName getters for Java callers. Each local yields default
 * attributes when no provider sets it.
 */
package com.garlero.buyui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * A static local recomposes the whole provided subtree when its value changes.
 */
val BuyNowTheme = staticCompositionLocalOf { BuyNowAttributes() }
val BlackTransparent90 = Color.Black.copy(alpha = 0.9f)
val Yellow = Color(0xFFFFEC40)
val AdsViewTheme = staticCompositionLocalOf { AdsViewAttributes() }

@get:JvmName("buyNowThemeLocal")
val buyNowTheme = BuyNowTheme
@get:JvmName("adsViewThemeLocal")
val adsViewTheme = AdsViewTheme
@get:JvmName("blackTransparent90Color")
val blackTransparent90 = BlackTransparent90
@get:JvmName("yellowColor")
val yellow = Yellow

/** Colours of the watch-an-ad and rate-us screens. */
data class AdsViewAttributes(
    val buttonBackGroundColor: Color = Yellow,
    val buttonTextColor: Color = Color.Black,
    val reviewStarsColor: Color = Yellow,
)
