/*
 * Delivery state of a message; ThreadsRepo moves FILE_SENDING to SEND or ERROR.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

enum class SendingStatus {
    SENDING,
    SEND,
    ERROR,
    FILE_SENDING
}
