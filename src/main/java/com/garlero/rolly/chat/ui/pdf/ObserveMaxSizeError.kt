/*
 * Shows the size-limit snackbar, with a fixed title and message, each time the view model's error
 * flow emits; the emitted value is ignored, and collection runs in this scope until it is
 * cancelled.
 */
package com.garlero.rolly.chat.ui.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun CoroutineScope.observeMaxSizeError(
    pdfSummaryVm: PdfSummaryVm,
    onShowSnackbar: suspend (String, String) -> Unit,
    sizeErrorTitle: String,
    sizeErrorMessage: String
) {
    pdfSummaryVm.errorFlow
        .onEach {
            showMaxSizeErrorSnackbar(
                onShowSnackbar,
                sizeErrorTitle,
                sizeErrorMessage
            )
        }
        .launchIn(this)
}
