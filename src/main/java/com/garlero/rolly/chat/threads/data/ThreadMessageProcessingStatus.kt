package com.garlero.rolly.chat.threads.data

/** Where a PDF summary request stands, shown by the PDF summary screen. */
enum class ThreadMessageProcessingStatus {
    NONE,
    FILE_SENDING,
    PROCESSING_FILE,
    SENDING,
    WAITING_SERVER_RESPONSE,
    ERROR
}
