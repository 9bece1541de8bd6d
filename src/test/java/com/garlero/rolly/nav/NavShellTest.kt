/*
 * Exercises MainActivity's shell for a user past onboarding: the tabs and drawer, asking from
 * Discover, the Pro button, the free-use limit, and the drawer's support and rating entries.
 * Before each test TestSetup.returningUser runs and the activity is launched; afterwards it is
 * closed, so each test starts from a new activity. Checks go through the Compose semantics tree.
 * Intents the app starts are read from the Robolectric shadow of the activity.
 */
package com.garlero.rolly.nav

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.App
import com.garlero.rolly.MainActivity
import com.garlero.rolly.SearchSuggestions
import com.garlero.rolly.TestSetup
import com.garlero.rolly.ui.search.searchWineNavigationRoute
import com.garlero.stubs.server.StubServer
import com.ixnerex.localize.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shell after onboarding: the tabs, the drawer, the Pro button, free uses, and text search from Discover into a chat. */
@RunWith(RobolectricTestRunner::class)
class NavShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private fun text(id: Int) = context.getString(id)

    /**
     * Matches a tab by its label and the Tab role together, so a title with the same text cannot
     * match.
     */
    private fun tab(id: Int) =
        compose.onNode(hasText(text(id)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    @Before
    fun startAfterOnboarding() {
        TestSetup.returningUser(context, "nav-test-device")
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun close() = scenario.close()

    @Test
    fun eachTabOpensItsScreenAndTheTopBarOpensTheDrawer() {
        // The chat input hint is expected right after launch, before any tab is clicked.
        compose.onNodeWithText(text(R.string.hint_enter_message)).assertIsDisplayed()
        tab(R.string.tab_tasks).performClick()
        compose.onNodeWithText(text(R.string.create_task)).assertIsDisplayed()
        tab(R.string.tab_discover).performClick()
        compose.onNodeWithText(text(R.string.discover_screen_title)).assertIsDisplayed()
        tab(R.string.tab_history).performClick()
        // History is recognised by its search text.
        compose.onNodeWithText(text(R.string.common_search)).assertIsDisplayed()
        tab(R.string.tab_chat).performClick()
        compose.onNodeWithText(text(R.string.hint_enter_message)).assertIsDisplayed()

        // The top bar's menu button opens the drawer, and the settings entry shows that it did.
        compose.onNodeWithContentDescription("menu").performClick()
        compose.onNodeWithText(text(R.string.settings)).assertIsDisplayed()
    }

    @Test
    fun askFromDiscoverOpensAChatWithTheQuestion() {
        tab(R.string.tab_discover).performClick()
        compose.onNodeWithText(text(R.string.discover_screen_title_ask)).performClick()
        // The only editable node is the question field, so hasSetTextAction finds it without a
        // label; the IME action then submits it.
        compose.onNode(hasSetTextAction()).performTextInput("Which wine goes with fish?")
        compose.onNode(hasSetTextAction()).performImeAction()
        // The chat screen (its close button) sends the question; the stand-in's answer quotes it.
        compose.waitUntil(60_000) {
            compose.onAllNodesWithContentDescription("close Btn").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Which wine goes with fish?", substring = true)
                    .fetchSemanticsNodes().isNotEmpty()
        }
        // The chat is a screen of its own: no tab bar.
        tab(R.string.tab_discover).assertDoesNotExist()
    }

    @Test
    fun theProButtonOpensThePaywallWhileUnpaid() {
        compose.onNodeWithText(text(R.string.pro)).performClick()
        // The paywall is recognised by a literal button text, and the wait covers it opening
        // asynchronously.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Start free trial").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun afterTheFreeUsesAGatedActionOpensThePaywall() {
        // The drink search is reached through a notification; its search bar is gated.
        TestSetup.openNotification(context as App, searchWineNavigationRoute)
        // remote_config_defaults.xml grants three free uses.
        repeat(3) {
            // Each of the three rounds opens the gated search from its hint, checks that the first
            // suggestion shows, then goes back, using one free use.
            compose.onNodeWithText(text(R.string.search_wine_hint)).performClick()
            compose.onNodeWithText(text(SearchSuggestions.searchSuggestions.first())).assertExists()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        }
        // The fourth tap comes after the free uses are spent, so it must bring up the paywall
        // instead of the search.
        compose.onNodeWithText(text(R.string.search_wine_hint)).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Start free trial").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theDrawerListsTheMakersAppsAndOpensSupportAndRating() {
        compose.onNodeWithContentDescription("menu").performClick()
        compose.onNodeWithText(text(R.string.our_apps)).assertExists()
        compose.onNodeWithText(text(R.string.drawer_item_support)).performClick()
        // lateinit lets the onActivity lambda assign the intent read on the activity's thread.
        lateinit var started: Intent
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        @Suppress("DEPRECATION")
        val mail = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        compose.onNodeWithContentDescription("menu").performClick()
        compose.onNodeWithText(text(R.string.drawer_item_rate_us)).performClick()
        // nextStartedActivity takes the intent from the queue, so this second read returns the
        // rating intent, not the mail one.
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        // Only the end of the data Uri is checked: its id query must name the app's package.
        assertTrue(started.data.toString().endsWith("?id=com.garlero.rolly"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
