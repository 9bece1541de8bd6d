package com.garlero.apphudbuy.domain

import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct

/**
 * A paywall's offers, read off the SDK's products. productForCalculationDiscount names the product
 * whose offers show the saving against the dearest per-month price.
 */
data class PayWallData(
    val subsProducts: Map<ApphudProduct, List<GarleroSubscriptionOfferDetails>>,
    val oneTimeOffers: Map<ApphudProduct, List<GarleroOneTimePurchaseOfferDetails>> = emptyMap(),
    val paywall: ApphudPaywall? = null,
    val productForCalculationDiscount: String? = null,
    val defaultSelectedProductId: String? = null,
)
