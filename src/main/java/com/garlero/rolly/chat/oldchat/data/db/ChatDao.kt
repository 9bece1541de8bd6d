/*
 * Defines the Room queries over chats and their messages: inserts and updates, reads of one chat's
 * messages, listings that pair each chat with one user message, and lookups for pending or
 * untokened messages. Methods that return Flow emit again whenever their tables change, while
 * suspend ones run once per call. Messages point to their chat only through chatId, so deleting a
 * chat and deleting its messages are separate calls.
 */
package com.garlero.rolly.chat.oldchat.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {
    /**
     * Returns the new row id as a Long, while the reads take ids as Int.
     */
    @Insert
    suspend fun insertChat(chat: ChatEntity): Long

    @Insert
    suspend fun insertChatMessages(chatMessages: List<ChatMessageEntity>)

    @Insert
    suspend fun insertChatMessage(chatMessageEntity: ChatMessageEntity) : Long

    @Update
    suspend fun updateChatMessages(chatMessages: List<ChatMessageEntity>)

    @Update
    suspend fun updateChatMessage(chatMessageEntity: ChatMessageEntity)

    @Query("SELECT * FROM ChatEntity")
    fun getAllChats(): Flow<List<ChatEntity>>

    @Query("SELECT * FROM ChatMessageEntity WHERE chatId = :chatId")
    suspend fun getAllMessagesForChat(chatId: Int): List<ChatMessageEntity>

    /**
     * The date bound is inclusive, messages with the given status (ERROR by default) are dropped,
     * and system messages are always left out.
     */
    @Query("SELECT * FROM ChatMessageEntity WHERE chatId = :chatId AND createdDate <= :date AND status != :status AND role != 'system'")
    suspend fun getAllMessagesForChatTillDate(chatId: Int, date: Long, status: SendingStatus = SendingStatus.ERROR): List<ChatMessageEntity>

    @Query("SELECT * FROM ChatMessageEntity WHERE chatId = :chatId")
    fun getAllMessages(chatId: Int): Flow<List<ChatMessageEntity>>

    @Query("SELECT * FROM ChatEntity where id = :id")
    suspend fun getChatById(id: Int): ChatEntity?

    @Query("DELETE FROM ChatMessageEntity WHERE chatId = :chatId")
    suspend fun deleteMessagesForChat(chatId: Int)

    @Query("DELETE FROM ChatEntity WHERE id = :chatId")
    suspend fun deleteChat(chatId: Int)

    /**
     * The inner join drops chats with no visible message of the given role, and GROUP BY gives one
     * row per chat.
     */
    @Query("SELECT ChatEntity.*, ChatMessageEntity.* FROM ChatEntity INNER JOIN ChatMessageEntity ON ChatEntity.id = ChatMessageEntity.chatId WHERE ChatMessageEntity.role = :role AND ChatMessageEntity.hidden = 0 GROUP BY ChatEntity.id ORDER BY ChatMessageEntity.createdDate DESC")
    fun chatsWithFirstMessage(role: Role = Role.USER): Flow<Map<ChatEntity, ChatMessageEntity>>

    /**
     * Matches the query anywhere in a message's text, so an empty query matches every chat that
     * has a message with this role.
     */
    @Query("SELECT ChatEntity.*, ChatMessageEntity.* FROM ChatEntity INNER JOIN ChatMessageEntity ON ChatEntity.id = ChatMessageEntity.chatId WHERE ChatMessageEntity.role = :role AND ChatMessageEntity.text LIKE '%' || :searchQuery || '%' GROUP BY ChatEntity.id ORDER BY ChatMessageEntity.createdDate DESC")
    fun searchChatsByMessage(searchQuery: String, role: Role = Role.USER): Flow<Map<ChatEntity, ChatMessageEntity>>

    /**
     * Returns the oldest non-hidden message whose role differs from the given one and whose status
     * matches, or null if there is none.
     */
    @Query("SELECT * FROM ChatMessageEntity WHERE chatId = :chatId AND role != :role AND status = :sendingStatus AND hidden = 0 ORDER BY createdDate ASC LIMIT 1")
    suspend fun getFirstNotSendMessage(chatId: Int, sendingStatus: SendingStatus = SendingStatus.SENDING, role: Role = Role.USER) : ChatMessageEntity?

    @Query("SELECT * FROM ChatMessageEntity WHERE role = 'assistant' AND tokens = 0")
    suspend fun getMessagesWithoutTokens() : List<ChatMessageEntity>

    /**
     * Null when the table holds no chats.
     */
    @Query("SELECT id FROM ChatEntity ORDER BY createdDate DESC LIMIT 1")
    suspend fun getLastUsedChatId() : Int?

}
