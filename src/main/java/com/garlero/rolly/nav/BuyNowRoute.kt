package com.garlero.rolly.nav

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.viewTreeHiltViewModel
import com.garlero.rolly.buy.buyNowAfterOnboardingArg
import com.garlero.rolly.buy.buyNowNavigationRoute
import com.garlero.rolly.buy.oneproduct.AfterOnboardingBuyNow

/**
 * The paywall: the after-onboarding one or the main one (the Pro button, the drawer, a premium
 * feature with no free use left). The request view model is the activity's, the one the premium
 * handler left the waiting action in.
 */
fun NavGraphBuilder.buyNowScreen(navController: NavHostController) {
    composable(
        route = buyNowNavigationRoute,
        arguments = listOf(navArgument(buyNowAfterOnboardingArg) {
            type = NavType.BoolType
            defaultValue = false
        })
    ) { entry ->
        val afterOnboarding = entry.arguments?.getBoolean(buyNowAfterOnboardingArg) ?: false
        val billing = billingVm()
        val paywall by (if (afterOnboarding) billing.paywallAfterOnboardingData else billing.mainPaywallData)
            .collectAsState()
        AfterOnboardingBuyNow(
            goBack = { navController.popBackStack() },
            vm = viewTreeHiltViewModel<BuyNowRequestPremiumContentVM>(),
            data = paywall,
        )
    }
}
