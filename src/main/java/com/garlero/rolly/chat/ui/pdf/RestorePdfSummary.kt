/*
 * Loads the chat with the given id; with a null id, restarts instead.
 */
package com.garlero.rolly.chat.ui.pdf

suspend fun restorePdfSummary(chatId: String?, pdfSummaryVm: PdfSummaryVm) {
    if (chatId != null) {
        pdfSummaryVm.loadChat(chatId)
    } else {
        pdfSummaryVm.restart()
    }
}
