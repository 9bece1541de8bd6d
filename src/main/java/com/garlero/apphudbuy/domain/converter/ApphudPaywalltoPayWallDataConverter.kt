/*
 * Turns an SDK paywall into PayWallData; the billing view model calls it for every matched
 * paywall.
 */
package com.garlero.apphudbuy.domain.converter

import com.apphud.sdk.domain.ApphudPaywall
import com.garlero.apphudbuy.domain.PayWallData

interface ApphudPaywalltoPayWallDataConverter {
    fun convert(paywall: ApphudPaywall): PayWallData
}
