package com.garlero.apphudbuy

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Holds the gated action that runs once the user has bought premium on the paywall. */
@HiltViewModel
class BuyNowRequestPremiumContentVM @Inject constructor() : ViewModel() {
    var onUserRewarded: () -> Unit = {}
}
