package com.garlero.buyui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Readers with no provider get default BuyNowAttributes(), and changing the provided value
 * recomposes the whole subtree.
 */
val BuyNowTheme = staticCompositionLocalOf { BuyNowAttributes() }
val BlackTransparent90 = Color.Black.copy(alpha = 0.9f)
val Yellow = Color(0xFFFFEC40)
val AdsViewTheme = staticCompositionLocalOf { AdsViewAttributes() }
