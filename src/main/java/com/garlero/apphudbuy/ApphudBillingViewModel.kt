/*
 * Exposes premium state, three named paywalls and three config switches as state flows for the
 * paywall screens, and runs purchases. Paywalls come from the wrapper's list of all paywalls: each
 * named flow picks its paywall by name and turns it into PayWallData through the injected
 * converter. The paywall and config flows start collecting when the view model is built and stop
 * when viewModelScope is cancelled on clear. One in-progress flag, set in purchase and cleared in
 * the wrapper's callback, lets only one purchase run at a time; isSuccessful judges the result
 * handed to onResult.
 */
package com.garlero.apphudbuy

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apphud.sdk.ApphudPurchaseResult
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Premium state and paywalls from the Apphud wrapper, the paywall switches from the billing config,
 * and purchases through the SDK.
 */
@HiltViewModel
class ApphudBillingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val billingConfig: BillingConfig,
    private val apphudWrapper: ApphudWrapper,
    private val converter: ApphudPaywalltoPayWallDataConverter,
) : ViewModel() {

    /**
     * Passed through from the wrapper unchanged, so every collector sees the wrapper's own state.
     */
    val userPremium: StateFlow<Boolean> = apphudWrapper.userPremium

    /**
     * Each call builds its own flow that collects allPaywalls separately and converts the first
     * paywall whose name matches on every emission. The value is null before the first list
     * arrives and whenever no paywall has that name.
     */
    private fun paywallData(name: String): StateFlow<PayWallData?> = apphudWrapper.allPaywalls
        .map { all -> all.firstOrNull { it.name == name }?.let { converter.convert(it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The names are read once, while the view model is built, so a later change to the wrapper's
     * names is not picked up.
     */
    val paywallAfterOnboardingData: StateFlow<PayWallData?> = paywallData(apphudWrapper.paywallAfterOnboardingName)
    val mainPaywallData: StateFlow<PayWallData?> = paywallData(apphudWrapper.mainPaywallName)
    val promoPaywallData: StateFlow<PayWallData?> = paywallData(apphudWrapper.promoPaywallName)

    /**
     * Each switch reads false until the config flow emits its first value.
     */
    val buyNowTryForFreeTextOnButtonEnabled: StateFlow<Boolean> = billingConfig.buyNowTryForFreeTextOnButtonEnabled()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val showRejectTrialMessage: StateFlow<Boolean> = billingConfig.showRejectTrialMessage()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val showRejectDiscountMessage: StateFlow<Boolean> = billingConfig.showRejectDiscountMessage()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Asks the wrapper on every call; nothing is cached here.
     */
    fun userId(): String = apphudWrapper.userId()

    /**
     * Private and writable only here, so the screen can observe the flag but not reset it.
     */
    private val _isPurchaseInProgress = MutableStateFlow(false)
    val isPurchaseInProgress: StateFlow<Boolean> = _isPurchaseInProgress.asStateFlow()

    /** Starts the store's purchase of the product's offer; onResult gets the SDK's result. */
    fun purchase(
        activity: Activity,
        product: ApphudProduct,
        offerToken: String?,
        onResult: (ApphudPurchaseResult) -> Unit,
    ) {
        // A second call while a purchase runs returns at once, and its onResult is never called.
        if (_isPurchaseInProgress.value) return
        _isPurchaseInProgress.value = true
        // The flag is cleared only in this callback, so no new purchase can start until the
        // wrapper reports a result.
        apphudWrapper.purchase(activity, product, offerToken) { result ->
            Log.d(TAG, "purchase ${product.productId}: $result")
            // Cleared before onResult, so onResult may start another purchase straight away.
            _isPurchaseInProgress.value = false
            onResult(result)
        }
    }

    private companion object {
        /**
         * Tag for the purchase log line.
         */
        const val TAG = "ApphudBillingViewModel"
    }
}

/** A purchase counts only when the SDK reports an active subscription or purchase and no error. */
fun ApphudPurchaseResult.isSuccessful(): Boolean =
    error == null && (subscription?.isActive() == true || nonRenewingPurchase?.isActive() == true)
