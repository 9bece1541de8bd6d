/*
 * Draws the shared sheet state as a Material 3 modal bottom sheet. A LaunchedEffect turns the
 * state's visibility into a local flag. Turning it on adds the sheet at once. Turning it off first
 * runs the sheet's hide animation and only then removes the sheet from composition. A user dismiss
 * calls onDismiss and then hideDialog, which feeds back into the same effect.
 */
package com.ixnerex.commonandroid.ui.bottomsheet.m3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Bottom sheet modal implementation using Material 3.
 * Place in the base layout of activity / fragment indicating a lambda with the components.
 * Control from Composable functions using
 * composition local: LocalBottomSheetDataM3.current.show { ...components.. }
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetModalLayoutM3(
    modifier: Modifier = Modifier,
    bottomSheetData: BottomSheetDataM3,
    bottomSheetState: SheetState
) {
    // This flag is kept apart from visibleState so the sheet stays composed while its hide
    // animation runs. Remembered, so it survives recomposition.
    val addBottomSheet = remember {
        mutableStateOf(false)
    }

    val visible = bottomSheetData.visibleState.value
    // Keyed on visible, so the effect restarts on each change and the previous run is cancelled.
    LaunchedEffect(visible) {
        if (visible) {
            addBottomSheet.value = true
        } else {
            // The flag is cleared in invokeOnCompletion, which runs once the hide job ends,
            // whether it finished or was cancelled.
            launch { bottomSheetState.hide() }.invokeOnCompletion {
                addBottomSheet.value = false
            }
        }
    }

    if (addBottomSheet.value) {
        val backgroundColor = MaterialTheme.colorScheme.background
        val contentColor = MaterialTheme.colorScheme.onBackground
        // Only the top corners are rounded, since the sheet rises from the bottom edge.
        val shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
        // Material3 ModalBottomSheet
        ModalBottomSheet(
            onDismissRequest = { bottomSheetData.onDismiss();bottomSheetData.hideDialog() },
            sheetState = bottomSheetState,
            shape = shape,
            containerColor = backgroundColor,
            contentColor = contentColor,
            tonalElevation = 0.dp
        ) {
            // The caller's modifier goes to this column, not to the sheet.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reading content.value here recomposes the column when show replaces the lambda.
                bottomSheetData.content.value()
            }
        }
    }
}
