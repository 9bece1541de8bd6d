/*
 * Holds the editor's task in a Compose State and loads a stored task into it when the saved state
 * carries a "taskId". Each UI action is applied as an immutable copy that replaces the whole state
 * value. The getter userTask converts the current model back into the repository's UserTask, and
 * saveTask stores that. Loading is asynchronous, so the state first holds the default
 * CreateUserTaskUIState and is replaced when the repository answers.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.TextInputSize
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.ui.create.model.CreateTextInputSize
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskModel
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Edits a new user task, or the one whose id the route carries under "taskId".
 */
class CreateUserTaskVM @Inject constructor(
    private val userTasksRepository: UserTasksRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Only this class writes the state, and every write replaces the whole value. Callers read it
     * through uiState.
     */
    private val _uiState = mutableStateOf(CreateUserTaskUIState())
    val uiState: State<CreateUserTaskUIState> = _uiState

    init {
        // Without a "taskId" entry nothing is loaded and the editor keeps the default model.
        savedStateHandle.get<String>("taskId")?.let { taskId ->
            viewModelScope.launch {
                // A null result, meaning no task with that id, leaves the state as it is.
                userTasksRepository.getTaskById(taskId)?.let {
                    // The current value is read when the result arrives, so the other fields of
                    // the state, such as stepForEdit, are kept.
                    _uiState.value = _uiState.value.copy(taskItem = it.toModel())
                }
            }
        }
    }

    /** The edited task in the form the repository stores. */
    val userTask: UserTask
        get() = _uiState.value.taskItem.toUserTask()

    /** Stores the task; the repository's checks (title, unique step ids) throw IllegalArgumentException. */
    suspend fun saveTask() {
        // Converts the state as it stands at the moment of the call. Any exception from the
        // repository passes up to the caller.
        userTasksRepository.addTaskToLocalStorage(userTask)
    }

    /**
     * Every branch builds its new state from the single snapshot read here and then replaces
     * _uiState.value with it.
     */
    fun onUIAction(action: CreateTaskUIAction) {
        val state = _uiState.value
        val task = state.taskItem
        val steps = task.steps
        // Replaces only the step list and keeps the title, the description and the rest of the
        // state from the snapshot.
        fun setSteps(newSteps: List<CreateUserTaskStep>) {
            _uiState.value = state.copy(taskItem = task.copy(steps = newSteps))
        }
        // Moves a step to the slot next to it. For example, with steps [a, b, c], move(c, -1)
        // gives from = 2 and to = 1, and the list becomes [a, c, b]. An unknown id (from = -1), or
        // a move past either end (to = -1 or to = size), leaves the list unchanged.
        fun move(id: String, by: Int) {
            val from = steps.indexOfFirst { it.id == id }
            val to = from + by
            if (from < 0 || to !in steps.indices) return
            // removeAt runs first. Because to is next to from, it is still a valid insert index in
            // the shorter list.
            setSteps(steps.toMutableList().apply { add(to, removeAt(from)) })
        }
        when (action) {
            is CreateTaskUIAction.SetTaskTitle -> _uiState.value = state.copy(taskItem = task.copy(title = action.value))
            is CreateTaskUIAction.SetTaskDescription ->
                _uiState.value = state.copy(taskItem = task.copy(description = action.value))
            is CreateTaskUIAction.AddStep -> setSteps(steps + newStep(action.type))
            is CreateTaskUIAction.EditStep -> _uiState.value = state.copy(stepForEdit = action.step)
            // EditFinished is an object, so it is matched by equality rather than by type.
            CreateTaskUIAction.EditFinished -> _uiState.value = state.copy(stepForEdit = null)
            is CreateTaskUIAction.DeleteStep -> setSteps(steps.filter { it.id != action.id })
            is CreateTaskUIAction.MoveStepUp -> move(action.id, -1)
            is CreateTaskUIAction.MoveStepDown -> move(action.id, 1)
            is CreateTaskUIAction.UpdateStep -> setSteps(steps.map { if (it.id == action.step.id) action.step else it })
            is CreateTaskUIAction.SetTaskPromptStepText -> setSteps(steps.map {
                // Only prompt steps take the text. An id that belongs to an input step, or an
                // unknown id, changes nothing.
                if (it.id == action.id && it is CreateUserTaskStep.Prompt) it.copy(text = action.value) else it
            })
        }
    }

    /**
     * Each new step gets a random UUID, which keeps step ids unique for the repository's check.
     */
    private fun newStep(type: CreateTaskStepType): CreateUserTaskStep {
        val id = UUID.randomUUID().toString()
        return when (type) {
            // Sets the prompt's title to "Enter prompt text" and leaves its text empty.
            CreateTaskStepType.PROMPT ->
                CreateUserTaskStep.Prompt(id, TextFieldValue("Enter prompt text"), TextFieldValue(""))
            // Sets the title to "Enter your text" and leaves the hint and the default value empty.
            // The size defaults to LARGE.
            CreateTaskStepType.INPUT_TEXT -> CreateUserTaskStep.InputStep(
                id,
                CreateUserTaskInput.TextInput(TextFieldValue("Enter your text"), TextFieldValue(""), TextFieldValue(""))
            )
            // Starts the selector with an empty title, an empty default value and no options.
            CreateTaskStepType.INPUT_SELECTOR -> CreateUserTaskStep.InputStep(
                id,
                CreateUserTaskInput.SelectorInput(TextFieldValue(""), TextFieldValue(""), emptyList())
            )
        }
    }
}

