/*
 * Builds the editor screen where a user composes a task from a title, a description and an ordered
 * list of steps. CreateUserDefinedTaskScreen gets CreateUserTaskVM and DiscoverTasksVM through
 * Hilt and renders the view model's uiState through CreateUserDefinedTaskContent, and each edit
 * goes back to the view model as a CreateTaskUIAction passed to onUIAction. Editing an input step
 * has two phases: an EditStep action sets stepForEdit, which brings up the bottom sheet, and
 * EditFinished clears it again. The top bar's two buttons are enabled only while uiState reports
 * inputValid, and they launch the upload or the save on the main thread. StepWrapper supplies a
 * card frame with edit, delete and reorder buttons, and InputStepItem supplies a text body for an
 * input step.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.designsystem.components.SingleLineTextField
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskModel
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM
import com.ixnerex.localize.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateUserDefinedTaskScreen(
    onBack: () -> Unit = {}
) {
    val viewModel: CreateUserTaskVM = hiltViewModel()
    // DiscoverTasksVM is only handed to uploadUserTask here; this screen reads none of its state.
    val sharedTasksViewModel: DiscoverTasksVM = hiltViewModel()
    // skipPartiallyExpanded makes show() open the sheet straight to full height and hide() go
    // straight to hidden, with no half-expanded stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope is tied to this composable, so any upload, save or sheet animation launched from
    // it is cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Zero insets stop the Scaffold from adding system bar padding of its own; the content still
    // receives the top bar height through paddings.
    Scaffold(
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
        topBar = {
            TopAppBar(
                title = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$4630221`,
                navigationIcon = {
                    IconButton(onClick = onBack, content = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$1825853293`)
                },
                actions = {
                    Spacer(Modifier.width(8.dp))

                    // Shares the task in the user_prompts collection.
                    Button(
                        enabled = viewModel.uiState.value.inputValid,
                        onClick = {
                            // Main: the toast and the navigation after the suspending calls need it.
                            coroutineScope.launch(Dispatchers.Main) {
                                uploadUserTask(sharedTasksViewModel, viewModel, context)
                            }
                        },
                        content = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$_284988723`
                    )
                    Spacer(Modifier.width(8.dp))
                    Button(
                        modifier = Modifier.padding(end = 16.dp),
                        enabled = viewModel.uiState.value.inputValid,
                        onClick = {
                            coroutineScope.launch(Dispatchers.Main) {
                                // onBack runs only after saveTask returns, so the screen stays
                                // open until the save completes. If saveTask throws, a toast
                                // shows and onBack is skipped.
                                saveUserTask(viewModel, onBack, context)
                            }
                        },
                        content = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$_1921626168`
                    )
                }
            )
        }) { paddings ->
        CreateUserDefinedTaskContent(
            modifier = Modifier.padding(paddings),
            uiState = viewModel.uiState.value,
            onUIAction = viewModel::onUIAction,
            showEditorForStep = { step ->
                viewModel.onUIAction(CreateTaskUIAction.EditStep(step))

                coroutineScope.launch {
                    // show() is a suspending animation, so it runs in a coroutine; the sheet
                    // itself is composed only after the EditStep action above has set stepForEdit.
                    sheetState.show()
                }
            }
        )

        // The sheet is in composition only while a step is being edited; EditFinished clears
        // stepForEdit and removes it, whether the user swiped it away or pressed done.
        if (viewModel.uiState.value.stepForEdit != null) {
            ModalBottomSheet(
                sheetState = sheetState,
                tonalElevation = 0.dp,
                onDismissRequest = {
                    viewModel.onUIAction(CreateTaskUIAction.EditFinished)
                },
            ) {
                // Only InputStep has an editor here; any other step type set as stepForEdit opens
                // an empty sheet that can only be dismissed.
                when (val step = viewModel.uiState.value.stepForEdit) {
                    is CreateUserTaskStep.InputStep -> {
                        // onDone receives the edited copy; UpdateStep stores it first, then the
                        // sheet animates shut, and EditFinished is sent only after hide() returns.
                        CreateInputStepEditDetails(step = step, onDone = { newStep ->
                            viewModel.onUIAction(CreateTaskUIAction.UpdateStep(newStep))
                            coroutineScope.launch {
                                // Hiding before EditFinished lets the close animation finish;
                                // sending EditFinished first would null stepForEdit and pull the
                                // sheet out of composition mid-animation.
                                sheetState.hide()
                                viewModel.onUIAction(CreateTaskUIAction.EditFinished)
                            }
                        })
                    }

                    else -> {}
                }
            }
        }
    }

}

/**
 * Renders the editable form as a single lazy list: a header with the title, the description and
 * the section labels, then one row per step, then a spacer footer, with a floating add button laid
 * over the bottom end corner. It holds no task data itself and reports every change through
 * onUIAction; only the scroll state and the menu's open flag live here.
 */
