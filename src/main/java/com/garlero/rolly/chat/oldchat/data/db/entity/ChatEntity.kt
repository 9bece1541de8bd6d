/*
 * Room row for one chat, holding an auto-assigned id, title, creation time and feature, which
 * defaults to COMMON_TEXT_CHAT.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ChatEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val title: String,
    val createdDate: Long,
    val chatFeature: CompletionBasedChatFeature = CompletionBasedChatFeature.COMMON_TEXT_CHAT
)
