/*
 * Turns the view model into a function value, so each action goes straight to vm.onUIAction.
 */
package com.garlero.rolly.tasks.ui.create

private class CreateUserTaskUIActionHandler(private val vm: CreateUserTaskVM) :
    (CreateTaskUIAction) -> Unit {
    override fun invoke(action: CreateTaskUIAction) {
        vm.onUIAction(action)
    }
}
