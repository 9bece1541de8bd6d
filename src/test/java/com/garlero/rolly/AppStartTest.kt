package com.garlero.rolly

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.garlero.stubs.server.StubServer
import com.ixnerex.localize.R as LR
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsWithTheTabBar() {
        println(compose.onRoot(useUnmergedTree = true).printToString())
        val activity = compose.activity
        for (tab in listOf(LR.string.tab_chat, LR.string.tab_tasks, LR.string.tab_discover, LR.string.tab_history)) {
            compose.onAllNodesWithText(activity.getString(tab))[0].assertIsDisplayed()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
