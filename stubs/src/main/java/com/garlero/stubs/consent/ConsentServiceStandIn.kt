// Stand-in for the ad consent service (no consent SDK is served here and its service can't be
// reached): no consent form can be shown and no consent is given, so the app runs without ads.
package com.garlero.stubs.consent

import android.app.Activity

object ConsentServiceStandIn {
    /** Asks for consent; the answer comes at once: ads may not be requested. */
    fun requestConsent(activity: Activity?, onResult: (canRequestAds: Boolean) -> Unit) {
        onResult(false)
    }
}
