/*
 * Connects the app to the Apphud SDK and exposes the loaded paywalls and the user's premium flag
 * as state flows for observers. init must run first: it registers this object as the listener,
 * then starts either the SDK or ApphudServiceStandIn. Its choice, kept in standIn, decides whether
 * restore, userId and purchase go to ApphudServiceStandIn or to Apphud. Listener callbacks refresh
 * both flows, and subclasses supply the paywall names and logPaywalls.
 */
package com.garlero.apphudbuy.apphudwrapper

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.Purchase
import com.apphud.sdk.Apphud
import com.apphud.sdk.ApphudListener
import com.apphud.sdk.ApphudPurchaseResult
import com.apphud.sdk.domain.ApphudProduct
import com.apphud.sdk.standin.ApphudServiceStandIn
import com.apphud.sdk.domain.ApphudNonRenewingPurchase
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudPlacement
import com.apphud.sdk.domain.ApphudSubscription
import com.apphud.sdk.domain.ApphudUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ApphudWrapper constructor(
    val context: Context,
) : ApphudListener {

    /**
     * Starts as an empty list and is replaced as a whole on each paywallsDidFullyLoad; on a
     * StateFlow, tryEmit always succeeds.
     */
    val allPaywalls: MutableStateFlow<List<ApphudPaywall>> =
        MutableStateFlow(emptyList<ApphudPaywall>())
    val TAG = "ApphudWrapper"

    /** True when the SDK is not started and the stand-in of stubs/ serves in its place. */
    private var standIn = false

    /**
     * Stays false until a paywall or subscription callback reports premium access.
     */
    private val _userPremium = MutableStateFlow(false)
    val userPremium: StateFlow<Boolean> = _userPremium.asStateFlow()

    abstract fun logPaywalls(paywalls: List<ApphudPaywall>)

    abstract val paywallAfterOnboardingName: String
    abstract val paywallAfterOnboardingShortName: String
    abstract val mainPaywallName: String

    abstract val promoPaywallName: String

    /**
     * Uses the context passed here for starting, not the constructor's context field.
     */
    fun init(context: Context, key: String, isDebug: Boolean) {
        if (isDebug) {
            Apphud.enableDebugLogs()
        }
        // The listener is registered before either start path, so callbacks raised during start
        // reach this object.
        Apphud.setListener(this)
        // An empty or whitespace-only key selects ApphudServiceStandIn.
        standIn = key.isBlank()
        if (standIn) {
            // No Apphud key in this build: the SDK is not started, and the service's paywalls come
            // from the stand-in of stubs/ (the SDK itself then answers unpaid).
            ApphudServiceStandIn.start(context, this)
            return
        }
        Apphud.start(context, key)
        Apphud.collectDeviceIdentifiers()
        // The returned id is not used here.
        Apphud.userId()
    }

    /**
     * Called when placements finished loading
     */
    override fun placementsDidFullyLoad(placements: List<ApphudPlacement>) {
        Log.d(TAG, "placementsDidFullyLoad: " + placements)
    }

    override fun paywallsDidFullyLoad(paywalls: List<ApphudPaywall>) {
        Log.d(TAG, "paywallsDidFullyLoad: " + paywalls)
        logPaywalls(paywalls)
        allPaywalls.tryEmit(paywalls);
        // Premium is published from the current state at once, then again after the restore
        // completes, so observers update twice if the result changes.
        _userPremium.tryEmit(isUserPro())

        if (standIn) {
            ApphudServiceStandIn.restorePurchases { subscriptions, purchases, error ->
                Log.d(TAG, "restorePurchases: " + subscriptions + " " + purchases + " " + error)
                _userPremium.tryEmit(isUserPro())
            }
            return
        }
        Apphud.restorePurchases { subscriptions, purchases, error ->
            Log.d(TAG, "restorePurchases: " + subscriptions + " " + purchases + " " + error)
            _userPremium.tryEmit(isUserPro())
        }
    }

    override fun userDidLoad(user: ApphudUser) {
    }

    override fun apphudSubscriptionsUpdated(subscriptions: List<ApphudSubscription>) {
        Log.d(TAG, "apphudSubscriptionsUpdated: " + subscriptions)
        Log.d(TAG, "isUserPro: " + isUserPro())
        _userPremium.tryEmit(isUserPro())
        // Delegates afterwards to the listener interface's own implementation.
        super.apphudSubscriptionsUpdated(subscriptions)
    }

    override fun apphudDidReceivePurchase(purchase: Purchase) {
    }

    override fun apphudNonRenewingPurchasesUpdated(purchases: List<ApphudNonRenewingPurchase>) {
        super.apphudNonRenewingPurchasesUpdated(purchases)
    }

    override fun apphudDidChangeUserID(userId: String) {
    }

    /** The SDK's user id; the stand-in's when the SDK is not started. */
    fun userId(): String = if (standIn) ApphudServiceStandIn.userId(context) else Apphud.userId()

    /** Buys the product's offer in the store; onResult gets the SDK's result. */
    fun purchase(activity: Activity, product: ApphudProduct, offerToken: String?, onResult: (ApphudPurchaseResult) -> Unit) {
        // In this branch offerToken and activity are not passed on.
        if (standIn) ApphudServiceStandIn.purchase(product, onResult)
        else Apphud.purchase(activity, product, offerToken, null, null, false, onResult)
    }

    /**
     * Asks Apphud in both modes; the standIn flag is not consulted here.
     */
    private fun isUserPro(): Boolean {
        return Apphud.hasPremiumAccess()
    }

}
