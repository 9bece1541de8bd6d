/*
 * Models one user-task creation step as either an input step or a prompt with editable title and
 * text fields.
 */
package com.garlero.rolly.tasks.ui.create.model

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Each subclass forwards its own step id as id.
 */
sealed class CreateUserTaskStep(val id: String) {

    data class InputStep(
        val inputStepId: String,
        val data: CreateUserTaskInput
    ) : CreateUserTaskStep(inputStepId)

    data class Prompt(
        val promptStepId: String,
        val title: TextFieldValue,
        val text: TextFieldValue,
    ) : CreateUserTaskStep(promptStepId)
}
