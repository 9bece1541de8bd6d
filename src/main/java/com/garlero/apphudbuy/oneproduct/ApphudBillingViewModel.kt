/*
 * Turns an Apphud paywall into PayWallData by keeping one subscription offer per product and
 * collecting one-time offers. It also reads a discount percent from offer tags. A composable
 * helper gets the Hilt view model from the current view's owner.
 */
package com.garlero.apphudbuy.oneproduct

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.PayWallData

fun ApphudPaywall.toPaywallData(): PayWallData {
    val products = getBestSubsOffers()
    val oneTimeOffers = getOneTimeOffers()

    return PayWallData(
        products,
        oneTimeOffers,
        this,
        json?.get("selected") as? String,
        json?.get("discount") as? String
    )
}

private fun ApphudPaywall.getBestSubsOffers(): Map<ApphudProduct, List<SubscriptionOfferDetails>> {
    // Products without details or without any subscription offer are dropped, and a null product
    // list gives an empty map.
    return products?.mapNotNull { product ->
        val best = product.productDetails?.getBestSubsOffer()
        if (best == null) null else {
            product to listOf(best)
        }
    }?.toMap() ?: emptyMap()
}

@Composable
fun billingVm(): ApphudBillingViewModel {
    // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is attached to the
    // view tree.
    return hiltViewModel(
        checkNotNull(ViewTreeViewModelStoreOwner.get(LocalView.current))
    )
}

// Prefers an offer with an id (e.g. a trial or discount) over the base plan.
private fun ProductDetails.getBestSubsOffer(): SubscriptionOfferDetails? {
    val offerId = this.subscriptionOfferDetails?.firstOrNull { it.offerId != null }
    return offerId ?: this.subscriptionOfferDetails?.firstOrNull()
}

// Reads the percent from an offer tag of the form "dis<number>".
fun ProductDetails.getTagDiscountPercent(): Int? {
    val offer = this.subscriptionOfferDetails?.firstOrNull() ?: return null
    // Only the first offer's tags are checked, so "dis30" gives 30, while "dis" or "disX" gives
    // null.
    return offer.offerTags?.find { it.startsWith("dis") }?.substring(3)?.toIntOrNull()
}

fun ApphudPaywall.getOneTimeOffers(): Map<ApphudProduct, List<OneTimePurchaseOfferDetails>> {
    // Each kept product maps to a one-element list.
    return products?.mapNotNull {
        val offers = it.productDetails?.oneTimePurchaseOfferDetails
        if (offers != null) {
            it to listOf(offers)
        } else
            null
    }?.toMap() ?: emptyMap()
}
