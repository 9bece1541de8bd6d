/*
 * Saves through the view model, and only if saving succeeds does it log an analytics event and
 * navigate back. Any throwable from these steps shows a short error toast instead.
 */
package com.garlero.rolly.tasks.ui.create

import android.content.Context
import android.widget.Toast

import com.garlero.core.analytics.analyticsTracker

internal suspend fun saveUserTask(
    vm: CreateUserTaskVM,
    onBack: () -> Unit,
    context: Context
) {
    try {
        vm.saveTask()
        analyticsTracker.trackEvent("task_editor_save_cl")
        onBack()
    } catch (e: Throwable) {
        Toast.makeText(
            context.applicationContext,
            "Error saving task",
            Toast.LENGTH_SHORT
        ).show()
    }
}
