/*
 * Draws one NavigationBarItem per TabScreen entry, in declaration order. A tab counts as selected
 * when the current destination, or any graph containing it, has the tab's route, and selection
 * also picks the icon resource. Every click goes through one navigate call with the
 * save-and-restore options.
 */
package com.garlero.rolly.nav.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.garlero.rolly.nav.TabScreen

/**
 * One item per tab. A tap keeps one copy of each tab on the stack: the tabs above the start are
 * popped with their state saved, and the tapped tab's saved state comes back.
 */
@Composable
fun BottomNavigationBar(navController: NavHostController, currentDestination: NavDestination?) {
    NavigationBar(containerColor = MaterialTheme.colorScheme.background) {
        TabScreen.entries.forEach { tab ->
            val selected = currentDestination?.hierarchy?.any { it.route == tab.route } == true
            NavigationBarItem(
                selected = selected,
                onClick = {
                    navController.navigate(tab.route) {
                        // The start destination itself stays. With the stack chatTab, history,
                        // chat, a tap on Tasks pops history and chat, saving their state, then
                        // pushes tasks.
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        // A tap on the tab already on top does not push a duplicate.
                        launchSingleTop = true
                        // Brings back the state saved when that tab was last popped, if there is
                        // any.
                        restoreState = true
                    }
                },
                icon = {
                    Icon(
                        painter = painterResource(if (selected) tab.selectedIconResId else tab.iconResId),
                        contentDescription = null,
                    )
                },
                label = { Text(stringResource(tab.titleResId)) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.primaryContainer,
                ),
            )
        }
    }
}
