package com.garlero.rolly.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the snackbars of hostState at the bottom of modifier's area.
 */
@Composable
fun CustomSnackbarHost(modifier: Modifier = Modifier, hostState: SnackbarHostState) {
    Box(modifier = modifier) {
        SnackbarHost(
            hostState = hostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = `ComposableSingletons$CustomSnackbarKt`.`lambda$47770521`,
        )
    }
}

/**
 * The message on the primary colour, with the subtitle that callers hand in as the second value
 * (when there is one) under it, and a close button that dismisses it.
 */
@Composable
fun SnackBarContent(data: SnackbarData) {
    Snackbar(
        modifier = Modifier.padding(16.dp),
        shape = RoundedCornerShape(12.dp),
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        dismissAction = {
            TextButton(
                onClick = { data.dismiss() },
                content = `ComposableSingletons$CustomSnackbarKt`.`lambda$_259057420`,
            )
        },
    ) {
        Column {
            androidx.compose.material3.Text(data.visuals.message)
            data.visuals.actionLabel?.let {
                androidx.compose.material3.Text(it, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
