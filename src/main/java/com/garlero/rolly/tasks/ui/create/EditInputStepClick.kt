/*
 * Handles an edit click on an input step by logging an analytics event, then opening the step's
 * editor.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.core.os.bundleOf

import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class EditInputStepClick(
    private val step: CreateUserTaskStep,
    private val showEditorForStep: (CreateUserTaskStep.InputStep) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Throws unless the step is an InputStep; the type tag is its data's class name.
        analyticsTracker.trackEvent(
            "task_editor_edit_step_cl",
            bundleOf("type" to (step as CreateUserTaskStep.InputStep).data::class.simpleName)
        )
        // The cast above smart-casts step to InputStep, which showEditorForStep requires.
        showEditorForStep(step)
    }
}
