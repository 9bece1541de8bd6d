package com.garlero.rolly.tasks.ui.create.model

import androidx.compose.ui.text.input.TextFieldValue

/** The editor's copy of a user task: the core.model.UserTask fields as editable values. */
data class CreateUserTaskModel(
    val id: String,
    val title: TextFieldValue,
    val description: TextFieldValue,
    val steps: List<CreateUserTaskStep>
)
