/*
 * Composable slot that does the same as StepHeaderSlot: it renders StepHeader for its step without
 * casting.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composable

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class StepHeaderSlot2(
    private val step: CreateUserTaskStep,
) {
    @Composable
    operator fun invoke() {
        StepHeader(step)
    }
}
