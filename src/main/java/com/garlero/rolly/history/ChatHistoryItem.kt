package com.garlero.rolly.history

import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.common.ml.model.MlProjectEntity
import com.garlero.stableai.SDProjectEntity

/**
 * Entries of the chat history list. HeaderItem has only a title; every other variant carries a
 * createdDate plus its source record.
 */
sealed class ChatHistoryItem {

    data class HeaderItem(val title: String) : ChatHistoryItem()

    data class ImageChatItem(
        val createdDate: Long,
        val project: SDProjectEntity
    ) : ChatHistoryItem()

    data class MlChatItem(
        val createdDate: Long,
        val project: MlProjectEntity
    ) : ChatHistoryItem()

    data class PdfSummarizeChatItem(
        val createdDate: Long,
        val thread: ThreadEntity,
        val fileName: String
    ) : ChatHistoryItem()

    data class TextChatItem(
        val createdDate: Long,
        val message: ChatMessageData
    ) : ChatHistoryItem()
}
