/*
 * Declares the Room queries over the single SDChatMessageEntity table: one insert, reads that
 * return Flow streams or one-shot suspend results, and updates and a delete keyed by message id.
 * The Flow readers re-emit whenever a write changes the table.
 */
package com.garlero.stableai.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.stableai.db.entity.RequestType
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.SendingStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface SDChatDao {
    /**
     * With id left at 0, autoGenerate assigns a new id, which is returned as the row id. An
     * existing id instead replaces that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatMessage(chatMessageEntity: SDChatMessageEntity): Long

    @Query("SELECT * FROM SDChatMessageEntity ORDER BY id DESC")
    fun getAllMessages(): Flow<List<SDChatMessageEntity>>

    /**
     * Emits null while no row has this id, and again after deleteMessage removes it.
     */
    @Query("SELECT * FROM SDChatMessageEntity WHERE id = :id")
    fun getChatMessage(id: Int): Flow<SDChatMessageEntity?>

    @Query("SELECT * FROM SDChatMessageEntity WHERE id = :id")
    suspend fun getChatMessageSync(id: Int): SDChatMessageEntity?

    @Query("SELECT * FROM SDChatMessageEntity WHERE requestType = :requestType AND (translatedText LIKE '%' || :text  || '%' OR originalText LIKE '%' || :text  || '%') ORDER BY id DESC")
    fun searchMessagesByText(requestType: RequestType = RequestType.TEXT, text: String): Flow<List<SDChatMessageEntity>>

    /**
     * The delete and the updates below change no rows and raise no error when the id is unknown.
     */
    @Query("DELETE FROM SDChatMessageEntity WHERE id = :messageId")
    suspend fun deleteMessage(messageId: Int)

    @Query("UPDATE SDChatMessageEntity SET isComplained = :isComplained WHERE id = :messageId")
    suspend fun updateMessageComplain(messageId: Int, isComplained: Boolean = true)

    @Query("UPDATE SDChatMessageEntity SET resultImagesUrls = :resultImagesUrs WHERE id = :messageId")
    suspend fun updateMessageWithResultImages(messageId: Int, resultImagesUrs: String)

    @Query("UPDATE SDChatMessageEntity SET progress = :progress, status = :status WHERE id = :messageId")
    suspend fun updateMessageProgress(messageId: Int, progress: Int, status: SendingStatus)
}
