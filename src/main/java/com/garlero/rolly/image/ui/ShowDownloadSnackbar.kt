/*
 * Shows a snackbar with the given title and an empty message string.
 */
package com.garlero.rolly.image.ui

internal suspend fun showDownloadSnackbar(
    snackDownloadTitle: String,
    onShowSnackbar: suspend (String, String?) -> Unit
) {
    onShowSnackbar.invoke(snackDownloadTitle, "")
}
