/*
 * Runs the user-task flows through MainActivity's Tasks tab: chip filtering, filling in a task and
 * continuing into chat, keeping a typed tone across a redraw, and picking a translation language.
 * It also covers creating and deleting a task, adding one from Firestore's user_prompts
 * collection, and importing tasks from a JSON file opened with the app. openTasks launches the
 * activity, optionally with an intent, and switches to the Tasks tab. click waits until exactly
 * one clickable node carries a label, then clicks it. Long waits cover data arriving from Room,
 * DataStore and Firestore.
 */
package com.garlero.rolly.tasks

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.MainActivity
import com.garlero.rolly.TestSetup
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.data.fb.FBUserTask
import com.garlero.stubs.server.StubServer
import com.google.firebase.firestore.FirebaseFirestore
import com.ixnerex.localize.R
import java.io.File
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tasks jobs as a user reaches them: from MainActivity's Tasks tab. */
// A tall screen, so the task list shows every task without scrolling.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class TaskJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private fun text(id: Int) = context.getString(id)
    /** Clicks the one clickable node with this text, once it is there (lists load from Room and DataStore). */
    private fun click(label: String) {
        // Requiring a click action ignores plain text nodes with the same words.
        val matcher = hasText(label) and hasClickAction()
        // onNode throws when more than one node matches, so the wait holds out for exactly one;
        // after 60 seconds it fails.
        compose.waitUntil(60_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().size == 1 }
        // The OnClick action is invoked directly instead of a touch gesture, so the node need not
        // be visible.
        compose.onNode(matcher).performSemanticsAction(SemanticsActions.OnClick)
    }
    @Before
    fun pastOnboarding() {
        TestSetup.returningUser(context, "tasks-test-device")
    }

    private fun openTasks(intent: Intent? = null) {
        // With an intent, the activity is launched with it, as the import test does with an
        // ACTION_VIEW file Uri.
        if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent)
        compose.onNode(hasText(text(R.string.tab_tasks)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            .performSemanticsAction(SemanticsActions.OnClick)
        // waitForIdle lets the tab switch settle before a test looks for its items.
        compose.waitForIdle()
    }

    @Test
    fun chipFiltersTheList() {
        openTasks()
        // The social chip must keep the create-tweet task and drop the write-text task from the
        // list.
        click(text(R.string.prompt_social_title))
        compose.onNodeWithText(text(R.string.prompt_create_tweet_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.prompt_write_text_title)).assertDoesNotExist()
    }

    @Test
    fun fillInATaskAndContinueOpensTheChatWithItsPrompt() {
        openTasks()
        click(text(R.string.prompt_write_text_title))
        // Index 0 is the first editable field on the task screen.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("cats")
        click(text(R.string.common_continue))
        compose.waitForIdle()
        // With no tone typed in, the prompt line is the tone label, then ": ", then the neutral
        // default.
        val toneLine = text(R.string.prompt_field_tone) + ": " + text(R.string.prompt_field_tone_default_neutral)
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(toneLine, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aToneTypedInTheTaskIsKeptInItsPrompt() {
        openTasks()
        click(text(R.string.prompt_write_text_title))
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("cats")
        // Field 1 is the tone. performTextReplacement replaces whatever the field holds instead of
        // appending to it.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("formal")
        // Marking the task a favourite redraws the screen, which must keep the typed tone.
        compose.onNodeWithContentDescription("Add to favourites").performSemanticsAction(SemanticsActions.OnClick)
        // The remove description shows that the favourite state changed before Continue is
        // clicked.
        compose.waitUntil(60_000) { compose.onAllNodes(hasContentDescription("Remove from favourites")).fetchSemanticsNodes().isNotEmpty() }
        click(text(R.string.common_continue))
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(text(R.string.prompt_field_tone) + ": formal", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun translatePicksTheLanguageFromTheList() {
        openTasks()
        click(text(R.string.prompt_translate_title))
        // Clicking the current language opens the list; choosing French returns to the task.
        click("English")
        click("French")
        // Back on the task, the picker shows the language just chosen.
        compose.waitUntil(60_000) {
            compose.onAllNodes(hasText(text(R.string.common_continue))).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasText("French")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun createdTaskIsSavedListedAndDeletedFromItsScreen() {
        openTasks()
        click(text(R.string.create_task))
        // Index 0 is the new task's title field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Poem helper")
        click(text(R.string.btn_save))
        // The save returns to the list once Room has the task; only then is the title no longer a field.
        compose.waitUntil(60_000) {
            compose.onAllNodes(hasText(text(R.string.discover_tasks))).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasText("Poem helper") and hasSetTextAction()).fetchSemanticsNodes().isEmpty()
        }
        compose.onNodeWithText("Poem helper").assertIsDisplayed()
        click("Poem helper")
        // The delete button shows once the task is read back from Room.
        compose.waitUntil(60_000) { compose.onAllNodes(hasContentDescription("delete task")).fetchSemanticsNodes().size == 1 }
        compose.onNodeWithContentDescription("delete task").performSemanticsAction(SemanticsActions.OnClick)
        // Back on the list, without the task.
        compose.waitUntil(60_000) {
            compose.onAllNodes(hasText(text(R.string.discover_tasks))).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasText("Poem helper")).fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun discoveredTaskIsAddedAndOpened() {
        // A task with a single Prompt step. Its whole JSON is stored in FBUserTask alongside its
        // id, title and description.
        val task = UserTask("cloud-1", "Cloud task", "shared", listOf(UserTaskStep.Prompt("1", "p", "Hello")))
        // The document id is the task's own id. The later 60-second wait covers the write reaching
        // the list.
        FirebaseFirestore.getInstance().collection("user_prompts").document(task.id)
            .set(FBUserTask(task.id, task.title, task.description, Json.encodeToString(task)))
        openTasks()
        click(text(R.string.discover_tasks))
        // Discovered tasks load from Firestore, so the title is waited for.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Cloud task")).fetchSemanticsNodes().isNotEmpty() }
        click("Cloud task")
        compose.waitUntil(60_000) {
            compose.onAllNodes(hasText(text(R.string.common_continue))).fetchSemanticsNodes().isNotEmpty()
        }
        // Once Continue shows, the task screen must also show the task's title.
        compose.onNodeWithText("Cloud task").assertExists()
    }

    @Test
    fun tasksFileOpenedWithTheAppIsImported() {
        // Two tasks: one with a title and a text input step, and one with a blank title whose
        // description must not appear.
        val tasks = listOf(
            UserTask("imp-1", "Imported task", "d", listOf(UserTaskStep.InputStep("1", UserTaskInput.TextInput("t", "h", "")))),
            UserTask("imp-2", "", "no title: skipped", emptyList())
        )
        val file = File(context.cacheDir, "tasks.json").apply { writeText(Json.encodeToString(tasks)) }
        // The JSON file reaches MainActivity as an ACTION_VIEW intent with a file Uri; the Tasks
        // tab is then opened.
        openTasks(Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(file)))
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Imported task")).fetchSemanticsNodes().isNotEmpty() }
        // The untitled task is left out of the import, so its description never shows.
        compose.onNodeWithText("no title: skipped").assertDoesNotExist()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
