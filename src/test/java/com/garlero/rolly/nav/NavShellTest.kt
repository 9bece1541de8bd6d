package com.garlero.rolly.nav

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.MainActivity
import com.garlero.rolly.onboarding.TUTORIAL_SHOWN_KEY
import com.garlero.stubs.server.StubServer
import com.ixnerex.localize.R
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shell after onboarding: the tabs, the drawer, and text search from Discover into a chat. */
@RunWith(RobolectricTestRunner::class)
class NavShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private fun text(id: Int) = context.getString(id)

    @Before
    fun startAfterOnboarding() {
        context.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit()
            .putBoolean(TUTORIAL_SHOWN_KEY, true).commit()
        ActivityScenario.launch(MainActivity::class.java)
    }

    @Test
    fun eachTabOpensItsScreenAndTheTopBarOpensTheDrawer() {
        compose.onNodeWithText(text(R.string.hint_enter_message)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.tab_tasks)).performClick()
        compose.onNodeWithText(text(R.string.create_task)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.tab_discover)).performClick()
        compose.onNodeWithText(text(R.string.discover_screen_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.tab_history)).performClick()
        compose.onNodeWithText(text(R.string.common_search)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.tab_chat)).performClick()
        compose.onNodeWithText(text(R.string.hint_enter_message)).assertIsDisplayed()

        compose.onNodeWithContentDescription("menu").performClick()
        compose.onNodeWithText(text(R.string.settings)).assertIsDisplayed()
    }

    @Test
    fun askFromDiscoverOpensAChatWithTheQuestion() {
        compose.onNodeWithText(text(R.string.tab_discover)).performClick()
        compose.onNodeWithText(text(R.string.discover_screen_title_ask)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Which wine goes with fish?")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForIdle()
        compose.onAllNodesWithText("Which wine goes with fish?")[0].assertIsDisplayed()
        // The chat is a screen of its own: no tab bar.
        compose.onNodeWithText(text(R.string.tab_discover)).assertDoesNotExist()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
