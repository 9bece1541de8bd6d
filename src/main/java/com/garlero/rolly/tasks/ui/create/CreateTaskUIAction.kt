/*
 * Models the closed set of user actions for building a task, each carrying only the data it needs;
 * being sealed, a when over them can cover every case without an else branch.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

sealed class CreateTaskUIAction {
    internal data class SetTaskTitle(val value: TextFieldValue): CreateTaskUIAction()

    internal data class SetTaskDescription(val value: TextFieldValue): CreateTaskUIAction()

    internal data class AddStep(val type: CreateTaskStepType) : CreateTaskUIAction()

    internal data class EditStep(val step: CreateUserTaskStep) : CreateTaskUIAction()

    /**
     * An object rather than a data class, since it carries no data.
     */
    internal object EditFinished : CreateTaskUIAction()

    internal data class DeleteStep(val id: String): CreateTaskUIAction()

    internal data class MoveStepUp(val id: String): CreateTaskUIAction()

    internal data class MoveStepDown(val id: String): CreateTaskUIAction()

    internal data class UpdateStep(val step: CreateUserTaskStep): CreateTaskUIAction()

    /**
     * Pairs a step id with new text, so one step's text changes without resending the whole step.
     */
    internal data class SetTaskPromptStepText(val id: String, val value: TextFieldValue): CreateTaskUIAction()
}
