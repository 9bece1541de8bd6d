/*
 * Composable slot that renders InputStepItem for its step; the cast throws unless the step is an
 * InputStep.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composable

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class InputStepSlot(
    private val step: CreateUserTaskStep,
) {
    @Composable
    operator fun invoke() {
        InputStepItem(
            step as CreateUserTaskStep.InputStep,
        )
    }
}
