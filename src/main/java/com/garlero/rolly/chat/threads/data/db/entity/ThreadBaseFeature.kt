/*
 * Lists thread kinds; the chosen constant lands in ThreadEntity's TEXT feature column.
 */
package com.garlero.rolly.chat.threads.data.db.entity

enum class ThreadBaseFeature {
    // PdfSummarize thread
    PDF_SUMMARIZE
}
