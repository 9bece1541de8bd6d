package com.garlero.rolly.chat.ui.pdf

import com.garlero.rolly.chat.threads.data.ThreadsRepo

/**
 * Receiver is passed as the chat key; result is empty when no message has a stored file.
 */
suspend fun String.getPdfFileName(threadsRepo: ThreadsRepo): String {
    val fullChat = threadsRepo.getAllMessagesForChatSync(this)
    val assistantMessage = fullChat.firstOrNull { it.localStoredFile != null }
    return assistantMessage?.localStoredFile?.name.orEmpty()
}

/** The PDF summary screen's view model is the one the component builds, ThreadsVm. */
typealias PdfSummaryVm = com.garlero.rolly.chat.threads.data.ThreadsVm
