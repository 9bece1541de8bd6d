package com.garlero.apphudbuy

import android.app.Activity
import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.AndroidViewModel
import com.garlero.apphudbuy.ads.initMobileAds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Asks for ad consent once per process and starts the ads SDK after it. No consent service is
 * part of this build, so no form is shown and the ads SDK is started directly.
 */
@HiltViewModel
class ConsentVM @Inject constructor(private val app: Application) : AndroidViewModel(app) {

    private val _consentHandled = MutableStateFlow(false)
    val consentHandled: StateFlow<Boolean> = _consentHandled.asStateFlow()

    fun handleConsent(activity: Activity?) {
        if (_consentHandled.value) return
        _consentHandled.value = true
        initMobileAds(activity ?: app)
    }
}

@Composable
fun HandleConsent(activity: Activity?) {
    val vm: ConsentVM = viewTreeHiltViewModel()
    LaunchedEffect(vm) { vm.handleConsent(activity) }
}
