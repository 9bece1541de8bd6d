package com.garlero.apphudbuy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The default is a no-op, so without a provider above this composable, a request to buy does
 * nothing.
 */
val GoToBuyNow: ProvidableCompositionLocal<() -> Unit> = staticCompositionLocalOf<() -> Unit> { {} }

@Composable
fun rememberPremiumFeatureHandler(): State<PremiumFeatureHandler> {
    val freeDownloadVm = freeDownloadVm()
    val billingVm = billingVm()
    // The view model is scoped to the store owner of the current view, not the composition's owner
    val viewModelStoreOwner = checkNotNull(ViewTreeViewModelStoreOwner.get(LocalView.current))
    // The factory is built from the same view-tree owner, so the Hilt view model lands in that
    // owner's store.
    val hiltFactory = createHiltViewModelFactory(viewModelStoreOwner)
    val buyNowRequestPremiumContentVM = viewModel<BuyNowRequestPremiumContentVM>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = null,
        factory = hiltFactory,
        extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        },
    )
    val goToBuyNowFun = GoToBuyNow.current
    val userPremium = billingVm.userPremium.collectAsState()
    // Keyed only on the premium flag, so the callback and view models are captured again only when
    // premium access changes.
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
