/*
 * Registers three search destinations in the navigation graph. The wine and whiskey screens first
 * run the supplied start hook, then pass their search click to onPremiumFeature. That callback
 * receives navigation to the text search as an action it may run. The text search destination only
 * forwards onStartChat, so chats from all three screens reach the same caller callback.
 */
package com.garlero.rolly.ui.search

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyScreen
import com.garlero.rolly.ui.search.drink.wine.SearchWineScreen
import com.garlero.rolly.ui.search.text.SearchTextScreen

const val searchTextNavigationRoute = "searchText"

const val searchWhiskeyNavigationRoute = "searchWhiskey"

const val searchWineNavigationRoute = "searchWine"

fun NavGraphBuilder.searchDrinks(
    navController: NavHostController,
    handleCustomStartNavigation: @Composable () -> Unit,
    onStartChat: (chatId: String) -> Unit,
    onPremiumFeature: (action: () -> Unit) -> Unit
) {
    // The wine and whiskey entries are identical apart from their route and screen; only the text
    // search entry leaves out handleCustomStartNavigation.
    composable(searchWineNavigationRoute) {
        handleCustomStartNavigation.invoke()
        SearchWineScreen(
            onStartSearchClick = {
                onPremiumFeature { navController.navigate(searchTextNavigationRoute) }
            },
            onStartChat = onStartChat
        )
    }
    composable(searchWhiskeyNavigationRoute) {
        handleCustomStartNavigation.invoke()
        SearchWhiskeyScreen(
            onStartSearchClick = {
                onPremiumFeature { navController.navigate(searchTextNavigationRoute) }
            },
            onStartChat = onStartChat
        )
    }
    composable(searchTextNavigationRoute) {
        SearchTextScreen(onStartChat = onStartChat)
    }
}
