package com.garlero.rolly.tasks

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.ui.create.CreateUserDefinedTaskContent
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM
import com.garlero.rolly.tasks.ui.fillin.FillInTaskDetailsScreen
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore
import com.ixnerex.localize.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun fillInTaskAndContinueStartsChatWithItsPrompt() {
        val vm = FillinTaskVM(
            app, SavedStateHandle(mapOf("taskId" to "1")), FakeRepo(), FavsDataStore(app), RecentLanguagesDataStore(app)
        )
        var started: String? = null
        compose.setContent {
            FillInTaskDetailsScreen(
                onClose = {},
                createTaskVM = vm,
                onStartChat = { started = it },
                recentLanguage = mutableStateOf(LanguageSource.defLanguage)
            )
        }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("cats")
        compose.onNodeWithText(app.getString(R.string.common_continue)).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(
            app.getString(R.string.prompt_write_text_info) +
                "\n" + app.getString(R.string.prompt_field_text) + ": cats" +
                "\n" + app.getString(R.string.prompt_field_tone) + ": " + app.getString(R.string.prompt_field_tone_default_neutral),
            started
        )
    }

    @Test
    fun createTaskWithAddedStepIsSaved() {
        val repo = FakeRepo()
        val vm = CreateUserTaskVM(repo, SavedStateHandle())
        compose.setContent { CreateUserDefinedTaskContent(uiState = vm.uiState.value, onUIAction = vm::onUIAction) }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("My task")
        compose.onNode(hasClickAction() and hasAnyDescendant(hasText(app.getString(R.string.add_step))), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(app.getString(R.string.selector_input)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        runBlocking { vm.saveTask() }
        val saved = repo.tasks.value.single()
        assertEquals("My task", saved.title)
        assertEquals(3, saved.steps.size)
    }

    @Test
    fun uploadedTaskIsDiscoveredAndAddedToMyTasks() {
        val shared = UserTask("shared-1", "Shared", "from the cloud", listOf(UserTaskStep.Prompt("1", "p", "Say hi")))
        runBlocking { DiscoverTasksVM(app, FakeRepo()).addPromptToDb(shared) }
        val repo = FakeRepo()
        val vm = DiscoverTasksVM(app, repo)
        // The list loads through the main looper.
        val deadline = System.currentTimeMillis() + 5_000
        while (vm.promtsFlow.value.prompts.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val found = vm.promtsFlow.value.prompts
        assertTrue(found.any { it.id == "shared-1" && it.title == "Shared" })
        runBlocking {
            assertTrue(vm.addPrompt(found.first { it.id == "shared-1" }))
            assertEquals(shared, repo.getTaskById("shared-1"))
        }
    }
}
