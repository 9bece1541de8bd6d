/*
 * Handles a delete click on an input step by logging an analytics event, then sending DeleteStep
 * with the step's id.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.core.os.bundleOf

import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class DeleteInputStepClick(
    private val step: CreateUserTaskStep,
    private val onUIAction: (CreateTaskUIAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException unless the step is an InputStep; the type tag is its data's
        // class name.
        analyticsTracker.trackEvent(
            "task_editor_delete_step_cl",
            bundleOf("type" to (step as CreateUserTaskStep.InputStep).data::class.simpleName)
        )
        onUIAction(CreateTaskUIAction.DeleteStep(step.id))
    }
}
