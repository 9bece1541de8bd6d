/*
 * Room access to the threads tables. It provides inserts with different conflict rules, Flow
 * queries that re-emit on table changes, one-shot reads, and per-id delete and status update.
 * ThreadsRepo writes a thread, then a placeholder message, then swaps or marks that placeholder,
 * then adds replies; the screen watches the Flows.
 */
package com.garlero.rolly.chat.threads.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ThreadsDao {
    /**
     * A thread with an existing key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ThreadEntity): Long

    /**
     * Room returns -1 instead of the row id when an existing row makes the insert be ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatMessage(chatMessageEntity: ThreadMessageEntity): Long

    /**
     * Rows whose key already exists are skipped, and the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatMessages(chatMessages: List<ThreadMessageEntity>)

    /** Swaps a local placeholder message for the one the server answered with. */
    @Transaction
    suspend fun replaceChatMessage(oldMessageId: String, chatMessageEntity: ThreadMessageEntity) {
        // Delete and insert share one transaction, so Flow observers see one change and never a
        // moment with neither row.
        deleteMessage(oldMessageId)
        insertChatMessage(chatMessageEntity)
    }

    /**
     * Null when no thread has that id.
     */
    @Query("SELECT * FROM ThreadEntity WHERE threadId = :id")
    suspend fun getThreadById(id: String): ThreadEntity?

    @Query("SELECT * FROM ThreadMessageEntity where threadId = :threadId")
    fun getAllMessages(threadId: String): Flow<List<ThreadMessageEntity>>

    /**
     * Every stored thread, whatever its feature.
     */
    @Query("SELECT * FROM ThreadEntity")
    fun getAllChats(): Flow<List<ThreadEntity>>

    /**
     * Feature filter that getAllChats in ThreadsRepo uses to keep only PDF threads.
     */
    @Query("SELECT * FROM ThreadEntity where feature = :feature")
    fun getAllChatsByFeature(feature: ThreadBaseFeature): Flow<List<ThreadEntity>>

    /**
     * Oldest first; ties in createdDate come back in no guaranteed order.
     */
    @Query("SELECT * FROM ThreadMessageEntity where threadId = :threadId order by createdDate")
    fun getAllMessagesForChat(threadId: String): Flow<List<ThreadMessageEntity>>

    /**
     * Same rows and order as the Flow version, read once.
     */
    @Query("SELECT * FROM ThreadMessageEntity where threadId = :threadId order by createdDate")
    suspend fun getAllMessagesForChatSync(threadId: String): List<ThreadMessageEntity>

    /**
     * Deleting an id that does not exist changes nothing.
     */
    @Query("DELETE  FROM ThreadMessageEntity where id =:id")
    suspend fun deleteMessage(id: String)

    /**
     * Changes only the status column of the matching row.
     */
    @Query("UPDATE ThreadMessageEntity SET status = :sendingStatus where id =:id")
    suspend fun updateMessageStatus(sendingStatus: SendingStatus, id: String)
}
