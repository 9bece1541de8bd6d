/*
 * Thin wrapper over the Material 2 ModalBottomSheetLayout that fixes a 16dp top-rounded sheet
 * shape and passes state, modifier and elevation straight through.
 */
package com.ixnerex.commonandroid.ui.bottomsheet.m2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Material 2 modal bottom sheet that shows sheetContent over whatever the caller draws behind it;
 * sheetState opens and closes it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetLayout(
    sheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    // The trailing empty lambda is the layout's own body, so this composable draws nothing behind
    // the sheet itself; only the scrim and the sheet appear within the bounds that modifier gives.
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetElevation = sheetElevation,
    ) {}
}
