package com.garlero.rolly.chat.oldchat.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * text is what the user sees; customText, when set, is what is sent to the server instead.
 */
@Entity
data class ChatMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val text: String,
    val customText: String? = null,
    val createdDate: Long,
    val role: Role,
    val chatId: Int,
    val tokens: Int = 0,
    val status: SendingStatus = SendingStatus.SENDING,
    val hidden: Boolean = false,
    val imagePath: String? = null
)
