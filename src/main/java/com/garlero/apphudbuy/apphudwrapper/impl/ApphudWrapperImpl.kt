/*
 * Binds ApphudWrapper into Hilt as one app-wide instance built with the application context,
 * filling in the four paywall names and leaving logPaywalls and product-detail callbacks empty.
 */
package com.garlero.apphudbuy.apphudwrapper.impl

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.domain.ApphudPaywall
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApphudWrapperImpl @Inject constructor(
    @ApplicationContext context: Context,
) : ApphudWrapper(context = context) {

    override fun logPaywalls(paywalls: List<ApphudPaywall>) {
    }

    override fun apphudFetchProductDetails(details: List<ProductDetails>) {
    }

    /**
     * These strings are the concrete values returned for the base class's abstract paywall names.
     */
    override val paywallAfterOnboardingName = "First"
    override val paywallAfterOnboardingShortName = "First2"
    override val mainPaywallName = "Last"
    override val promoPaywallName = "Promo"

}
