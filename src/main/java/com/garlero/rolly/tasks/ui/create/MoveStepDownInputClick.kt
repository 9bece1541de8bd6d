/*
 * Sends a MoveStepDown action with the step's id through onUIAction; nothing is cast, so any step
 * subtype is accepted.
 */
package com.garlero.rolly.tasks.ui.create

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class MoveStepDownInputClick(
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val step: CreateUserTaskStep,
) : Function0<Unit> {
    override fun invoke() {
        onUIAction(CreateTaskUIAction.MoveStepDown(id = step.id))
    }
}
