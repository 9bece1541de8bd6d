/*
 * Draws one card of the task-step editor by choosing how StepWrapper is set up for the kind of
 * step, and shows that kind as an icon with a title. Both kinds get callbacks that wrap onUIAction
 * to delete the step or move it up or down. Only input steps get an edit callback, which hands the
 * step to showEditorForStep instead of sending an action. The header and content slots are built
 * per call from the step passed in, so the card always shows the step it was given.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.ixnerex.localize.R

/** One step card of the editor: a prompt edited in place, or an input opened in the sheet. */
@Composable
internal fun createUserDefinedTaskStepItem(
    index: Int,
    item: CreateUserTaskStep,
    onUIAction: (CreateTaskUIAction) -> Unit,
    showEditorForStep: (CreateUserTaskStep.InputStep) -> Unit,
) {
    // Both branches add 12 dp of space under the card. A prompt has no onEdit because its text is
    // edited in its own field in the card.
    when (item) {
        is CreateUserTaskStep.Prompt -> StepWrapper(
            modifier = Modifier.padding(bottom = 12.dp),
            onDelete = DeleteStepClick(item, onUIAction),
            onUp = MoveStepUpClick(onUIAction, item),
            onDown = MoveStepDownClick(onUIAction, item),
            stepHeader = { StepHeaderSlot(item)() },
            content = { PromptFieldSlot(item, onUIAction)() }
        )
        is CreateUserTaskStep.InputStep -> StepWrapper(
            modifier = Modifier.padding(bottom = 12.dp),
            onDelete = DeleteInputStepClick(item, onUIAction),
            onEdit = EditInputStepClick(item, showEditorForStep),
            onUp = MoveStepUpInputClick(onUIAction, item),
            onDown = MoveStepDownInputClick(onUIAction, item),
            stepHeader = { StepHeaderSlot2(item)() },
            content = { InputStepSlot(item)() }
        )
    }
}

/** The kind of a step, as an icon and its name. */
@Composable
internal fun StepHeader(step: CreateUserTaskStep) {
    // A prompt maps straight to its title and icon. An input step is split by the kind of its
    // data, text or selector. A new input kind needs its own branch here. The titles come from the
    // imported R and the icons from the tasks module's R.
    when (step) {
        is CreateUserTaskStep.Prompt ->
            DropDownMenuTitle(stringResource(R.string.prompt), com.garlero.rolly.tasks.R.drawable.ic_prompt)
        is CreateUserTaskStep.InputStep -> when (step.data) {
            is CreateUserTaskInput.TextInput ->
                DropDownMenuTitle(stringResource(R.string.text_input), com.garlero.rolly.tasks.R.drawable.ic_edit_text)
            is CreateUserTaskInput.SelectorInput ->
                DropDownMenuTitle(stringResource(R.string.selector_input), com.garlero.rolly.tasks.R.drawable.ic_selector)
        }
    }
}
