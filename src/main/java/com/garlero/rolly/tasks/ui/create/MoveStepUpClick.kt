/*
 * Click handler that sends a MoveStepUp action with its step's id through onUIAction, logging no
 * analytics event.
 */
package com.garlero.rolly.tasks.ui.create

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class MoveStepUpClick(
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val step: CreateUserTaskStep,
) : Function0<Unit> {
    override fun invoke() {
        onUIAction(CreateTaskUIAction.MoveStepUp(id = step.id))
    }
}
