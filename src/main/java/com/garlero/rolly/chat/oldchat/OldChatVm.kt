/*
 * Drives the chat screen from the route arguments in SavedStateHandle. chatId holds the current
 * chat's id, or null before the first message of a new chat, and allMessages follows it through
 * flatMapLatest. The first send creates the chat, then writes the new id into both the saved state
 * and chatId, which switches allMessages to that chat's rows. Each send stores the user's message,
 * then waits while the repository fetches and stores the answer.
 */
package com.garlero.rolly.chat.oldchat

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.chat.markdown.FormattedParser
import com.garlero.rolly.chat.oldchat.data.ChatRepo
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.ui.CHAT_FEATURE_ARG
import com.garlero.rolly.chat.ui.CHAT_ID_ARG
import com.garlero.rolly.chat.ui.CHAT_IMAGE_ARG
import com.garlero.rolly.chat.ui.CHAT_PROMPT_ARG
import com.garlero.rolly.chat.ui.CHAT_TEXT_ARG
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import com.garlero.rolly.chat.ui.data.ChatItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

private const val TAG = "OldChatVm"

/**
 * The chat of the chat screen. Its route arguments (see chatNavigationRoute) choose an existing
 * chat or the first message of a new one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class OldChatVm @Inject constructor(
    @ApplicationContext private val context: Context,
    private val chatRepo: ChatRepo,
    private val savedStateHandle: SavedStateHandle,
) : ChatVm() {
    /**
     * A missing or non-numeric id argument gives null, which means a new chat.
     */
    private val chatId = MutableStateFlow(savedStateHandle.get<String>(CHAT_ID_ARG)?.toIntOrNull())

    /**
     * flatMapLatest drops the old chat's query when the id changes. Eagerly starts collecting at
     * construction, so the rows load even without a subscriber.
     */
    override val allMessages: StateFlow<List<ChatItem>> = chatId
        .flatMapLatest { id -> if (id == null) flowOf(emptyList()) else chatRepo.getAllMessages(id) }
        .map { toChatItems(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Never changes, so this chat shows no suggested messages.
     */
    override val suggestedMessages: StateFlow<List<String>> = MutableStateFlow(emptyList())

    init {
        // Only a new chat with a text argument is sent at start. After recreation the saved id is
        // already set, so the first message is not sent again. An unknown feature name makes
        // valueOf throw inside runCatching, and the feature falls back to COMMON_TEXT_CHAT.
        val text = savedStateHandle.get<String>(CHAT_TEXT_ARG)
        if (chatId.value == null && text != null) {
            val feature = savedStateHandle.get<String>(CHAT_FEATURE_ARG)
                ?.let { runCatching { CompletionBasedChatFeature.valueOf(it) }.getOrNull() }
                ?: CompletionBasedChatFeature.COMMON_TEXT_CHAT
            send(text, savedStateHandle.get<String>(CHAT_PROMPT_ARG), savedStateHandle.get<String>(CHAT_IMAGE_ARG), feature)
        }
    }

    /**
     * Messages typed on the screen carry no custom prompt and use the common text feature. A
     * picked image URI is copied to app storage inside send.
     */
    override fun sendMessage(message: String, uri: Uri?) {
        send(message, null, null, CompletionBasedChatFeature.COMMON_TEXT_CHAT, uri)
    }

    private fun send(
        text: String,
        customText: String?,
        imagePath: String?,
        feature: CompletionBasedChatFeature,
        uri: Uri? = null,
    ) {
        viewModelScope.launch {
            try {
                val id = chatId.value ?: chatRepo.createChat(text, feature).also {
                    // Kept in the saved state, so a recreated view model shows this chat instead
                    // of starting it again.
                    savedStateHandle[CHAT_ID_ARG] = it.toString()
                    chatId.value = it
                }
                // A path from the route is used as it is; only a picked URI is copied first.
                val path = imagePath ?: uri?.let { chatRepo.storeImage(it) }
                val message = chatRepo.addUserMessage(id, text, customText, path)
                // Suspends until the answer is stored. If it fails, the repository has already
                // marked the message ERROR, and the exception is only logged below.
                chatRepo.requestAnswer(message)
            } catch (e: Exception) {
                Log.e(TAG, "send: ", e)
            }
        }
    }

    override fun deleteCurrentChat() {
        // Before the first message there is no chat row to delete.
        val id = chatId.value ?: return
        // The screen closes right after this, so the delete must outlive the view model.
        viewModelScope.launch(NonCancellable) { chatRepo.deleteChat(id) }
    }

    companion object {
        /** Newest first (the list is drawn bottom-up), each day's messages followed by its header. */
        fun toChatItems(messages: List<ChatMessageEntity>): List<ChatItem> {
            val items = mutableListOf<ChatItem>()
            // Sorting before groupBy keeps the days in ascending order, because groupBy keeps keys
            // in first-seen order. After reversed(), day A [a1, a2] followed by day B [b1] comes
            // out as b1, B, a2, a1, A.
            messages.sortedBy { it.createdDate }
                .groupBy { formatDay(it.createdDate) }
                .forEach { (day, dayMessages) ->
                    items += ChatHeaderItem(day)
                    dayMessages.forEach { items += it.toChatMessageData() }
                }
            return items.reversed()
        }

        /**
         * Only assistant messages go through FormattedParser. A parse failure leaves formattedData
         * null instead of breaking the whole list.
         */
        fun ChatMessageEntity.toChatMessageData() = ChatMessageData(
            id = id.toString(),
            text = text,
            time = formatDate(createdDate),
            isMine = role == Role.USER,
            status = when (status) {
                SendingStatus.SENDING -> UiSendingStatus.SENDING
                SendingStatus.SEND -> UiSendingStatus.SEND
                SendingStatus.ERROR -> UiSendingStatus.ERROR
                SendingStatus.FILE_SENDING -> UiSendingStatus.FILE_SENDING
            },
            hidden = hidden,
            chatId = chatId.toString(),
            imageUri = imagePath,
            formattedData = if (role == Role.ASSISTANT) runCatching { FormattedParser.parse(text) }.getOrNull() else null,
            createdDate = createdDate,
        )
    }
}
