/*
 * Passes the view model's current userTask to addPromptToDb, then shows a confirmation toast.
 * Failures propagate to the caller, and no toast is shown.
 */
package com.garlero.rolly.tasks.ui.create

import android.content.Context
import android.widget.Toast

import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM

internal suspend fun uploadUserTask(
    uploadVM: DiscoverTasksVM,
    vm: CreateUserTaskVM,
    context: Context
) {
    uploadVM.addPromptToDb(vm.userTask)
    Toast.makeText(context.applicationContext, "Task uploaded", Toast.LENGTH_SHORT).show()
}
