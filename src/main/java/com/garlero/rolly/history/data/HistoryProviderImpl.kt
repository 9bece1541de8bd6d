/*
 * Builds one history list from four sources: chats with their message, generated images,
 * recognized texts and PDF threads. Each source is either listed whole or searched. Their latest
 * lists are merged into ChatHistoryItem rows and sorted newest first each time any source emits.
 */
package com.garlero.rolly.history.data

import com.garlero.rolly.chat.oldchat.OldChatVm.Companion.toChatMessageData
import com.garlero.rolly.chat.oldchat.data.ChatRepo
import com.garlero.rolly.chat.threads.data.ThreadsRepo
import com.garlero.rolly.chat.ui.pdf.getPdfFileName
import com.garlero.rolly.common.ml.MlKitRepo
import com.garlero.rolly.common.ml.model.MlProjectEntity
import com.garlero.rolly.history.ChatHistoryItem
import com.garlero.stableai.SDProjectEntity
import com.garlero.stableai.SDRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class HistoryProviderImpl @Inject constructor(
    private val chatRepo: ChatRepo,
    private val sdRepo: SDRepo,
    private val mlRepo: MlKitRepo,
    private val threadsRepo: ThreadsRepo,
) : HistoryProvider {

    override fun history(searchText: String): Flow<List<ChatHistoryItem>> {
        // An empty text lists everything. HistoryVM trims before calling, so a search of only
        // spaces arrives here empty.
        val chats = if (searchText.isEmpty()) chatRepo.chatsWithFirstMessage() else chatRepo.searchChatsByMessage(searchText)
        val images = if (searchText.isEmpty()) sdRepo.allMessages() else sdRepo.searchMessages(searchText)
        val texts = if (searchText.isEmpty()) mlRepo.allMessages() else mlRepo.searchMessagesByText(searchText)
        // Threads have no search query of their own. They are filtered in memory on the shown file
        // name, ignoring case, so "Report" matches "annual_report.pdf". The name falls back to the
        // thread title when the lookup gives an empty result.
        val pdfs = threadsRepo.getAllChats().map { threads ->
            threads.map { ChatHistoryItem.DocItem(it.createdDate, it, it.threadId.getPdfFileName(threadsRepo).ifEmpty { it.title }) }
                .filter { searchText.isEmpty() || it.fileName.contains(searchText, ignoreCase = true) }
        }
        // combine emits only after each of the four flows has emitted once. After that it rebuilds
        // the whole list whenever any one of them changes.
        return combine(chats, images, texts, pdfs) { chatMap, sdMessages, mlMessages, docs ->
            val items = mutableListOf<ChatHistoryItem>()
            // Each entry pairs a chat with its message; the row takes the chat's creation time,
            // not the message's.
            chatMap.forEach { (chat, message) ->
                items += ChatHistoryItem.TextItem(chat.createdDate, message.toChatMessageData())
            }
            sdMessages.forEach {
                // The picture file is looked up by id for each image message on every rebuild.
                items += ChatHistoryItem.ImageItem(it.createdDate, SDProjectEntity(it, sdRepo.getFile(it.id), it.isComplained))
            }
            mlMessages.forEach {
                items += ChatHistoryItem.ImageToTextItem(it.createdDate, MlProjectEntity(it, mlRepo.getFile(it.id)))
            }
            items += docs
            // sortedByDescending is stable, so items with the same time keep the order chats,
            // images, texts, PDFs.
            items.sortedByDescending { it.createdDate }
        }
    }
}

/** The time an item was made; headers have none. */
val ChatHistoryItem.createdDate: Long
    get() = when (this) {
        is ChatHistoryItem.HeaderItem -> 0L
        is ChatHistoryItem.ImageItem -> createdDate
        is ChatHistoryItem.ImageToTextItem -> createdDate
        is ChatHistoryItem.DocItem -> createdDate
        is ChatHistoryItem.TextItem -> createdDate
    }
