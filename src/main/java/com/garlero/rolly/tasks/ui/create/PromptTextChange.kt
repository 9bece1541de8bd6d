/*
 * Text-change callback for a prompt field: each new TextFieldValue, selection included, is wrapped
 * in SetTaskPromptStepText with the step's id and passed to onUIAction.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.ui.text.input.TextFieldValue

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class PromptTextChange(
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val step: CreateUserTaskStep,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(it: TextFieldValue) {
        onUIAction(
            CreateTaskUIAction.SetTaskPromptStepText(
                id = step.id, value = it
            )
        )
    }
}
