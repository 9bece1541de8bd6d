/*
 * Models the rows of a chat history list: a section header plus four entry kinds, covering
 * generated images, image-to-text results, document threads and text chats. Each non-header entry
 * carries a created date and an id read from its wrapped record.
 */
package com.garlero.rolly.history

import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.common.ml.model.MlProjectEntity
import com.garlero.stableai.SDProjectEntity

sealed class ChatHistoryItem {

    data class HeaderItem(val title: String) : ChatHistoryItem()

    data class ImageItem(
        val createdDate: Long,
        val project: SDProjectEntity
    ) : ChatHistoryItem() {
        val id: Int get() = project.msg.id
    }

    data class ImageToTextItem(
        val createdDate: Long,
        val project: MlProjectEntity
    ) : ChatHistoryItem() {
        val id: Int get() = project.msg.id
    }

    data class DocItem(
        val createdDate: Long,
        val thread: ThreadEntity,
        val fileName: String
    ) : ChatHistoryItem() {
        /**
         * Document and text ids are Strings, while image ids are Ints, so ids of different kinds
         * cannot be compared directly.
         */
        val id: String get() = thread.threadId
    }

    data class TextItem(
        val createdDate: Long,
        val message: ChatMessageData
    ) : ChatHistoryItem() {
        val id: String get() = message.chatId
    }
}
