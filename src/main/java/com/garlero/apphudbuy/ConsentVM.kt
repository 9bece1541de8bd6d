package com.garlero.apphudbuy

import android.app.Activity
import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.AndroidViewModel
import com.garlero.apphudbuy.ads.initMobileAds
import com.garlero.stubs.consent.ConsentServiceStandIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Asks for ad consent once per process and starts the ads SDK only when consent allows ads. The
 * consent service is the stand-in of stubs/, which gives none, so no ads run here.
 */
@HiltViewModel
class ConsentVM @Inject constructor(private val app: Application) : AndroidViewModel(app) {

    private val _consentHandled = MutableStateFlow(false)
    val consentHandled: StateFlow<Boolean> = _consentHandled.asStateFlow()

    fun handleConsent(activity: Activity?) {
        if (_consentHandled.value) return
        _consentHandled.value = true
        ConsentServiceStandIn.requestConsent(activity) { canRequestAds ->
            if (canRequestAds) initMobileAds(activity ?: app)
        }
    }
}

@Composable
fun HandleConsent(activity: Activity?) {
    val vm: ConsentVM = viewTreeHiltViewModel()
    LaunchedEffect(vm) { vm.handleConsent(activity) }
}
