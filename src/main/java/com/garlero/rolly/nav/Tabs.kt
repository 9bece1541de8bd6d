package com.garlero.rolly.nav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.garlero.resources.R
import com.garlero.rolly.image.ui.discover.discoverNavigationRoute
import com.garlero.rolly.tasks.tasksNavigationRoute
import com.ixnerex.localize.R as LocalizeR

/** The chat tab: the predefined prompts and a field that starts a new chat. */
const val chatTabNavigationRoute = "chatTab"

const val historyNavigationRoute = "history"

/**
 * The screens of the bottom bar, in its order. The top and bottom bars show only on these.
 */
enum class TabScreen(
    val route: String,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    @DrawableRes val selectedIconResId: Int,
) {
    CHAT(chatTabNavigationRoute, LocalizeR.string.tab_chat, R.drawable.ic_tab_chat, R.drawable.ic_tab_chat_selected),
    TASKS(tasksNavigationRoute, LocalizeR.string.tab_tasks, R.drawable.ic_tab_tasks, R.drawable.ic_tab_tasks_selected),
    DISCOVER(discoverNavigationRoute, LocalizeR.string.tab_discover, R.drawable.ic_tab_discover, R.drawable.ic_tab_discover),
    HISTORY(historyNavigationRoute, LocalizeR.string.tab_history, R.drawable.ic_tab_history, R.drawable.ic_tab_history_selected),
}

fun isTabScreen(destination: NavDestination): Boolean =
    destination.hierarchy.any { dest -> TabScreen.entries.any { it.route == dest.route } }
