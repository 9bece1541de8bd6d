/*
 * Wires the whiskey search screen: the Hilt view model supplies UiState, onboarding status decides
 * whether a country is read, and the search click asks the view model for chat text and passes it
 * to onStartChat.
 */
package com.garlero.rolly.ui.search.drink.whiskey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.resources.R
import com.garlero.rolly.onboarding.OnboardingVm
import com.garlero.rolly.ui.search.drink.SearchDrinkScreenContent
import com.garlero.rolly.ui.search.drink.UiConfig
import com.garlero.rolly.ui.search.drink.UiState
import com.garlero.rolly.ui.search.drink.rememberCountry

@Composable
fun SearchWhiskeyScreen(onStartSearchClick: () -> Unit = {}, onStartChat: (String) -> Unit) {
    val config = remember {
        UiConfig(
            topIconResId = R.drawable.ic_whiskey_id_rating,
            searchHintResId = com.ixnerex.localize.R.string.search_whiskey_hint,
            showDrinksButtonResId = com.ixnerex.localize.R.string.show_drinks
        )
    }
    val vm = hiltViewModel<SearchWhiskeyVM>()
    val uiState: UiState = vm.present()
    val onboardingVm = hiltViewModel<OnboardingVm>()
    // Starts as true, so country stays empty until the onboarding flow emits false.
    val shouldShowOnboarding by onboardingVm.shouldShowOnboarding.collectAsState(true)
    // An empty country makes getTextForChat fall back to the view model's own country.
    val country = if (shouldShowOnboarding) "" else rememberCountry()
    // Rebuilt when country changes; the chat text is built at click time, not here.
    val onSearchClickWrapped = remember(onStartChat, vm, country) {
        { onStartChat(vm.getTextForChat(country)) }
    }

    SearchDrinkScreenContent(uiState, config, onStartSearchClick, onSearchClickWrapped)
}
