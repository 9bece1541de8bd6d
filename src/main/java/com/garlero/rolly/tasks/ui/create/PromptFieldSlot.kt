package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.ixnerex.localize.R

internal class PromptFieldSlot(
    private val step: CreateUserTaskStep,
    private val onUIAction: (CreateTaskUIAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The cast requires a Prompt step, and any other subtype throws. The change handler is
        // remembered per onUIAction and step, so a new step or callback gets a fresh one.
        MultilineTextField(
            modifier = Modifier
                .fillMaxWidth(),
            textFieldValue = (step as CreateUserTaskStep.Prompt).text,
            onTextFieldValueChange = remember(onUIAction, step) { PromptTextChange(onUIAction, step) },
            title = step.title.text,
            hint = stringResource(
                id = R.string.enter_prompt_part_here
            ),
            minLines = 2,
        )
    }
}
