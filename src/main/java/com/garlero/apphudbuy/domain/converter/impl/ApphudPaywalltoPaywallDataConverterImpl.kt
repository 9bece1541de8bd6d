/*
 * Converts an SDK paywall into PayWallData by reading its products twice: once for a subscription
 * offer and once for a one-time offer. Subscription offers go through toGarlero, which copies
 * every pricing phase and takes the billing period and price text from the last phase. Missing SDK
 * strings become empty strings, and the paywall's json supplies the two product ids.
 */
package com.garlero.apphudbuy.domain.converter.impl

import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import com.apphud.sdk.domain.SubscriptionOfferDetails
import com.garlero.apphudbuy.domain.GarleroOneTimePurchaseOfferDetails
import com.garlero.apphudbuy.domain.GarleroPricingPhase
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter
import javax.inject.Inject

/**
 * Each product keeps one subscription offer: one with an offer id (a trial or discount) before the
 * base plan. Products without offers are left out. The paywall's json may name the product chosen
 * first ("selected") and the one that shows the saving ("discount").
 */
class ApphudPaywalltoPaywallDataConverterImpl @Inject constructor() : ApphudPaywalltoPayWallDataConverter {

    override fun convert(paywall: ApphudPaywall): PayWallData {
        // A paywall without products yields PayWallData with two empty maps.
        val products = paywall.products ?: emptyList()
        // toMap keeps the last entry when two products are equal keys, and it keeps the products'
        // order otherwise.
        val subs = products.mapNotNull { product ->
            val offers = product.subscriptionOfferDetails() ?: return@mapNotNull null
            // For example, offers [base plan with no offer id, trial with an offer id] give the
            // trial; [base plan] alone gives the base plan; an empty list drops the product.
            val best = offers.firstOrNull { it.offerId != null } ?: offers.firstOrNull() ?: return@mapNotNull null
            // The list always holds exactly one offer.
            product to listOf(best.toGarlero(product))
        }.toMap()
        // A product can land in both maps when it has both kinds of offer details.
        val oneTime = products.mapNotNull { product ->
            if (product.productDetails?.oneTimePurchaseOfferDetails == null) return@mapNotNull null
            val offer = product.oneTimePurchaseOfferDetails() ?: return@mapNotNull null
            product to listOf(
                GarleroOneTimePurchaseOfferDetails(
                    productId = product.productId,
                    formattedPrice = offer.formattedPrice ?: "",
                    priceCurrencyCode = offer.priceCurrencyCode ?: "",
                    offerToken = offer.offerIdToken ?: "",
                )
            )
        }.toMap()
        // Only string values under "discount" and "selected" are kept; a missing key or any other
        // type gives null.
        return PayWallData(
            subsProducts = subs,
            oneTimeOffers = oneTime,
            paywall = paywall,
            productForCalculationDiscount = paywall.json?.get("discount") as? String,
            defaultSelectedProductId = paywall.json?.get("selected") as? String,
        )
    }

    private fun SubscriptionOfferDetails.toGarlero(product: ApphudProduct): GarleroSubscriptionOfferDetails {
        // Null pricing phases give an empty list, and then the period and price text below are
        // empty strings.
        val phases = pricingPhases?.pricingPhaseList.orEmpty().map {
            GarleroPricingPhase(
                billingPeriod = it.billingPeriod ?: "",
                priceAmountMicros = it.priceAmountMicros,
                priceCurrencyCode = it.priceCurrencyCode ?: "",
                formattedPrice = it.formattedPrice ?: "",
            )
        }
        // The last phase counts as recurring. For example, phases [P1W at 0 micros, P1M at
        // 4990000] give billing period P1M and the monthly phase's price text.
        val recurring = phases.lastOrNull()
        return GarleroSubscriptionOfferDetails(
            basePlanId = basePlanId ?: "",
            billingPeriod = recurring?.billingPeriod ?: "",
            formattedPriceWithCurrency = recurring?.formattedPrice ?: "",
            offerToken = offerToken ?: "",
            pricingPhases = phases,
            productId = product.productId,
        )
    }
}
