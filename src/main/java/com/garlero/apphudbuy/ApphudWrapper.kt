/*
 * Connects the app to the Apphud SDK as its listener and publishes paywalls and premium status as
 * state flows. init registers this object as listener before starting the SDK, so the load
 * callbacks reach it. When paywalls load, each paywall's products, offers and pricing phases are
 * logged, the list is published, and premium status is emitted at once and again after purchases
 * are restored. Subscription updates re-emit the status as well.
 */
package com.garlero.apphudbuy

import android.content.Context
import android.util.Log
import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.Apphud
import com.apphud.sdk.ApphudListener
import com.apphud.sdk.domain.ApphudNonRenewingPurchase
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudPlacement
import com.apphud.sdk.domain.ApphudSubscription
import com.apphud.sdk.domain.ApphudUser
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class ApphudWrapper @Inject constructor(@ApplicationContext val context: Context): ApphudListener {
    private val TAG = "ApphudWrapper"

    /**
     * Replaced as a whole on each paywall load; stays empty until the first load arrives.
     */
    val allPaywalls = MutableStateFlow<List<ApphudPaywall>>(listOf())

    /**
     * Starts false, so the user counts as non-premium until the SDK has reported a status.
     */
    private val _userPremium = MutableStateFlow(false)
    val userPremium: StateFlow<Boolean> = _userPremium.asStateFlow()

    fun init(key: String, isDebug: Boolean) {
        if (isDebug) {
            Apphud.enableDebugLogs()
        }
        // The listener is set before start, so it is already in place when the SDK begins loading.
        Apphud.setListener(this)
        Apphud.start(context, key)
        Apphud.collectDeviceIdentifiers()
        Apphud.userId()
    }


    override fun apphudNonRenewingPurchasesUpdated(purchases: MutableList<ApphudNonRenewingPurchase>) {
        super.apphudNonRenewingPurchasesUpdated(purchases)
    }


    override fun paywallsDidFullyLoad(paywalls: MutableList<ApphudPaywall>) {
        paywalls.forEach { paywall ->
            Log.d(TAG, "paywall: id:${paywall.identifier} name:${paywall.name} experimentName:${paywall.experimentName} products count:${paywall.products?.size}}")
            paywall.products?.forEach { product ->
                product.productDetails?.let {
                    Log.d(TAG, "productDetails: id:${it.productId} name:${it.name} offers size:${it.subscriptionOfferDetails?.size}")
                    it.subscriptionOfferDetails?.forEach { subscriptionOfferDetails ->
                        Log.d(TAG, "subscriptionOfferDetails: offerId:${subscriptionOfferDetails.offerId} tags:${subscriptionOfferDetails.offerTags.joinToString(",")}}")
                        subscriptionOfferDetails.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                            Log.d(TAG, "pricingPhase:${pricingPhase.billingPeriod} price:${pricingPhase.formattedPrice} " +
                                    "billingCycleCount:${pricingPhase.billingCycleCount} " +
                                    "billingPeriod:${pricingPhase.billingPeriod} " +
                                    "recurrenceMode:${pricingPhase.recurrenceMode} " +
                                    "micros:${pricingPhase.priceAmountMicros} " +
                                    "currency:${pricingPhase.priceCurrencyCode}"
                            )
                        }
                    }
                }
            }
            Log.d(TAG, "-------------------------------------------------------------------------------")
        }
        // tryEmit on a MutableStateFlow always succeeds and just replaces the held list.
        allPaywalls.tryEmit(paywalls)

        // Emitted from the status known now, then again in the restore callback once purchases are
        // re-fetched, so collectors see any change that restoring brings.
        _userPremium.tryEmit(isUserPro())
        Apphud.restorePurchases { subscriptions, nonRenewing, error ->
            Log.d(TAG, "restorePurchases: $subscriptions $nonRenewing $error")
            _userPremium.tryEmit(isUserPro())
        }
    }

    override fun apphudSubscriptionsUpdated(subscriptions: MutableList<ApphudSubscription>) {
        Log.d(TAG, "apphudSubscriptionsUpdated: $subscriptions")

        Log.d(TAG, "isUserPro: ${isUserPro()}")
        // Read inside the SDK's update callback, so the flow follows each subscription change the
        // SDK reports.
        _userPremium.tryEmit(isUserPro())

        super.apphudSubscriptionsUpdated(subscriptions)
    }

    override fun placementsDidFullyLoad(placements: MutableList<ApphudPlacement>) {
    }

    /**
     * Delegates to the SDK's premium check; every value put into userPremium comes from here.
     */
    private fun isUserPro(): Boolean {
        return Apphud.hasPremiumAccess()
    }

    override fun userDidLoad(user: ApphudUser) {
    }

    override fun apphudFetchProductDetails(details: MutableList<ProductDetails>) {
    }

    override fun apphudDidChangeUserID(userId: String) {
    }
}
