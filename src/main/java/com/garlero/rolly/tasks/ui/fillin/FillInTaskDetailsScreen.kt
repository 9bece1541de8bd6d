/*
 * Renders the screen where a task is filled in before a chat starts, with one form for predefined
 * task data and another for a user's own task. FillInTaskDetailsScreen reads uiState from the view
 * model, seeds it once with the predefined data and keeps the bottom field in step with the recent
 * language or resource text. It then hands the view model's own MutableState text fields and its
 * callbacks to FillInTaskDetailsContent. That composable builds the top bar actions and picks
 * OldTaskFillUI or UserTaskContent by whether uiState holds a userTask, so edits in either form
 * land directly in the view model's state.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.model.TaskType
import com.garlero.rolly.tasks.ui.lang.LanguageItem
import com.garlero.rolly.ui.utils.stringResource
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.ixnerex.localize.R
import com.garlero.resources.R as SharedR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A fixed UserTask with id "1" and a single InputStep, whose TextInput carries "default" as its
 * default value.
 */
internal val ltestUserTask = UserTask(
    id = "1",
    title = "Title task",
    description = "Description task",
    steps = listOf(
        UserTaskStep.InputStep(
            inputStepId = "1",
            data = UserTaskInput.TextInput("title", "hint", defaultValue = "default")
        )
    )
)

/**
 * Every callback and flag has a default, so a caller must pass only onClose, createTaskVM and
 * recentLanguage.
 */
@Composable
fun FillInTaskDetailsScreen(
    onClose: () -> Unit,
    createTaskVM: FillinTaskVM,
    onStartChat: (String) -> Unit = {},
    onToggleFavourite: (String) -> Unit = {},
    onChooseLanguage: () -> Unit = {},
    onSelectTemplate: () -> Unit = {},
    isFavorite: Boolean = false,
    recentLanguage: State<LanguageItem.Language>,
    canChangeTask: Boolean = false,
    simplified: Boolean = false,
    onEditTaskClick: (String) -> Unit = {},
) {
    // The delegated read makes this composable recompose whenever the view model publishes a new
    // uiState.
    val uiState by createTaskVM.uiState
    val predefinedTaskData = uiState.predefinedTaskData
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Both effects exist only while uiState carries predefinedTaskData; when it is null, nothing
    // is seeded and the bottom field is left untouched.
    predefinedTaskData?.let { data ->
        val middleValue = stringResource(data.bottomFieldValueResId)
        // Keyed on Unit, so it runs once each time this branch enters composition; the isInited
        // check keeps a view model that is already set up from being seeded again.
        LaunchedEffect(Unit) {
            if (!createTaskVM.isInited()) {
                createTaskVM.setPredefinedTaskData(data)
            }
        }
        // Translation tasks show the recent language in the bottom field, others the task's default value
        LaunchedEffect(data.taskType, recentLanguage.value.name, middleValue) {
            // Runs when the task type, recent language or resource text changes, setting the bottom
            // field to the recent language for translation tasks, or to the resource text for others.
            createTaskVM.bottomTextFieldValue.value =
                if (data.taskType == TaskType.TRANSLATE) {
                    TextFieldValue(text = recentLanguage.value.name)
                } else {
                    // The resolved resource text may be null, in which case the bottom field is
                    // cleared to empty text.
                    TextFieldValue(middleValue ?: "")
                }
        }
    }

    // onContinue reads taskPromt when tapped, so the chat starts with the prompt as it is at that
    // moment, not at composition.
    FillInTaskDetailsContent(
        onClose = onClose,
        onToggleFavourite = onToggleFavourite,
        isFavorite = isFavorite,
        topTextFieldValue = createTaskVM.topTextFieldValue,
        messageTextFieldValue = createTaskVM.messageTextFieldValue,
        bottomTextFieldValue = createTaskVM.bottomTextFieldValue,
        onChooseLanguage = onChooseLanguage,
        onSelectTemplate = onSelectTemplate,
        recentLanguage = recentLanguage,
        onContinue = { onStartChat(createTaskVM.taskPromt.text) },
        onOpenExternal = {
            context.startActivity(createTaskVM.externalPromptIntent)
        },
        canChangeTask = canChangeTask,
        simplified = simplified,
        uiState = uiState,
        onUIAction = createTaskVM::onUIAction,
        onEditTaskClick = onEditTaskClick,
        onDeleteClick = {
            // Main: the navigation after the suspending delete needs it.
            scope.launch(Dispatchers.Main) {
                // onClose runs only after deleteTask returns; if the delete throws, the coroutine
                // ends and the screen stays open.
                createTaskVM.deleteTask()
                onClose()
            }
        }
    )
}

