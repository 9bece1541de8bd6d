/*
 * Expands the given bottom sheet; since the function suspends, it must be called from a coroutine.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun expandSheet(sheetState: SheetState) {
    sheetState.expand()
}
