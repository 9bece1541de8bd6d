/*
 * Sends a MoveStepUp action with the step's id through onUIAction; nothing is cast, so any step
 * subtype is accepted.
 */
package com.garlero.rolly.tasks.ui.create

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class MoveStepUpInputClick(
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val step: CreateUserTaskStep,
) : Function0<Unit> {
    override fun invoke() {
        onUIAction(CreateTaskUIAction.MoveStepUp(id = step.id))
    }
}
