/*
 * Holds the editable data of an input step: either a text field with title, hint, default value
 * and size, or a selector with title, default value and options.
 */
package com.garlero.rolly.tasks.ui.create.model

import androidx.compose.ui.text.input.TextFieldValue

/** The editor's copy of core.model.UserTaskInput. */
sealed class CreateUserTaskInput {
    /**
     * A text input is LARGE unless a size is given.
     */
    data class TextInput(
        val title: TextFieldValue,
        val hint: TextFieldValue,
        val defaultValue: TextFieldValue,
        val size: CreateTextInputSize = CreateTextInputSize.LARGE
    ) : CreateUserTaskInput()

    data class SelectorInput(
        val title: TextFieldValue,
        val defaultValue: TextFieldValue,
        val options: List<String>
    ) : CreateUserTaskInput()
}
