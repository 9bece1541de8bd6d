/*
 * Draws a task-filling screen: an optional banner for switching tasks, the task title and
 * description, one input widget for each input step, a continue button, and an optional second
 * button. Data flows one way. Current values are read from uiState.textFieldMap, keyed by step id,
 * and every edit is sent back as a SetTextFieldValue action through onUIAction. An edit appears on
 * screen only after the caller updates uiState in response. Text fields and selectors write into
 * the same map, so a selector's choice is stored as a TextFieldValue holding the chosen item.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.garlero.resources.R
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.flatFrame
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.designsystem.components.SingleLineTextField
import com.garlero.rolly.tasks.core.model.TextInputSize
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.ui.utils.stringResource

@Composable
fun UserTaskContent(
    modifier: Modifier = Modifier,
    uiState: FillInUIState,
    showSwitchTask: Boolean = false,
    onSwitchTask: () -> Unit = {},
    onUIAction: (FillInTaskUIAction) -> Unit,
    onContinue: () -> Unit = {},
    onOpenExternal: () -> Unit = {},
) {
    // With no user task the function returns before emitting anything, so the buttons and their
    // callbacks are absent too.
    val userTask = uiState.userTask ?: return

    // Padding is applied after verticalScroll, so it sits inside the scrolled content. There is no
    // bottom padding; the trailing spacer supplies the bottom gap.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The Box stacks the label and the icon in the same area, and their alignments push them
        // to opposite edges. Tapping anywhere on the rounded banner calls onSwitchTask.
        if (showSwitchTask) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable {
                        onSwitchTask()
                    }
                    .padding(16.dp)
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = "User task: ${userTask.title}",
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrown_down),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
                    tint = MaterialTheme.colorScheme.onSecondaryContainer
                )
            }
        }
        // The title and description are drawn on every render, whether or not the banner is shown.
        Text(
            text = userTask.title,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            text = userTask.description,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
        // Steps render in list order. Any step that is not an InputStep falls into the empty else
        // branch and draws nothing.
        for (step in userTask.steps) {
            when (step) {
                is UserTaskStep.InputStep -> {
                    val input = step.data
                    when (input) {
                        is UserTaskInput.TextInput -> {
                            // Only LARGE gets a multiline field; every other size gets a
                            // single-line field.
                            if (input.size == TextInputSize.LARGE) {
                                MultilineTextField(
                                    modifier = Modifier.fillMaxWidth(),
                                    textFieldValue = uiState.textFieldMap[step.id] ?: TextFieldValue(),
                                    onTextFieldValueChange = {
                                        onUIAction(FillInTaskUIAction.SetTextFieldValue(step.id, it))
                                    },
                                    title = input.title,
                                    hint = input.hint,
                                )
                            } else {
                                SingleLineTextField(
                                    modifier = Modifier.fillMaxWidth(),
                                    textFieldValue = uiState.textFieldMap[step.id] ?: TextFieldValue(),
                                    onTextFieldValueChange = {
                                        onUIAction(FillInTaskUIAction.SetTextFieldValue(step.id, it))
                                    },
                                    title = input.title,
                                    hint = input.hint,
                                )
                            }
                        }
                        is UserTaskInput.SelectorInput -> {
                            // The input title is a separate Text above the selector, so spacedBy
                            // also places 8dp between them.
                            Text(input.title)
                            // The selector has its own composable because it needs local expanded
                            // state for each step.
                            SelectorInput(uiState, step, input, onUIAction)
                        }
                    }
                }
                else -> {}
            }
        }
        // Spacers add to the column's spacedBy gaps. Between the last step and the continue button
        // the gap is 8 + 24 + 8 = 40dp.
        Spacer(modifier = Modifier.height(24.dp))
        RollyButton(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(com.ixnerex.localize.R.string.common_continue),
            iconPainter = painterResource(R.drawable.ic_arrow_right),
            onClick = onContinue
        )
        // When showGPTButton is true the gap between the two buttons is 8 + 8 + 8 = 24dp, because
        // this spacer sits between two 8dp arrangement gaps.
        if (uiState.showGPTButton) {
            Spacer(modifier = Modifier.height(8.dp))
            RollyButton(
                modifier = Modifier.fillMaxWidth(),
                title = "Open in chat gpt app",
                iconPainter = painterResource(R.drawable.ic_arrow_right),
                onClick = onOpenExternal
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Read-only dropdown for one selector step. It displays the stored value for step.id and replaces
 * that value when an item is picked.
 */
@Composable
private fun SelectorInput(
    uiState: FillInUIState,
    step: UserTaskStep.InputStep,
    input: UserTaskInput.SelectorInput,
    onUIAction: (FillInTaskUIAction) -> Unit,
) {
    // The menu's open flag is kept with remember, not rememberSaveable, so it resets to closed
    // whenever this composable leaves composition.
    val expanded = remember { mutableStateOf(false) }
    // The Box makes the row the menu's anchor, so the DropdownMenu opens relative to the row.
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    expanded.value = true
                }
                .flatFrame()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows the text stored for this step, or an empty string before any choice. The 1f
            // weight fills the remaining width so the arrow stays at the end.
            Text(
                uiState.textFieldMap[step.id]?.text ?: "",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "Dropdown",
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        // Tapping outside the menu or pressing back triggers onDismissRequest, which closes the
        // menu and keeps the previous value.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // Each item is a plain string, and the string itself is what gets stored. For example,
            // picking "Weekly" stores TextFieldValue("Weekly") under step.id. Duplicate strings
            // would look the same and store the same value.
            input.items.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            item,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    },
                    onClick = {
                        onUIAction(
                            FillInTaskUIAction.SetTextFieldValue(step.id, TextFieldValue(item))
                        )
                        expanded.value = false
                    }
                )
            }
        }
    }
}
