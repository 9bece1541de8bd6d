/*
 * Bundles an Apphud paywall with per-product subscription or one-time offer lists, plus two
 * optional strings that toPaywallData reads from the paywall's JSON.
 */
package com.garlero.apphudbuy

import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct

data class PayWallData(
    val subsProducts: Map<ApphudProduct, List<ProductDetails.SubscriptionOfferDetails>>,
    val oneTimeOffers: Map<ApphudProduct, List<ProductDetails.OneTimePurchaseOfferDetails>>,
    val paywall: ApphudPaywall,
    val defaultSelectedProductId: String? = null,
    val productForCalculationDiscount: String? = null
)
