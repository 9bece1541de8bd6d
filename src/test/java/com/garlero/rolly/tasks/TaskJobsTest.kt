package com.garlero.rolly.tasks

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.MainActivity
import com.garlero.rolly.onboarding.TUTORIAL_SHOWN_KEY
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

/** The tasks jobs as a user reaches them: from MainActivity's Tasks tab. */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private fun text(id: Int) = context.getString(id)
    private fun click(label: String) =
        compose.onNode(hasText(label) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    private fun clickInList(label: String) {
        compose.waitForIdle()
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText(text(R.string.prompt_text_subtitle))), useUnmergedTree = true)
            .performScrollToNode(hasText(label))
        click(label)
    }

    @Before
    fun pastOnboarding() {
        context.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit()
            .putBoolean(TUTORIAL_SHOWN_KEY, true).commit()
    }

    private fun openTasks(intent: Intent? = null) {
        if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent)
        compose.onNode(hasText(text(R.string.tab_tasks)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    fun chipFiltersTheList() {
        openTasks()
        click(text(R.string.prompt_social_title))
        compose.onNodeWithText(text(R.string.prompt_create_tweet_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.prompt_write_text_title)).assertDoesNotExist()
    }

    @Test
    fun fillInATaskAndContinueOpensTheChatWithItsPrompt() {
        openTasks()
        clickInList(text(R.string.prompt_write_text_title))
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("cats")
        click(text(R.string.common_continue))
        compose.waitForIdle()
        println(compose.onRoot().printToString())
        val toneLine = text(R.string.prompt_field_tone) + ": " + text(R.string.prompt_field_tone_default_neutral)
        compose.onAllNodes(hasText(toneLine, substring = true)).fetchSemanticsNodes().isNotEmpty().let { assert(it) }
    }

    @Test
    fun translatePicksTheLanguageFromTheList() {
        openTasks()
        clickInList(text(R.string.prompt_translate_title))
        click("English")
        click("French")
        compose.waitForIdle()
        compose.onNodeWithText("French").assertIsDisplayed()
        compose.onNodeWithText(text(R.string.common_continue)).assertIsDisplayed()
    }

    @Test
    fun createdTaskIsSavedAndListed() {
        openTasks()
        click(text(R.string.create_task))
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Poem helper")
        click(text(R.string.btn_save))
        compose.waitForIdle()
        compose.onNodeWithText("Poem helper").assertIsDisplayed()
    }

    @Test
    fun discoveredTaskIsAddedAndOpened() {
        val task = UserTask("cloud-1", "Cloud task", "shared", listOf(UserTaskStep.Prompt("1", "p", "Hello")))
        FirebaseFirestore.getInstance().collection("user_prompts").document(task.id)
            .set(FBUserTask(task.id, task.title, task.description, Json.encodeToString(task)))
        openTasks()
        click(text(R.string.discover_tasks))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Cloud task")).fetchSemanticsNodes().isNotEmpty() }
        click("Cloud task")
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.common_continue)).assertExists()
        compose.onNodeWithText("Cloud task").assertExists()
    }

    @Test
    fun tasksFileOpenedWithTheAppIsImported() {
        val tasks = listOf(
            UserTask("imp-1", "Imported task", "d", listOf(UserTaskStep.InputStep("1", UserTaskInput.TextInput("t", "h", "")))),
            UserTask("imp-2", "", "no title: skipped", emptyList())
        )
        val file = File(context.cacheDir, "tasks.json").apply { writeText(Json.encodeToString(tasks)) }
        openTasks(Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(file)))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Imported task")).fetchSemanticsNodes().isNotEmpty() }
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
