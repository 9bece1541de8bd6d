/*
 * Passes the copy title and text straight to the snackbar callback.
 */
package com.garlero.rolly.chat.ui.pdf

suspend fun showCopySnackbar(
    onShowSnackbar: suspend (String, String) -> Unit,
    copyTitle: String,
    copyText: String
) {
    onShowSnackbar(copyTitle, copyText)
}
