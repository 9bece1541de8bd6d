/*
 * Launches MainActivity without TestSetup.returningUser, so the app starts at onboarding. The test
 * taps Continue through the onboarding pages and lands on the paywall shown after them. There it
 * checks the trial and price texts, taps Start free trial and expects the purchase not to go
 * through. The paywall stays open, and the billing view model reports no premium and no purchase
 * in progress.
 */
package com.garlero.rolly.buy

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import com.garlero.apphudbuy.ApphudBillingViewModel
import com.garlero.rolly.MainActivity
import com.garlero.stubs.server.StubServer
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** First start: onboarding, then the after-onboarding paywall, whose purchase fails (unpaid). */
@RunWith(RobolectricTestRunner::class)
class PaywallFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun onboardingLeadsToThePaywallAndAFailedPurchaseKeepsItOpen() {
        val title1 = rule.activity.getString(com.ixnerex.localize.R.string.onboarding_looper_1)
        rule.onNodeWithText(title1).assertIsDisplayed()
        // Four Continue taps lead from the first onboarding page to the paywall; a different page
        // count would leave the test on another screen.
        repeat(4) {
            rule.onNodeWithText("Continue").performClick()
            // Waiting after each tap lets the next page compose before its Continue button is
            // looked up.
            rule.waitForIdle()
        }
        // The after-onboarding paywall: its trial offer and price.
        // (The plans sheet, hidden, repeats these texts: the first node is the page's.)
        rule.onAllNodesWithText("3 days free, then just $2.50 / month", substring = true).onFirst().assertIsDisplayed()
        // onFirst picks the page's node, since the hidden plans sheet carries the same text.
        rule.onAllNodesWithText("billed annually at $29.99").onFirst().assertIsDisplayed()
        rule.onAllNodesWithText("Start free trial").onFirst().performClick()
        rule.waitForIdle()
        // Unpaid: still on the paywall, no premium.
        rule.onAllNodesWithText("Start free trial").onFirst().assertIsDisplayed()
        // The view model is taken from the activity's ViewModelStore, so its state is the one
        // scoped to this activity.
        val billing = ViewModelProvider(rule.activity)[ApphudBillingViewModel::class.java]
        assertFalse(billing.userPremium.value)
        // False here shows that the failed purchase was settled and not left pending.
        assertFalse(billing.isPurchaseInProgress.value)
    }
}
