/*
 * Handles a delete click on any step by logging an analytics event, then sending DeleteStep with
 * the step's id.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.core.os.bundleOf

import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class DeleteStepClick(
    private val step: CreateUserTaskStep,
    private val onUIAction: (CreateTaskUIAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // The type tag is the step's own subclass name, so no cast is needed and any subtype
        // works.
        analyticsTracker.trackEvent(
            "task_editor_delete_step_cl",
            bundleOf("type" to step::class.simpleName)
        )
        onUIAction(CreateTaskUIAction.DeleteStep(step.id))
    }
}
