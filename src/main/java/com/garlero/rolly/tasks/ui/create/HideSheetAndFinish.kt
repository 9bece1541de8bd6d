/*
 * Hides the sheet first and sends EditFinished to the view model only after hide returns, so the
 * finish action always follows the hide.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetAndFinish(
    sheetState: SheetState,
    vm: CreateUserTaskVM
) {
    sheetState.hide()
    vm.onUIAction(CreateTaskUIAction.EditFinished)
}