/**
 * The default remembered field states let this be composed without a view model, each field then
 * holding its own empty TextFieldValue.
 */
@Composable
internal fun FillInTaskDetailsContent(
    onClose: () -> Unit = {},
    onToggleFavourite: (String) -> Unit = {},
    isFavorite: Boolean = false,
    topTextFieldValue: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue()) },
    messageTextFieldValue: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue()) },
    bottomTextFieldValue: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue()) },
    onChooseLanguage: () -> Unit = {},
    onSelectTemplate: () -> Unit = {},
    recentLanguage: State<LanguageItem.Language>,
    onContinue: () -> Unit = {},
    onOpenExternal: () -> Unit = {},
    canChangeTask: Boolean = false,
    simplified: Boolean = false,
    uiState: FillInUIState,
    onUIAction: (FillInTaskUIAction) -> Unit,
    onEditTaskClick: (String) -> Unit = {},
    onDeleteClick: () -> Unit = {},
) {
    // This scope belongs to the content's composition and is handed to OldTaskFillUI; it is
    // separate from the screen's scope used for deletion.
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            if (!simplified) {
                // In simplified mode the whole bar is skipped, so edit, favourite and delete are
                // not reachable from this screen.
                SimpleTopAppBar(
                    text = stringResource(R.string.prompt_create_task),
                    onNavigationIcon = onClose,
                    actions = {
                        uiState.userTask?.let { task ->
                            IconButton(onClick = {
                                onEditTaskClick(uiState.taskId())
                            }) { editIconContent() }
                        }
                        IconButton(onClick = {
                            onToggleFavourite(uiState.taskId())
                        }) {
                            // The outline icon shows when the task is not a favourite and the
                            // filled one when it is; the description names the action a tap will
                            // take.
                            Icon(
                                painter = painterResource(if (!isFavorite) SharedR.drawable.ic_fav else SharedR.drawable.ic_fav_filled),
                                contentDescription = if (isFavorite) "Remove from favourites" else "Add to favourites"
                            )
                        }
                        uiState.userTask?.let {
                            // Like edit, delete appears only for a user task, while the favourite
                            // toggle shows for both kinds of task.
                            IconButton(onClick = onDeleteClick
                            ) { deleteIconContent() }
                        }
                    }
                )
            }
        },
        contentWindowInsets = zeroWindowInsets
    ) { padding ->
        if (uiState.userTask == null) {
            // With neither a userTask nor predefinedTaskData, the body stays empty apart from the
            // bar.
            uiState.predefinedTaskData?.let { data ->
                OldTaskFillUI(
                    padding = padding,
                    simplified = simplified,
                    task = data,
                    canChangeTask = canChangeTask,
                    onSelectTemplate = onSelectTemplate,
                    topTextFieldValue = topTextFieldValue,
                    messageTextFieldValue = messageTextFieldValue,
                    onChooseLanguage = onChooseLanguage,
                    recentLanguage = recentLanguage,
                    bottomTextFieldValue = bottomTextFieldValue,
                    scope = scope,
                    onContinue = onContinue,
                    showGPTButton = uiState.showGPTButton,
                    onOpenExternal = onOpenExternal,
                )
            }
        } else {
            // A userTask takes precedence, so this form is shown even when predefinedTaskData is
            // also set.
            UserTaskContent(
                modifier = Modifier.padding(padding),
                uiState = uiState,
                showSwitchTask = canChangeTask,
                onSwitchTask = onSelectTemplate,
                onUIAction = onUIAction,
                onContinue = onContinue,
                onOpenExternal = onOpenExternal,
            )
        }
    }
}

/**
 * Wraps the preview content in a Surface so it is drawn on the theme's surface background and
 * content color.
 */
@Composable
private fun CreateTaskDetailsScreenPreview() {
    Surface {
        createTaskDetailsPreviewContent()
    }
}

/**
 * Same wrapping for the user task preview content.
 */
@Composable
private fun UserTaskPreview() {
    Surface {
        userTaskPreviewContent()
    }
}
