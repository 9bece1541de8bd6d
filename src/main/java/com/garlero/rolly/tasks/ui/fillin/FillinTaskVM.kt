/*
 * Backs the task fill-in screen by loading a predefined task from TaskSource or a user task from
 * the repository, keeping the entered text and building a prompt from it. Writes to the "taskId"
 * saved-state entry drive loadTask, which updates _uiState and then taskIdFlow, the id that
 * isFavourite watches. Predefined tasks read the three MutableState fields, while user tasks read
 * textFieldMap, which onUIAction fills. taskPromt and externalPromptIntent need a loaded task.
 */
package com.garlero.rolly.tasks.ui.fillin

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.data.promt.TaskPrompt
import com.garlero.rolly.tasks.data.promt.TaskPromptsFactory
import com.garlero.rolly.tasks.data.promt.builders.UserTaskPromptBuilder
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore
import com.garlero.rolly.ui.utils.getString
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val TAG: String = "FillinTaskVM"

/** Package of the other chat app that "Open in chat gpt app" hands the prompt to. */
private const val EXTERNAL_CHAT_PACKAGE = "com.openai.chatgpt"

/**
 * Fills in one task, predefined or the user's own, opened by the FillInTaskDetails route (its
 * "taskId" and "text" arguments). A template picked on SelectTemplate comes back as an Int under
 * the same "taskId" key and switches the task.
 */
