package com.garlero.apphudbuy.oneproduct.layout

import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.domain.GarleroOneTimePurchaseOfferDetails
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails

/** The offer picked on the paywall: a subscription offer or a one-time offer of a product. */
data class SelectedOfferWrapper(
    val product: ApphudProduct,
    val subsOffer: GarleroSubscriptionOfferDetails? = null,
    val oneTimeOffer: GarleroOneTimePurchaseOfferDetails? = null,
) {
    fun isSubs(): Boolean = subsOffer != null
}
