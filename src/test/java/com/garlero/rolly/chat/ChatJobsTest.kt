/*
 * Drives MainActivity through the Compose test rule as a returning user. StubServer is started
 * once for the class, and each test gets a fresh ActivityScenario, launched in @Before and closed
 * in @After. One test opens a predefined prompt, waits for the answer, copies it and finds the
 * chat again through History's search. The other feeds a small PDF through the picker and reopens
 * its summary from History. Every wait uses waitUntil with a 60-second limit because answers
 * arrive asynchronously.
 */
package com.garlero.rolly.chat

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.MainActivity
import com.garlero.rolly.TestSetup
import com.garlero.stubs.server.StubServer
import com.ixnerex.localize.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Chat, predefined prompts, history and PDF summary, driven from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private fun text(id: Int) = context.getString(id)

    @Before
    fun startAfterOnboarding() {
        TestSetup.returningUser(context, "chat-test-device")
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun close() = scenario.close()

    /**
     * Matches text as a substring, so pieces of a longer message count; count lets a caller wait
     * for several occurrences.
     */
    private fun waitForText(text: String, count: Int = 1) = compose.waitUntil(60_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size >= count
    }

    /**
     * Back goes through the activity's OnBackPressedDispatcher on its own thread, then the UI is
     * allowed to settle.
     */
    private fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    @Test
    fun aPredefinedPromptStartsAChatThatIsAnsweredAndFoundInHistory() {
        val prompt = text(R.string.chat_explain_relativity)
        // The prompt may be off screen, so the first scrollable container is scrolled until a node
        // with its text exists.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(prompt))
        compose.onNodeWithText(prompt).performClick()
        // The answer comes from the stand-in, built from the question, and is shown as markdown.
        waitForText("mostly about")
        // The markdown answer shows a numbered item as text.
        compose.onAllNodesWithText("1. relativity", substring = true)[0].assertExists()

        // The first copy icon is scrolled into view before it is clicked.
        compose.onAllNodesWithContentDescription("copy Icon")[0].performScrollTo().performClick()
        compose.waitForIdle()
        var copied = ""
        // The clipboard is read on the activity's thread; a missing clip gives the string "null",
        // which fails the check below.
        scenario.onActivity { copied = it.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text.toString() }
        assertEquals(true, copied.contains("mostly about"))

        back()
        compose.onNodeWithText(text(R.string.tab_history)).performClick()
        waitForText(prompt)
        // A word that matches no chat shows nothing_found; clearing the field and typing a word
        // from the prompt brings the chat back.
        compose.onNode(hasSetTextAction()).performTextInput("no such words")
        waitForText(text(R.string.nothing_found))
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("relativity")
        waitForText(prompt)
        compose.onNodeWithText(prompt).performClick()
        waitForText("mostly about")
    }

    @Test
    fun aPdfIsSummarizedAndReopenedFromHistory() {
        // A minimal PDF, written in ISO-8859-1 so each character is one byte, whose single text
        // stream holds sentences about rockets and the weather.
        val pdf = File(context.cacheDir, "report.pdf").apply {
            writeText(
                "%PDF-1.4\n1 0 obj << /Length 120 >> stream\nBT /F1 12 Tf 72 712 Td (Rolly reads reports. Reports about rockets list rocket engines.) Tj T* (The weather was calm.) Tj ET\nendstream\nendobj\n%%EOF\n",
                Charsets.ISO_8859_1
            )
        }
        compose.onNodeWithText(text(R.string.tab_discover)).performClick()
        compose.onNodeWithText(text(R.string.discover_screen_title_pdf_summary)).performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.pdf_summary_button_choose_pdf)).performClick()
        compose.waitForIdle()
        // The choose button started an activity for a result; its shadow answers that request with
        // RESULT_OK and the PDF's file URI, as a picker would.
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            val request = shadow.nextStartedActivityForResult
            shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        }
        waitForText("Summary of report.pdf")
        compose.onAllNodesWithText("rocket", substring = true)[0]

        // Two back presses come before the History tab is clicked.
        back()
        back()
        compose.onNodeWithText(text(R.string.tab_history)).performClick()
        // The history entry is listed under the file name.
        waitForText("report.pdf")
        compose.onNodeWithText("report.pdf").performClick()
        waitForText("Summary of report.pdf")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