@Composable
internal fun CreateUserDefinedTaskContent(
    modifier: Modifier = Modifier,
    uiState: CreateUserTaskUIState,
    onUIAction: (CreateTaskUIAction) -> Unit,
    showEditorForStep: (CreateUserTaskStep.InputStep) -> Unit = {}
) {
    // The incoming modifier, which carries the Scaffold padding, goes to the list rather than this
    // Box, so the box and the floating button are laid out without that padding.
    Box(modifier = Modifier.fillMaxSize()) {
        // Shared with the floating button below, which reads this state to decide when to
        // collapse.
        val list = rememberLazyListState()
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp), state = list
        ) {
            // Fixed string keys keep the header and footer apart from the step rows, whose keys
            // are built from the task id plus the step id.
            item(key = "header") {
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.task_info),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onPrimaryContainer
                )
                Spacer(Modifier.height(8.dp))
                // Each keystroke sends the whole TextFieldValue, so the cursor and selection are
                // kept in the view model's state along with the text.
                SingleLineTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textFieldValue = uiState.taskItem.title,
                    onTextFieldValueChange = { onUIAction(CreateTaskUIAction.SetTaskTitle(it)) },
                    title = stringResource(R.string.title)
                )

                Spacer(Modifier.height(8.dp))

                MultilineTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textFieldValue = uiState.taskItem.description,
                    onTextFieldValueChange = { onUIAction(CreateTaskUIAction.SetTaskDescription(it)) },
                    title = stringResource(R.string.description),
                    minLines = 2
                )
                Spacer(Modifier.height(40.dp))
                Text(
                    text = stringResource(R.string.prompt_builder),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onPrimaryContainer
                )
                Spacer(Modifier.height(16.dp))
            }

            // Keys join the task id and the step id, e.g. task "preview" and step "2" give
            // "preview2". Step ids must be unique within a task, since LazyColumn rejects
            // duplicate keys, and stable keys let reordered steps keep their item state.
            itemsIndexed(
                uiState.taskItem.steps,
                key = { _, item -> uiState.taskItem.id + item.id }) { index, item ->
                createUserDefinedTaskStepItem(
                    index,
                    item,
                    onUIAction,
                    showEditorForStep,
                )

            }

            // The 80dp footer gives the last step room to scroll clear of the floating button.
            item(key = "footer") {
                Spacer(modifier = Modifier.height(80.dp))
            }
        }

        // Whether the add-step menu is open; it lives here rather than in the view model, so it
        // resets to closed when this composable leaves composition.
        val showMenuState = remember { mutableStateOf(false) }
        Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            // The button is expanded only while the list is scrolled to the very top
            val expand by remember {
                // derivedStateOf turns the continuous scroll position into a boolean, so the
                // button recomposes only when that flag flips, not on every scrolled pixel.
                derivedStateOf {
                    list.firstVisibleItemIndex == 0 && list.firstVisibleItemScrollOffset == 0
                }
            }
            ExtendedFloatingActionButton(
                modifier = Modifier.padding(16.dp),
                onClick = {
                    showMenuState.value = true
                },
                icon = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$_1258495165`,
                text = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$_786497756`,
                expanded = expand,
                shape = RoundedCornerShape(32.dp),
                containerColor = MaterialTheme.colorScheme.primary
            )

            // The menu is anchored to the enclosing Box, so it opens where the floating button
            // sits.
            DropdownMenu(
                expanded = showMenuState.value,
                onDismissRequest = { showMenuState.value = false },
                modifier = Modifier.background(MaterialTheme.colorScheme.background)
            ) {
                // Each item sends AddStep with its step type, logs the same event name with a type
                // parameter that tells the items apart, then closes the menu.
                DropdownMenuItem(
                    text = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$_1107994109`,
                    onClick = {
                        onUIAction(CreateTaskUIAction.AddStep(CreateTaskStepType.PROMPT))
                        analyticsTracker.trackEvent(
                            "task_editor_add_step_cl",
                            bundleOf("type" to "prompt")
                        )
                        showMenuState.value = false
                    }
                )
                // The logged type differs from the enum name: INPUT_TEXT is reported as
                // text_input.
                DropdownMenuItem(
                    text = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$877458106`,
                    onClick = {
                        onUIAction(CreateTaskUIAction.AddStep(CreateTaskStepType.INPUT_TEXT))
                        analyticsTracker.trackEvent(
                            "task_editor_add_step_cl",
                            bundleOf("type" to "text_input")
                        )
                        showMenuState.value = false
                    }
                )
                // INPUT_SELECTOR is reported as selector_input, so analytics queries on this event
                // must match these strings rather than the enum names.
                DropdownMenuItem(
                    text = ComposableSingletonsCreateUserDefinedTaskScreenKt.`lambda$979935099`,
                    onClick = {
                        onUIAction(CreateTaskUIAction.AddStep(CreateTaskStepType.INPUT_SELECTOR))
                        analyticsTracker.trackEvent(
                            "task_editor_add_step_cl",
                            bundleOf("type" to "selector_input")
                        )
                        showMenuState.value = false
                    }
                )
            }
        }

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Lays out an icon, loaded from a drawable resource id, next to a title; the same title string
 * serves as the icon's content description.
 */
