package com.garlero.rolly.ui.search

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.SearchSuggestions
import com.garlero.rolly.chat.ui.CHAT_TEXT_ARG
import com.garlero.rolly.chat.ui.chatNavArguments
import com.garlero.rolly.chat.ui.chatNavigationRoute
import com.garlero.rolly.chat.ui.createNewChatWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The typed question is driven from the app's start in NavShellTest; this is the suggestion list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aSuggestionOpensAChatWithItsText() {
        // lateinit because the controller exists only once the composition has run.
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = searchTextNavigationRoute) {
                // Wired as RollyNavHost wires it: onStartChat opens a new chat with the text.
                searchDrinks(navController, {}, { navController.createNewChatWithText(it) }, { it() })
                // Registered with the real chat route and arguments, so createNewChatWithText
                // resolves here; it shows "chat: " plus the text argument, or "null" if the
                // argument is absent.
                composable(chatNavigationRoute, arguments = chatNavArguments) {
                    Text("chat: " + it.arguments?.getString(CHAT_TEXT_ARG))
                }
            }
        }
        // The suggestion list holds string resource ids, so the first one is resolved to its text.
        val suggestion = ApplicationProvider.getApplicationContext<Application>()
            .getString(SearchSuggestions.searchSuggestions.first())
        compose.onNodeWithText(suggestion).performClick()
        // Finding this node shows both that the navigation happened and that the argument carried
        // the full text.
        compose.onNodeWithText("chat: $suggestion").assertIsDisplayed()
    }
}
