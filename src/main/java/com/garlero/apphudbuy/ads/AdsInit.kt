/*
 * Starts Google Mobile Ads with a completion listener that ignores the result.
 */
package com.garlero.apphudbuy.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds

fun initMobileAds(context: Context) {
    MobileAds.initialize(context) {}
}
