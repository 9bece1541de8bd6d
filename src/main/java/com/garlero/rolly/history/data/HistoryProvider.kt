package com.garlero.rolly.history.data

import com.garlero.rolly.history.ChatHistoryItem
import kotlinx.coroutines.flow.Flow

/** Everything the user made, newest first: text chats, images, recognized texts and PDF summaries. */
interface HistoryProvider {
    /** An empty searchText gives everything; otherwise the items whose text contains it. */
    fun history(searchText: String): Flow<List<ChatHistoryItem>>
}
