/*
 * Supplies composables with a PremiumFeatureHandler held in Compose state, built from the billing
 * view model's premium flag, the GoToBuyNow callback and two view models. The handler is rebuilt
 * whenever the premium flag changes, so readers of the returned State see the new isPremium value.
 */
package com.garlero.apphudbuy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * A static local whose default is an empty lambda, so calling it does nothing unless an ancestor
 * provides a callback.
 */
val GoToBuyNow: ProvidableCompositionLocal<() -> Unit> = staticCompositionLocalOf<() -> Unit> { {} }

@Composable
fun rememberPremiumFeatureHandler(): State<PremiumFeatureHandler> {
    val freeDownloadVm = freeDownloadVm()
    val billingVm = billingVm()
    // The view model is scoped to the store owner of the current view, not the composition's owner
    val viewModelStoreOwner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner())
    // The Hilt view model lands in that owner's store.
    val buyNowRequestPremiumContentVM = hiltViewModel<BuyNowRequestPremiumContentVM>(viewModelStoreOwner)
    // Read once per composition; the remembered handler keeps this lambda until the premium flag
    // changes.
    val goToBuyNowFun = GoToBuyNow.current
    val userPremium = billingVm.userPremium.collectAsState()
    // Keying on userPremium.value rebuilds the handler on each flag change, for example false to
    // true after a purchase, while derivedStateOf also tracks that same read.
    return remember(userPremium.value) {
        derivedStateOf {
            PremiumFeatureHandler(
                isPremium = userPremium.value,
                _goToBuyNow = goToBuyNowFun,
                _buyNowRequestPremiumContentVM = buyNowRequestPremiumContentVM,
                _freeDownloadVm = freeDownloadVm,
            )
        }
    }
}
