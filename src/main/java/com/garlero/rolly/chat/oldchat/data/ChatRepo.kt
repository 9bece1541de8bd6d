/*
 * Stores chats and messages through ChatDao and gets answers from the chat completion call of the
 * OpenAI client that OpenAIWrapper provides. A turn runs createChat for a new chat, then
 * addUserMessage, then requestAnswer. requestAnswer reads the chat's history up to that message,
 * picks the photo model when needed, and stores the reply. buildContext turns stored rows into API
 * messages and inlines image files as base64 data URLs.
 */
package com.garlero.rolly.chat.oldchat.data

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.chat.ImagePart
import com.aallam.openai.api.chat.TextPart
import com.aallam.openai.api.core.Role as ApiRole
import com.aallam.openai.api.model.ModelId
import com.garlero.openai.network.OpenAIModelType
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.rolly.chat.oldchat.data.db.ChatDao
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.ThreadsFileManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Chats stored in chats.db, answered through the OpenAI-compatible chat/completions endpoint.
 */
@Singleton
class ChatRepo @Inject constructor(
    @ApplicationContext private val context: Context,
    private val chatDao: ChatDao,
    private val openAIWrapper: OpenAIWrapper,
    private val threadsFileManager: ThreadsFileManager,
) {
    fun getAllMessages(chatId: Int): Flow<List<ChatMessageEntity>> = chatDao.getAllMessages(chatId)

    suspend fun getChatById(chatId: Int): ChatEntity? = chatDao.getChatById(chatId)

    fun chatsWithFirstMessage(): Flow<Map<ChatEntity, ChatMessageEntity>> = chatDao.chatsWithFirstMessage()

    fun searchChatsByMessage(searchQuery: String): Flow<Map<ChatEntity, ChatMessageEntity>> =
        chatDao.searchChatsByMessage(searchQuery)

    /**
     * OldChatVm passes the first message's text as the title. The row id returned by the insert is
     * narrowed to Int and used as the chat id.
     */
    suspend fun createChat(title: String, feature: CompletionBasedChatFeature): Int =
        chatDao.insertChat(
            ChatEntity(title = title, createdDate = System.currentTimeMillis(), chatFeature = feature)
        ).toInt()

    /** Copies a picked image into app storage so the chat keeps it; returns its path. */
    suspend fun storeImage(uri: Uri): String =
        threadsFileManager.getFile(threadsFileManager.copyToLocal(uri, "image/*")).absolutePath

    /**
     * Stores the user's message as SENDING. text is what the chat shows; customText, when set, is
     * what the server gets instead.
     */
    suspend fun addUserMessage(
        chatId: Int,
        text: String,
        customText: String? = null,
        imagePath: String? = null,
        hidden: Boolean = false,
    ): ChatMessageEntity {
        val message = ChatMessageEntity(
            text = text,
            customText = customText,
            createdDate = System.currentTimeMillis(),
            role = Role.USER,
            chatId = chatId,
            status = SendingStatus.SENDING,
            hidden = hidden,
            imagePath = imagePath,
        )
        // The copy carries the id the insert returned, so later updateChatMessage calls with this
        // entity update this row.
        return message.copy(id = chatDao.insertChatMessage(message).toInt())
    }

    /**
     * Sends the chat up to this message to the server and stores the answer. The message ends as
     * SEND, or as ERROR (and the exception is rethrown) when the server fails.
     */
    suspend fun requestAnswer(message: ChatMessageEntity): ChatMessageEntity {
        try {
            // History is looked up by chat and date, so the message must already be stored, as
            // addUserMessage does, before this call.
            val history = chatDao.getAllMessagesForChatTillDate(message.chatId, message.createdDate)
            val feature = chatDao.getChatById(message.chatId)?.chatFeature
            // An image anywhere in the history, not only in this message, selects the photo model.
            // For example, a text question asked after a photo still goes to PHOTO.
            val modelType = if (feature == CompletionBasedChatFeature.PHOTO_RECOGNITION || history.any { it.imagePath != null }) {
                OpenAIModelType.PHOTO
            } else {
                OpenAIModelType.TEXT_SIMPLE
            }
            val completion = openAIWrapper.getOpenAI().chatCompletion(
                ChatCompletionRequest(
                    model = ModelId(openAIWrapper.getOpenAiModel(modelType)),
                    messages = buildContext(history)
                )
            )
            // An empty choices list or null content makes error() throw an IllegalStateException,
            // which the catch turns into an ERROR status.
            val answer = completion.choices.firstOrNull()?.message?.content
                ?: error("The server sent no answer")
            val assistantMessage = ChatMessageEntity(
                text = answer,
                createdDate = System.currentTimeMillis(),
                role = Role.ASSISTANT,
                chatId = message.chatId,
                tokens = completion.usage?.totalTokens ?: 0,
                status = SendingStatus.SEND,
            )
            // The user's message is marked SEND only once an answer exists. If the answer insert
            // then fails, the catch overwrites that status with ERROR.
            chatDao.updateChatMessage(message.copy(status = SendingStatus.SEND))
            return assistantMessage.copy(id = chatDao.insertChatMessage(assistantMessage).toInt())
        } catch (e: Exception) {
            // The row is updated before the exception is rethrown to the caller. If this update
            // throws too, its exception replaces the original one.
            chatDao.updateChatMessage(message.copy(status = SendingStatus.ERROR))
            throw e
        }
    }

    /** The messages sent as context: the hidden prompt when a message has one, with its photo. */
    internal suspend fun buildContext(history: List<ChatMessageEntity>): List<ChatMessage> =
        history.map { entity ->
            val role = when (entity.role) {
                Role.USER -> ApiRole.User
                Role.SYSTEM -> ApiRole.System
                Role.ASSISTANT -> ApiRole.Assistant
            }
            // customText, when set, goes to the server in place of the text the chat shows.
            val content = entity.customText ?: entity.text
            // A missing file is skipped silently, and the message is sent as text only.
            val image = entity.imagePath?.let { File(it) }?.takeIf { it.exists() }
            // Only user messages carry image parts; an image path on any other role is left out of
            // the request.
            if (image != null && entity.role == Role.USER) {
                ChatMessage(role = role, content = listOf(TextPart(content), ImagePart(image.toDataUrl())))
            } else {
                ChatMessage(role = role, content = content)
            }
        }

    private suspend fun File.toDataUrl(): String = withContext(Dispatchers.IO) {
        // The type is guessed from the extension: png in any case gives image/png, and every other
        // file is labelled image/jpeg. The whole file is read into memory on the IO dispatcher,
        // and NO_WRAP keeps the base64 on one line.
        val mime = if (extension.equals("png", true)) "image/png" else "image/jpeg"
        "data:$mime;base64," + Base64.encodeToString(readBytes(), Base64.NO_WRAP)
    }

    suspend fun deleteChat(chatId: Int) {
        // Messages are deleted before the chat row, so a failure between the two steps leaves an
        // empty chat rather than messages whose chat is gone.
        chatDao.deleteMessagesForChat(chatId)
        chatDao.deleteChat(chatId)
    }
}
