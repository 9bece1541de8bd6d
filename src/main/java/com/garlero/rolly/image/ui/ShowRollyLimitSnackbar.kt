/*
 * Shows a snackbar whose title and message both come from localized string resources, so callers
 * pass only a Context and the callback.
 */
package com.garlero.rolly.image.ui

import android.content.Context
import com.ixnerex.localize.R

internal suspend fun showRollyLimitSnackbar(
    context: Context,
    onShowSnackbar: suspend (String, String?) -> Unit
) {
    onShowSnackbar.invoke(
        context.getString(R.string.rolly_limit_reached_error_title),
        context.getString(R.string.rolly_limit_reached_error_text)
    )
}