class FillinTaskVM @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val userTasksRepository: UserTasksRepository,
    private val favsDataStore: FavsDataStore,
    private val recentLanguagesDataStore: RecentLanguagesDataStore,
) : AndroidViewModel(application) {

    /**
     * Checked once at construction, so the chat button does not follow later installs or removals
     * of that app.
     */
    private val _uiState = mutableStateOf(FillInUIState(showGPTButton = externalAppInstalled()))
    val uiState: State<FillInUIState> = _uiState

    /**
     * Only predefined-task prompts read these three fields; user tasks use textFieldMap instead.
     */
    val topTextFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val messageTextFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val bottomTextFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

    /**
     * loadTask sets this false when it loads a predefined task, and setPredefinedTaskData sets it
     * true; loading a user task leaves it unchanged.
     */
    private var inited = false
    /**
     * Starts at "-1", the same fallback FillInUIState.taskId() gives with no task, and changes
     * only after a successful load.
     */
    private val taskIdFlow = MutableStateFlow("-1")

    val recentLanguagesCode: StateFlow<String> = recentLanguagesDataStore.readRecentCode().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        LanguageSource.defLanguage.code,
    )

    /**
     * Empty until the data store first emits, so isFavourite reports false for every task until
     * then.
     */
    private val favIds = favsDataStore.readIds().stateIn(viewModelScope, SharingStarted.Eagerly, setOf())

    init {
        // An empty route text is ignored, leaving the message field blank.
        savedStateHandle.get<String>("text")?.takeIf { it.isNotEmpty() }?.let {
            messageTextFieldValue.value = TextFieldValue(it)
        }
        viewModelScope.launch {
            // A StateFlow gives a new collector its current value, so an id already saved loads at
            // once; toString makes Int 7 and String "7" the same id.
            savedStateHandle.getStateFlow<Any?>("taskId", null).collect { id ->
                if (id != null) loadTask(id.toString())
            }
        }
    }

    private suspend fun loadTask(taskId: String) {
        // A repeat of the current id is skipped, which keeps the entered values.
        if (taskId == _uiState.value.taskId()) return
        // Only ids that parse as Int can be predefined: "12" with a TaskItemData of id 12 matches
        // here, while "abc" or an unmatched "99" goes to the repository.
        val predefined = taskId.toIntOrNull()?.let { id ->
            TaskSource.list.filterIsInstance<TaskItemData>().firstOrNull { it.id == id }
        }
        if (predefined != null) {
            inited = false
            _uiState.value = _uiState.value.copy(userTask = null, predefinedTaskData = predefined, textFieldMap = emptyMap())
        } else {
            val task = userTasksRepository.getTaskById(taskId)
            if (task == null) {
                // When the task is missing, the state and taskIdFlow stay on the previous task.
                Log.e(TAG, "loadTask: no task $taskId")
                return
            }
            _uiState.value = _uiState.value.copy(
                userTask = task,
                predefinedTaskData = null,
                textFieldMap = defaultValues(task)
            )
        }
        taskIdFlow.value = _uiState.value.taskId()
    }

    /**
     * Only input steps get an entry, keyed by step id and holding the input's default text; if two
     * steps share an id, the later step's default wins.
     */
    private fun defaultValues(task: UserTask): Map<String, TextFieldValue> =
        task.steps.filterIsInstance<UserTaskStep.InputStep>().associate { step ->
            val default = when (val input = step.data) {
                is UserTaskInput.TextInput -> input.defaultValue
                is UserTaskInput.SelectorInput -> input.defaultValue
            }
            step.id to TextFieldValue(default)
        }

    fun isInited() = inited

    /** Clears the top field for a freshly shown predefined task; the message keeps any route text. */
    fun setPredefinedTaskData(data: TaskItemData) {
        // userTask and textFieldMap are left as they are, so a user task already in the state
        // still takes priority in taskPromt.
        _uiState.value = _uiState.value.copy(predefinedTaskData = data)
        topTextFieldValue.value = TextFieldValue("")
        inited = true
    }

    /**
     * The prompt for the current task: a user task's steps with the entered values, or a
     * predefined task's text built from its fields.
     */
    val taskPromt: TaskPrompt
        get() {
            val state = _uiState.value
            state.userTask?.let {
                return UserTaskPromptBuilder().buildPrompt(
                    getApplication(),
                    UserTaskPromptBuilder.Params(it, state.textFieldMap)
                )
            }
            // Reading this before any task is loaded throws, and so does externalPromptIntent,
            // which reads it.
            val task = state.predefinedTaskData ?: throw IllegalArgumentException("Task must be initialized")
            val topText = topTextFieldValue.value.text
            val messageText = messageTextFieldValue.value.text
            val bottomText = bottomTextFieldValue.value.text
            // Keys are the localized labels; each field keeps its place, blank or not, as
            // TaskPromptsFactory reads the translate task's entries by position.
            val sourceData = mutableMapOf<String, String>()
            if (task.topFieldKeyResId != null) {
                // If two labels resolve to the same text, the later value overwrites the earlier
                // one in the first entry's position, leaving one entry fewer.
                sourceData += getString(task.topFieldKeyResId) to topText
            }
            sourceData += getString(task.messageKeyResId) to messageText
            if (task.bottomFieldKeyResId != null) {
                sourceData += getString(task.bottomFieldKeyResId) to bottomText
            }
            return TaskPromptsFactory.createTaskPrompt(getApplication(), task, sourceData)
        }

    /** Hands the prompt to the other chat app. */
    val externalPromptIntent: Intent
        get() = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, taskPromt.text)
            setPackage(EXTERNAL_CHAT_PACKAGE)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    private fun externalAppInstalled(): Boolean =
        getApplication<Application>().packageManager.getLaunchIntentForPackage(EXTERNAL_CHAT_PACKAGE) != null

    fun onUIAction(action: FillInTaskUIAction) {
        when (action) {
            is FillInTaskUIAction.SetTextFieldValue -> {
                val state = _uiState.value
                // Adding the pair replaces any value under that id and builds a new map, so the
                // state receives a new value.
                _uiState.value = state.copy(textFieldMap = state.textFieldMap + (action.id to action.value))
            }
        }
    }

    suspend fun deleteTask() {
        // Predefined tasks are not stored, so for them this does nothing; the state still holds
        // the deleted task afterwards.
        _uiState.value.userTask?.let { userTasksRepository.deleteTask(it.id) }
    }

    /**
     * Emits again whenever either the favourite ids or the loaded task id changes.
     */
    fun isFavourite(): Flow<Boolean> = combine(favIds, taskIdFlow) { ids, id -> ids.contains(id) }

    fun toggleFav(taskId: String) {
        // Toggles the id it is given, which need not be the loaded task; the write is cancelled if
        // the view model is cleared first.
        viewModelScope.launch { favsDataStore.toggleId(taskId) }
    }
}
