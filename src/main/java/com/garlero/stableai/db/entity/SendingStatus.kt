/*
 * Lifecycle state of a message, written together with progress by updateMessageProgress.
 */
package com.garlero.stableai.db.entity

enum class SendingStatus {
    SENDING,
    DONE,
    ERROR
}
