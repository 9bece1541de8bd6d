/*
 * Renders an editor for one input step of a task, branching on whether the step's data is a
 * free-text input or a selector with options. Each branch copies the step's fields into remembered
 * Compose state, lets the user edit only that local state, and hands a rebuilt step to onDone only
 * when Save is pressed. Nothing reaches the caller before Save. The selector branch keeps its
 * options in a snapshot list plus a selected index that must stay in range, so deleting, picking
 * from the dropdown, the derived label and the Save guard all adjust or check that index.
 * Analytics events are sent when a branch first appears and on each user action.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.designsystem.components.flatFrame
import com.garlero.rolly.tasks.ui.create.model.CreateTextInputSize
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput.SelectorInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput.TextInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep.InputStep
import com.ixnerex.localize.R

/**
 * Takes the step to edit and a callback for the result; the incoming step is never mutated,
 * because Save builds a new one with step.copy.
 */
@Composable
fun CreateInputStepEditDetails(step: InputStep, onDone: (InputStep) -> Unit) {
    // data is read once into a local so the smart cast to TextInput or SelectorInput holds inside
    // each branch.
    when (val data = step.data) {
        is TextInput -> {
            // Keyed on Unit, so the show event fires once when this branch enters composition, not
            // on each recomposition.
            LaunchedEffect(Unit) {
                analyticsTracker.trackEvent("task_editor_edit_selector_sh")
            }
            // remember has no key, so these fields are seeded from data on the first composition
            // only; a later step passed to the same call site keeps the already edited values.
            val title = remember {
                mutableStateOf(value = data.title)
            }
            val hint = remember {
                mutableStateOf(value = data.hint)
            }
            val defaultValue = remember {
                mutableStateOf(value = data.defaultValue)
            }
            // size drives both the one-line switch and the hint field's minimum line count below.
            val size = remember {
                mutableStateOf(value = data.size)
            }

            Column(
                modifier = Modifier
                    .imePadding()
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                StepHeader(step = step)
                Spacer(Modifier.height(8.dp))

                // Only this field sets explicit border colors; the hint field uses the theme
                // defaults.
                OutlinedTextField(
                    value = title.value,
                    onValueChange = {
                        title.value = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = stringResource(R.string.title)) },
                    colors =
                        OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = MaterialTheme.colorScheme.primary,
                            unfocusedBorderColor = MaterialTheme.colorScheme.onPrimaryContainer,
                        ),
                )
                // Example: LARGE gives this field minLines 2, while SMALL gives 1.
                OutlinedTextField(
                    value = hint.value,
                    onValueChange = {
                        hint.value = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = stringResource(R.string.hint)) },
                    minLines = if (size.value == CreateTextInputSize.LARGE) 2 else 1,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.one_line_input))

                    Spacer(Modifier.weight(1f))
                    // Checked means SMALL; switching it off stores LARGE, which makes the hint
                    // field above grow to two lines on the next composition.
                    Switch(
                        checked = (size.value == CreateTextInputSize.SMALL),
                        onCheckedChange = { isOneLine ->
                            analyticsTracker.trackEvent(
                                "task_editor_edit_selector_one_line",
                                bundleOf("one_line" to isOneLine),
                            )
                            size.value =
                                when {
                                    isOneLine -> CreateTextInputSize.SMALL
                                    else -> CreateTextInputSize.LARGE
                                }
                        },
                    )
                }

                // Rebuilds TextInput from the four state values and keeps every other field of
                // step, such as inputStepId, through copy.
                Button(
                    onClick = {
                        analyticsTracker.trackEvent("task_editor_edit_selector_save_cl")
                        onDone(
                            step.copy(
                                data =
                                    TextInput(
                                        title = title.value,
                                        hint = hint.value,
                                        defaultValue = defaultValue.value,
                                        size = size.value,
                                    ),
                            ),
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(R.string.btn_save))
                }
            }
        }

        is SelectorInput -> {
            LaunchedEffect(Unit) {
                analyticsTracker.trackEvent("task_editor_edit_selector_sh")
            }
            // Options are wrapped as TextFieldValue in a snapshot state list, so each field keeps
            // its cursor and selection, and any add, remove or edit recomposes the rows, the
            // dropdown and canDone.
            val optionValues =
                remember {
                    data.options.map(::TextFieldValue).toMutableStateList()
                }
            // indexOf matches by text and returns the first hit, so if two options share the
            // default's text, the first of them is selected when the editor opens.
            val selectedIndex =
                remember {
                    // The default selection starts at the saved default's option, or at index 0.
                    mutableIntStateOf(value = data.options.indexOf(data.defaultValue.text).coerceAtLeast(0))
                }
            // The title also feeds canDone: a blank or whitespace-only title disables Save.
            val title = remember {
                mutableStateOf(value = data.title)
            }
            // This guards optionValues[selectedIndex] in Save, which would throw on an empty list
            // or an out-of-range index. Example: deleting every option leaves size 0, so canDone is
            // then false until an option is added.
            val canDone =
                optionValues.isNotEmpty() &&
                    selectedIndex.intValue < optionValues.size &&
                    title.value.text.isNotBlank()

            Column(
                modifier =
                    Modifier
                        .imePadding()
                        .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                StepHeader(step = step)
                Spacer(Modifier.height(8.dp))

                OutlinedTextField(
                    value = title.value,
                    onValueChange = {
                        title.value = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = stringResource(R.string.title)) },
                )

                HorizontalDivider()

                // The row index i is also the position in optionValues, so edits write back by
                // index and a deletion shifts the later rows up on the next composition.
                optionValues.forEachIndexed { i, option ->
                    Box {
                        OutlinedTextField(
                            value = option,
                            onValueChange = {
                                optionValues[i] = it
                            },
                            modifier = Modifier.fillMaxWidth(1f),
                            label = { Text(text = stringResource(R.string.option)) },
                            // Leaves room for the delete button drawn on top of the field
                            suffix = { Spacer(Modifier.width(32.dp)) },
                        )

                        Column(modifier = Modifier.align(Alignment.CenterEnd)) {
                            Spacer(Modifier.height(8.dp))
                            // Drawn over the end of the text field, inside the space the field's
                            // suffix leaves free.
                            IconButton(
                                onClick = {
                                    analyticsTracker.trackEvent("task_editor_edit_selector_delete_cl")
                                    if (optionValues.size > 0) {
                                        optionValues.removeAt(index = i)
                                        // The selected option's own removal resets the index.
                                        // Deleting an option before it lowers the stored index,
                                        // so the highlighted default stays on the same option.
                                        if (selectedIndex.intValue == i) {
                                            // Example: with options [A, B, C] and B selected at 1,
                                            // deleting B leaves [A, C] and the default moves to A
                                            // at 0.
                                            selectedIndex.intValue = 0
                                        } else if (selectedIndex.intValue > i) {
                                            // Example: with [A, B, C] and C selected at 2,
                                            // deleting A leaves [B, C], and index 1 still points
                                            // at C.
                                            selectedIndex.intValue -= 1
                                        }
                                    }
                                },
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Delete,
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                }
                // A new option starts empty and is appended at the end; blank options still count
                // toward the Save guard, which checks only the list size and the title.
                Button(
                    onClick = {
                        analyticsTracker.trackEvent("task_editor_edit_selector_add_cl")
                        optionValues.add(TextFieldValue(""))
                    },
                ) {
                    Text(text = stringResource(R.string.add_option))
                }

                // Menu visibility is local to this block: the row below opens it, and both a
                // dismissal and a pick close it.
                val expanded = remember { mutableStateOf(false) }
                // Derived from both the list and the index, so the label follows edits to the
                // selected option's text; getOrNull gives an empty label when the list is empty or
                // the index is past the end.
                val selectedText by remember {
                    derivedStateOf {
                        optionValues.getOrNull(index = selectedIndex.intValue)?.text.orEmpty()
                    }
                }

                Text(text = stringResource(R.string.default_value) + ":")

                Box {
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The whole row is the click target, so a tap on the text or
                                    // on the arrow icon opens the menu.
                                    expanded.value = true
                                }.flatFrame()
                                .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = selectedText,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                        )
                        Icon(
                            imageVector = Icons.Default.ArrowDropDown,
                            contentDescription = "Dropdown",
                            tint = MaterialTheme.colorScheme.onPrimaryContainer,
                        )
                    }

                    // The enclosing Box anchors the menu to the row above.
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        modifier = Modifier.background(MaterialTheme.colorScheme.background),
                    ) {
                        // Picking an item stores only its index; the option's text is read again
                        // through that index by the label and by Save.
                        optionValues.forEachIndexed { index, option ->
                            DropdownMenuItem(
                                text = { Text(text = option.text) },
                                onClick = {
                                    selectedIndex.intValue = index
                                    expanded.value = false
                                },
                            )
                        }
                    }
                }

                // Saves the chosen option's full TextFieldValue as defaultValue but only the plain
                // text of every option, so on reopening the default is found again by text through
                // indexOf.
                Button(
                    onClick = {
                        analyticsTracker.trackEvent("task_editor_edit_selector_save_cl")
                        onDone(
                            step.copy(
                                data =
                                    SelectorInput(
                                        title = title.value,
                                        defaultValue = optionValues[selectedIndex.intValue],
                                        options = optionValues.map { it.text },
                                    ),
                            ),
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canDone,
                ) {
                    Text(text = stringResource(R.string.btn_save))
                }
            }
        }
    }
}

/**
 * Previews the text branch with a SMALL size, so the switch shows as checked and the hint field
 * has a single line.
 */
@Composable
@Preview
fun CreateInputStepEditDetailsTextPreview() {
    MaterialTheme {
        val sampleStep =
            InputStep(
                inputStepId = "1",
                data =
                    TextInput(
                        title = TextFieldValue("What is your email?"),
                        hint = TextFieldValue("example@example.com"),
                        defaultValue = TextFieldValue(""),
                        size = CreateTextInputSize.SMALL,
                    ),
            )
        CreateInputStepEditDetails(step = sampleStep, onDone = {})
    }
}

/**
 * Previews the selector branch; its default Developer matches option 0, so the dropdown starts on
 * Developer and Save is enabled.
 */
@Composable
@Preview
fun CreateInputStepEditDetailsSelectorPreview() {
    MaterialTheme {
        val sampleStep =
            InputStep(
                inputStepId = "1",
                data =
                    SelectorInput(
                        title = TextFieldValue("Select your role"),
                        defaultValue = TextFieldValue("Developer"),
                        options = listOf("Developer", "Designer", "Manager"),
                    ),
            )
        CreateInputStepEditDetails(step = sampleStep, onDone = {})
    }
}
