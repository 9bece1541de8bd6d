/*
 * Holds the state of a task-creation form: a draft task with a fresh random id, blank title and
 * description, and two starter steps (a prompt, then a large text input), plus an optional
 * stepForEdit.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.tasks.ui.create.model.CreateTextInputSize
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskModel
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import java.util.UUID

data class CreateUserTaskUIState(
    val taskItem: CreateUserTaskModel = CreateUserTaskModel(
        id = UUID.randomUUID().toString(),
        title = TextFieldValue(""),
        description = TextFieldValue(""),
        steps = listOf(
            CreateUserTaskStep.Prompt("1", TextFieldValue("Enter prompt text"), TextFieldValue("")),
            CreateUserTaskStep.InputStep("2", CreateUserTaskInput.TextInput(title = TextFieldValue("Enter your text"), hint = TextFieldValue(""), defaultValue = TextFieldValue(""), size = CreateTextInputSize.LARGE))
        )
    ),
    val stepForEdit: CreateUserTaskStep? = null
) {
    /**
     * Recomputed on each read, so it is never stale. A title of only spaces counts as blank, so
     * this stays false until the title has visible text and at least one step remains.
     */
    val inputValid: Boolean
        get() = taskItem.title.text.isNotBlank() && taskItem.steps.isNotEmpty()
}