/**
 * Wraps every stored string in a TextFieldValue. The size is mapped by constant name, so valueOf
 * throws IllegalArgumentException if the two size enums ever differ in their names.
 */
private fun UserTask.toModel() = CreateUserTaskModel(
    id = id,
    title = TextFieldValue(title),
    description = TextFieldValue(description),
    steps = steps.map { step ->
        when (step) {
            is UserTaskStep.Prompt ->
                CreateUserTaskStep.Prompt(step.promptStepId, TextFieldValue(step.title), TextFieldValue(step.text))
            is UserTaskStep.InputStep -> CreateUserTaskStep.InputStep(
                step.inputStepId,
                when (val input = step.data) {
                    is UserTaskInput.TextInput -> CreateUserTaskInput.TextInput(
                        TextFieldValue(input.title),
                        TextFieldValue(input.hint),
                        TextFieldValue(input.defaultValue),
                        CreateTextInputSize.valueOf(input.size.name)
                    )
                    is UserTaskInput.SelectorInput -> CreateUserTaskInput.SelectorInput(
                        TextFieldValue(input.title),
                        TextFieldValue(input.defaultValue),
                        input.items
                    )
                }
            )
        }
    }
)

/**
 * Keeps only the .text of each field and drops the selection and composition. The two
 * SelectorInput classes take the default value and the options in a different order, so the
 * positional arguments here must follow the core class.
 */
private fun CreateUserTaskModel.toUserTask() = UserTask(
    id = id,
    title = title.text,
    description = description.text,
    steps = steps.map { step ->
        when (step) {
            is CreateUserTaskStep.Prompt -> UserTaskStep.Prompt(step.promptStepId, step.title.text, step.text.text)
            is CreateUserTaskStep.InputStep -> UserTaskStep.InputStep(
                step.inputStepId,
                when (val input = step.data) {
                    is CreateUserTaskInput.TextInput -> UserTaskInput.TextInput(
                        input.title.text,
                        input.hint.text,
                        input.defaultValue.text,
                        TextInputSize.valueOf(input.size.name)
                    )
                    is CreateUserTaskInput.SelectorInput -> UserTaskInput.SelectorInput(
                        input.title.text,
                        input.options,
                        input.defaultValue.text
                    )
                }
            )
        }
    }
)
