package com.garlero.stableai.db.entity

/**
 * Embedded in SDChatMessageEntity as the status and progress columns. A new request starts as
 * SENDING with no progress.
 */
data class Status(
    val status: SendingStatus = SendingStatus.SENDING,
    val progress: Int = 0
)
