/*
 * Keeps two composable lambdas as fixed values of one object, so every read of a val returns the
 * same lambda instance. The first passes snackbar data on to SnackBarContent, and the second draws
 * a close icon inside a row.
 */
package com.garlero.rolly.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garlero.resources.R

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$CustomSnackbarKt` {
    /**
     * Takes the SnackbarData of the snackbar being shown and hands it unchanged to
     * SnackBarContent.
     */
    internal val `lambda$47770521`: @Composable (SnackbarData) -> Unit =
        @Composable { data: SnackbarData ->
            SnackBarContent(data)
        }

    internal val `lambda$_259057420`: @Composable RowScope.() -> Unit =
        @Composable {
            // The icon is sized to 18 dp and tinted with onPrimary from the current MaterialTheme,
            // so it follows theme colour changes.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "icon close",
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
}
