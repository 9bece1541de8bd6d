/*
 * Shows a Material 3 alert with save and discard buttons only while the caller's shared boolean
 * state is true. The caller owns that state and both callbacks. Dismissing by tapping outside or
 * pressing back only clears the flag. The two buttons only run their callbacks, so hiding the
 * dialog afterwards is up to the caller. Colors and typography come from the Material 2 theme,
 * even though the dialog and buttons are Material 3.
 */
package com.ixnerex.commonandroid.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.ixnerex.localize.R

@Composable
fun ExitEditorDialog(
    show: MutableState<Boolean>,
    onDeleteClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    // While the flag is false nothing is composed, so setting show.value to false removes the
    // whole dialog on the next recomposition.
    if (show.value) {
        // The dismiss lambda is remembered with show as its key, so recompositions reuse it unless
        // a different state object is passed in.
        AlertDialog(
            onDismissRequest = remember(show) { { show.value = false } },
            confirmButton = {
                OutlinedButton(
                    onClick = onSaveClick,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colors.onSurface
                    ),
                    border = null,
                ) {
                    // With border = null and outlinedButtonColors, the button shows only its text
                    // in the theme's onSurface color.
                    Text(
                        text = stringResource(R.string.btn_save),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1,
                    )
                }
            },
            dismissButton = {
                OutlinedButton(
                    onClick = onDeleteClick,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colors.onSurface
                    ),
                    border = null,
                ) {
                    // Discard is wired to onDeleteClick in the dismiss slot and, like save, does
                    // not reset show itself.
                    Text(
                        text = stringResource(R.string.btn_discard),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1,
                    )
                }
            },
            title = {
                Text(text = stringResource(id = R.string.do_you_wanna_save))
            },
            text = {
                Text(text = stringResource(id = R.string.if_you_save))
            },
            containerColor = MaterialTheme.colors.surface,
            titleContentColor = MaterialTheme.colors.onSurface,
            textContentColor = MaterialTheme.colors.onSurface,
        )
    }
}
