/*
 * Tests the task feature's rules: the chip filter over task lists, the prompt text the fill-in
 * view model builds for predefined and user tasks, the checks the Room-backed repository applies
 * on save and import, and sharing a task through Discover. FakeRepo keeps tasks in a
 * MutableStateFlow, so view models that collect getTasks see every add and delete at once.
 * realRepo gives each test that calls it a fresh in-memory database. Fill-in view models get their
 * task id from a SavedStateHandle under the key "taskId". The Discover test idles the main looper
 * until both view models have loaded their lists.
 */
package com.garlero.rolly.tasks

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl
import com.garlero.rolly.tasks.data.db.UserTaskDb
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskItemHeaderData
import com.garlero.rolly.tasks.model.UserTaskData
import com.garlero.rolly.tasks.model.userTaskCatId
import com.garlero.rolly.tasks.ui.fillin.FillInTaskUIAction
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore
import com.garlero.rolly.tasks.ui.select.TasksVM
import com.garlero.rolly.tasks.ui.select.filterTaskItems
import com.ixnerex.localize.R
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * In-memory repository for view-model tests: getTasks hands out the live StateFlow itself,
 * getTaskById returns the first task with that id or null, and importing a file does nothing.
 */
internal class FakeRepo(vararg tasks: UserTask) : UserTasksRepository {
    /**
     * The vararg tasks become the starting list, in the order given.
     */
    val tasks = MutableStateFlow(tasks.toList())
    override fun getTasks(): Flow<List<UserTask>> = tasks
    override suspend fun getTaskById(taskId: String) = tasks.value.firstOrNull { it.id == taskId }
    /**
     * Replaces the list with a copy that has the task appended, so collectors get a new emission;
     * a task whose id is already present is added a second time.
     */
    override suspend fun addTaskToLocalStorage(task: UserTask) { tasks.value += task }
    /**
     * Removes every task with that id; an unknown id leaves an equal list.
     */
    override suspend fun deleteTask(taskId: String) { tasks.value = tasks.value.filter { it.id != taskId } }
    override suspend fun importTasksFromFile(uri: Uri) {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Every test task gets the description "d"; steps keep the order they are passed in.
     */
    private fun task(id: String, title: String, vararg steps: UserTaskStep) = UserTask(id, title, "d", steps.toList())
    private fun prompt(id: String, text: String) = UserTaskStep.Prompt(id, "p", text)
    /**
     * The default of the text input is the value the prompt uses until a new value is set for that
     * step id.
     */
    private fun input(id: String, default: String) =
        UserTaskStep.InputStep(id, UserTaskInput.TextInput("t", "h", default))

    @Test
    fun chipFilterKeepsCategoryAllAndFavourites() {
        val mine = UserTaskData("abc", "Mine", "d")
        val list = listOf(mine) + TaskSource.list
        // Category 2 yields a header item first, then only items of that category.
        val social = filterTaskItems(list, 2, emptySet())
        assertTrue(social.isNotEmpty() && social.all { it.catId == 2 })
        assertTrue(social.first() is TaskItemHeaderData)
        // The catId -1 returns the whole list unchanged.
        assertEquals(list, filterTaskItems(list, -1, emptySet()))
        // userTaskCatId keeps only the user-made tasks and drops all predefined ones.
        assertEquals(listOf(mine), filterTaskItems(list, userTaskCatId, emptySet()))
        // Favourites match user tasks by their text id and predefined ones by number.
        val favs = filterTaskItems(list, TasksVM.favouritesCatId, setOf("abc", "21"))
        // User tasks are compared by taskId and predefined ones by their numeric id as text, so
        // the result can be checked as one list of strings.
        assertEquals(listOf("abc", "21"), favs.map { if (it is UserTaskData) it.taskId else it.id.toString() })
    }

    /**
     * The default FakeRepo is empty, so only the predefined ids ("1", "4") resolve unless a repo
     * holding the task is passed.
     */
    private fun fillIn(taskId: String, repo: UserTasksRepository = FakeRepo()) = FillinTaskVM(
        app, SavedStateHandle(mapOf("taskId" to taskId)), repo, FavsDataStore(app), RecentLanguagesDataStore(app)
    )

    @Test
    fun predefinedPromptIsTheInfoThenEachField() {
        val vm = fillIn("1")
        // The task is read from the view model's own state and passed back in, so the prompt is
        // rebuilt from that task's fields.
        val task = vm.uiState.value.predefinedTaskData as TaskItemData
        vm.setPredefinedTaskData(task)
        vm.messageTextFieldValue.value = TextFieldValue("my text")
        vm.bottomTextFieldValue.value = TextFieldValue("formal")
        // Expected layout: the info string, then one line per field as "label: value", joined by
        // "\n".
        assertEquals(
            app.getString(R.string.prompt_write_text_info) + "\n" + app.getString(R.string.prompt_field_text) + ": my text" +
                "\n" + app.getString(R.string.prompt_field_tone) + ": formal",
            vm.taskPromt.text
        )
    }

    @Test
    fun translatePromptNamesTheLanguageEvenWithAnEmptyText() {
        val vm = fillIn("4")
        vm.messageTextFieldValue.value = TextFieldValue("hola")
        vm.bottomTextFieldValue.value = TextFieldValue("French")
        // Task "4" builds "Translate to <language>: <text>" from the bottom field and the message
        // field.
        assertEquals("Translate to French: hola", vm.taskPromt.text)
        vm.messageTextFieldValue.value = TextFieldValue("")
        vm.bottomTextFieldValue.value = TextFieldValue("German")
        // An empty text still gives the language part, ending in ": " with nothing after it.
        assertEquals("Translate to German: ", vm.taskPromt.text)
    }

    @Test
    fun userTaskPromptJoinsStepsWithEnteredValues() {
        val repo = FakeRepo(task("u1", "T", prompt("1", "Write about"), input("2", "dogs"), prompt("3", "briefly")))
        val vm = fillIn("u1", repo)
        // Each step's text is followed by a space, the last one as well; the input step adds its
        // default "dogs".
        assertEquals("Write about dogs briefly ", vm.taskPromt.text)
        // The action is matched to the input by its step id "2", and the prompt text is rebuilt.
        vm.onUIAction(FillInTaskUIAction.SetTextFieldValue("2", TextFieldValue("cats")))
        assertEquals("Write about cats briefly ", vm.taskPromt.text)
    }

    private fun realRepo(): UserTasksRepositoryImpl {
        // Main-thread queries are allowed because the test calls the DAO from runBlocking on the
        // test thread.
        val db = Room.inMemoryDatabaseBuilder(app, UserTaskDb::class.java).allowMainThreadQueries().build()
        return UserTasksRepositoryImpl(db.userTaskDao(), app)
    }

    @Test
    fun saveRejectsEmptyTitleAndDuplicateStepIds() = runBlocking {
        val repo = realRepo()
        // An empty title is rejected with IllegalArgumentException; the inner runBlocking is there
        // because assertThrows takes a plain, non-suspending lambda.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { repo.addTaskToLocalStorage(task("a", "")) } }
        assertThrows(IllegalArgumentException::class.java) {
            // Two steps with id "1" are rejected even though one is a prompt and the other an
            // input.
            runBlocking { repo.addTaskToLocalStorage(task("b", "B", prompt("1", "x"), input("1", ""))) }
        }
        repo.addTaskToLocalStorage(task("c", "C", prompt("1", "x"), input("2", "")))
        // Only "c" is stored, so neither rejected save left a row behind.
        assertEquals(listOf("c"), repo.getTasks().first().map { it.id })
        assertEquals("C", repo.getTaskById("c")?.title)
    }

    @Test
    fun importSkipsBadEntries() = runBlocking {
        val repo = realRepo()
        val file = File(app.cacheDir, "tasks.json")
        // One valid task, one with an empty title and one with the step id "1" twice, written as
        // JSON so the import reads them from a file Uri.
        file.writeText(Json.encodeToString(listOf(task("good", "Good", prompt("1", "x")), task("bad", ""), task("dup", "D", prompt("1", "x"), prompt("1", "y")))))
        repo.importTasksFromFile(Uri.fromFile(file))
        // The import keeps the valid entry and skips the two bad ones without throwing.
        assertEquals(listOf("good"), repo.getTasks().first().map { it.id })
    }

    @Test
    fun uploadedTaskIsDiscoveredAndAddedToMyTasks() {
        val shared = UserTask("shared-1", "Shared", "from the cloud", listOf(UserTaskStep.Prompt("1", "p", "Say hi")))
        // The uploader has its own empty repo: the task reaches the second view model only through
        // the store that addPromptToDb writes to.
        val uploader = DiscoverTasksVM(app, FakeRepo())
        runBlocking { uploader.addPromptToDb(shared) }
        val repo = FakeRepo()
        val vm = DiscoverTasksVM(app, repo)
        // Each VM's list loads through the main looper after saving its fetch time in the tasks
        // DataStore, which lives for the whole run: wait for both, as a save still waiting on the
        // looper when the test ends is dropped and keeps that store locked for later tests.
        val deadline = System.currentTimeMillis() + 5_000
        // Loops until both lists are non-empty or 5 s pass; on a timeout the assertion below
        // reports the missing task.
        while ((uploader.promtsFlow.value.prompts.isEmpty() || vm.promtsFlow.value.prompts.isEmpty()) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val found = vm.promtsFlow.value.prompts
        assertTrue(found.any { it.id == "shared-1" && it.title == "Shared" })
        runBlocking {
            // addPrompt returns true and puts into the repo a task equal to the one uploaded, id
            // and steps included.
            assertTrue(vm.addPrompt(found.first { it.id == "shared-1" }))
            assertEquals(shared, repo.getTaskById("shared-1"))
        }
    }
}
