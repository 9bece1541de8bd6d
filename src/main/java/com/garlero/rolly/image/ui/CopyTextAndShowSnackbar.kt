/*
 * Copies the given text to the clipboard as an AnnotatedString with no styling, then suspends on
 * the snackbar callback with the supplied title and message.
 */
package com.garlero.rolly.image.ui

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal suspend fun copyTextAndShowSnackbar(
    clipboardManager: ClipboardManager,
    text: String,
    onShowSnackbar: suspend (String, String?) -> Unit,
    snackCopyTitle: String,
    snackCopyMessage: String
) {
    with(clipboardManager) { setText(AnnotatedString(text)) }
    onShowSnackbar.invoke(snackCopyTitle, snackCopyMessage)
}
