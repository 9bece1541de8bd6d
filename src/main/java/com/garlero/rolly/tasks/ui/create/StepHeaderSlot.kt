/*
 * Composable slot that renders StepHeader for its step, accepting any step subtype without a cast.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composable

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class StepHeaderSlot(
    private val step: CreateUserTaskStep,
) {
    @Composable
    operator fun invoke() {
        StepHeader(step)
    }
}
