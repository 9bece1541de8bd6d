/*
 * Shows a snackbar titled with the localized reported string, using the given reason as its
 * message.
 */
package com.garlero.rolly.image.ui

import android.content.Context
import com.ixnerex.localize.R

internal suspend fun showReportedSnackbar(
    context: Context,
    reason: String,
    onShowSnackbar: suspend (String, String?) -> Unit
) {
    onShowSnackbar.invoke(context.getString(R.string.reported), reason)
}
