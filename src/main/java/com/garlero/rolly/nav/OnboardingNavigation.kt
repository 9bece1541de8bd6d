/*
 * Registers the onboarding destination and wires its completion. The view model records the finish
 * first, so the start-screen handler that collects its flag stops pushing onboarding. Then the
 * paywall opened by navigateBuyNow(true) takes onboarding's place on the stack.
 */
package com.garlero.rolly.nav

import androidx.compose.material3.MaterialTheme
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.garlero.rolly.buy.navigateBuyNow
import com.garlero.rolly.onboarding.OnboardingScreen
import com.garlero.rolly.onboarding.OnboardingVm
import com.garlero.rolly.onboarding.rollyOnboardingPages

const val onboardingNavigationRoute = "onboarding"

/**
 * The first-start pages. When they are done the after-onboarding paywall replaces them; closing
 * it leaves the user on the start screen.
 */
fun NavGraphBuilder.onboardingScreen(navController: NavHostController, onboardingVm: OnboardingVm) {
    composable(onboardingNavigationRoute) {
        OnboardingScreen(
            onboardingPages = rollyOnboardingPages,
            onOnboardingDone = {
                onboardingVm.onOnboardingDone()
                navController.navigate(navigateBuyNow(true)) {
                    // Inclusive, so the onboarding entry itself is removed and Back from the
                    // paywall cannot return to it.
                    popUpTo(onboardingNavigationRoute) { inclusive = true }
                }
            },
            videoBackgroundColor = MaterialTheme.colorScheme.background,
            inactivePagerIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
        )
    }
}
