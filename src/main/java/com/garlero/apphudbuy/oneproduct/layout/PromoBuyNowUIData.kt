/*
 * Bundles the display settings for a purchase layout: gradient color stops, an optional image or
 * video resource, bonus entries, and optional composable slots for the button and discount text.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.ixnerex.commonandroid.ui.components.PrivacyTermsUrls

/**
 * Because the gradient and bonus fields are Arrays, the generated equals and hashCode compare them
 * by reference, so two instances with equal array contents are not equal.
 */
data class PromoBuyNowUIData(
    val gradientColors: Array<Pair<Float, Color>>,
    val imgRes: Int? = null,
    val videoResId: Int? = null,
    val boxMaxHeightFraction: Float,
    val imgContentScale: ContentScale = ContentScale.Fit,
    val bonusItems: Array<Int>,
    val customSpecialOfferTextColor: Color? = Color.White,
    val customButton: (@Composable (onClick: () -> Unit, text: String) -> Unit)? = null,
    val customDiscountText: (@Composable (text: String) -> Unit)? = null,
    val termsUrls: PrivacyTermsUrls = PrivacyTermsUrls.default,
)