@Composable
internal fun DropDownMenuTitle(title: String, iconId: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Icon(painter = painterResource(id = iconId), contentDescription = title)
        Text(text = title, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * Builds the read-only body of an input step: its title, plus a second line with the default value
 * only when that value is not empty.
 */
@Composable
internal fun InputStepItem(step: CreateUserTaskStep.InputStep) {
    // The two input variants are separate types that each have a title and a defaultValue, so each
    // one is matched explicitly. The when has no else branch, so it compiles only while these two
    // cases cover every CreateUserTaskInput.
    val title = when (step.data) {
        is CreateUserTaskInput.TextInput -> {
            step.data.title.text
        }

        is CreateUserTaskInput.SelectorInput -> {
            step.data.title.text
        }

    }

    val defaultValue = when (step.data) {
        is CreateUserTaskInput.TextInput -> {
            step.data.defaultValue.text
        }

        is CreateUserTaskInput.SelectorInput -> {
            step.data.defaultValue.text
        }
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val inputType = stringResource(R.string.selector_input)
        // Example: title "What color do you like?" with an empty default gives a single line, the
        // title label followed by the question; with a non-empty default, a second line adds the
        // default_value label and the value.
        Text(
            text = "${stringResource(R.string.title)}: $title" + if (defaultValue.isNotEmpty()) "\n${
                stringResource(
                    R.string.default_value
                )
            }: $defaultValue" else "",
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}

/**
 * Frames one step as a rounded card, with the header and action icons on top, the step content
 * below and an up/down column on the right. onEdit is nullable so callers can leave out the edit
 * button, while delete, up and down default to no-ops but their buttons always show.
 */
@Composable
internal fun StepWrapper(
    modifier: Modifier = Modifier,
    onDelete: () -> Unit = {},
    onEdit: (() -> Unit)? = null,
    onUp: () -> Unit = {},
    onDown: () -> Unit = {},
    stepHeader: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives this column all the width left over after the arrow column, so long
        // content wraps instead of pushing the arrows out of the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                stepHeader()

                // The weighted spacer pushes the edit and delete icons to the end of the header
                // row.
                Spacer(Modifier.weight(1f))

                Row {
                    onEdit?.let {
                        IconButton(onClick = it) {
                            Icon(Icons.Default.Edit, null)
                        }
                    }

                    IconButton(onClick = onDelete) {
                        Icon(Icons.Default.Delete, null)
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            content()
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The move buttons only report taps; the onUp and onDown callbacks must decide whether a
        // step can move any further.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            IconButton(onClick = onUp) {
                Icon(Icons.Default.ArrowUpward, null)
            }
            IconButton(onClick = onDown) {
                Icon(Icons.Default.ArrowDownward, null)
            }
        }
    }
}

/**
 * The preview renders only the content, with sample data and a no-op onUIAction, so it needs no
 * view model and no Hilt setup.
 */
@Preview(showSystemUi = true)
@Composable
fun CreateUserDefinedTaskScreenPreview() {
    MaterialTheme {
        // The sample mixes two Prompt steps with one selector InputStep, so the list shows both
        // kinds of step entry.
        CreateUserDefinedTaskContent(
            uiState = CreateUserTaskUIState(
                taskItem = CreateUserTaskModel(
                    id = "preview",
                    title = TextFieldValue("Test"),
                    description = TextFieldValue("Test Description"),
                    steps = listOf(
                        CreateUserTaskStep.Prompt(
                            "1", TextFieldValue("Prompt"), TextFieldValue("")
                        ),
                        CreateUserTaskStep.InputStep(
                            "2",
                            data = CreateUserTaskInput.SelectorInput(
                                title = TextFieldValue("What color do you like?"),
                                defaultValue = TextFieldValue("#FF0000"),
                                options = listOf("#FF0000", "#00FF00", "#0000FF")
                            )
                        ),
                        CreateUserTaskStep.Prompt(
                            "3", TextFieldValue("Prompt"), TextFieldValue(
                                "Image has colors: {input-{stepid}-color}"
                            )
                        ),
                    )
                )
            ),
            onUIAction = {},
        )
    }
}
