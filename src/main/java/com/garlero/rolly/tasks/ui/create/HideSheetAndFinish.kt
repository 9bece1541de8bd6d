package com.garlero.rolly.tasks.ui.create

import androidx.compose.material3.SheetState

private suspend fun hideSheetAndFinish(
    sheetState: SheetState,
    vm: CreateUserTaskVM
) {
    // EditFinished is sent only after the hide animation completes. Cancellation during the hide
    // skips it.
    sheetState.hide()
    vm.onUIAction(CreateTaskUIAction.EditFinished)
}
