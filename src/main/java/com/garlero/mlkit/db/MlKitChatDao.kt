package com.garlero.mlkit.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mlkit.db.entity.MlKitChatMessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to the `mlkit` table of recognized texts. Flow queries re-emit whenever the table is
 * written.
 */
@Dao
interface MlKitChatDao {
    /**
     * REPLACE overwrites a row with the same id. An id of 0 gets a new key, which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatMessage(chatMessageEntity: MlKitChatMessageEntity): Long

    @Query("SELECT * FROM mlkit ORDER BY createdDate DESC")
    fun getAllMessages(): Flow<List<MlKitChatMessageEntity>>

    @Query("SELECT * FROM mlkit WHERE text LIKE '%' || :text || '%' ORDER BY createdDate DESC")
    fun searchMessagesByText(text: String): Flow<List<MlKitChatMessageEntity>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM mlkit WHERE id = :id")
    fun getChatMessage(id: Int): Flow<MlKitChatMessageEntity?>

    @Query("DELETE FROM mlkit WHERE id = :messageId")
    suspend fun deleteMessage(messageId: Int)
}
