package com.garlero.rolly.ui.search.drink.wine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.rolly.onboarding.OnboardingVm
import com.garlero.rolly.ui.search.drink.SearchDrinkScreenContent
import com.garlero.rolly.ui.search.drink.UiConfig
import com.garlero.rolly.ui.search.drink.UiState
import com.garlero.rolly.ui.search.drink.rememberCountry

/**
 * The wine variant of the drink search; UiConfig's defaults are the wine texts and icon.
 */
@Composable
fun SearchWineScreen(onStartSearchClick: () -> Unit = {}, onStartChat: (String) -> Unit) {
    val config = remember { UiConfig() }
    val vm = hiltViewModel<SearchWineVM>()
    val uiState: UiState = vm.present()
    val onboardingVm = hiltViewModel<OnboardingVm>()
    val shouldShowOnboarding by onboardingVm.shouldShowOnboarding.collectAsState(true)
    val country = if (shouldShowOnboarding) "" else rememberCountry()
    val onSearchClickWrapped = remember(onStartChat, vm, country) {
        { onStartChat(vm.getTextForChat(country)) }
    }

    SearchDrinkScreenContent(uiState, config, onStartSearchClick, onSearchClickWrapped)
}
