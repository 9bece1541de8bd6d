/*
 * One chat message per row, keyed by id and linked to its thread through threadId.
 */
package com.garlero.rolly.chat.threads.data.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus

/**
 * Defaults for hidden and status exist only in Kotlin; the table columns carry no SQL default.
 */
@Entity
data class ThreadMessageEntity(
    @PrimaryKey
    val id: String,
    val text: String,
    val createdDate: Long,
    val role: Role,
    val threadId: String,
    val hidden: Boolean = false,
    val status: SendingStatus = SendingStatus.SEND,
    // for msg with file
    @Embedded
    val localStoredFile: LocalStoredFile? = null
)
