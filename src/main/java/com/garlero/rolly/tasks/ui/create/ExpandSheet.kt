package com.garlero.rolly.tasks.ui.create

import androidx.compose.material3.SheetState

private suspend fun expandSheet(sheetState: SheetState) {
    // Suspends until the sheet's expand animation ends.
    sheetState.expand()
}
