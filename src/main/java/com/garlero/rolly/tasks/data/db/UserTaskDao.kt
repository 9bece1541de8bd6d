/*
 * Room contract for storing tasks as id-keyed rows with a modify time and a serialized payload;
 * writes replace rows that share an id, and the list query is an observable stream.
 */
package com.garlero.rolly.tasks.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.rolly.tasks.data.db.entity.UserTaskDBEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserTaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(task: UserTaskDBEntity): Long

    /**
     * id is TEXT, so rows are ordered by string: ids 9, 10 and 2 come out as 9, 2, 10.
     */
    @Query("SELECT * FROM UserTaskDBEntity ORDER BY id DESC")
    fun getAllTasks(): Flow<List<UserTaskDBEntity>>

    @Query("SELECT * FROM UserTaskDBEntity WHERE id = :taskId")
    suspend fun getTaskById(taskId: String): UserTaskDBEntity?

    @Query("DELETE FROM UserTaskDBEntity WHERE id = :taskId")
    suspend fun deleteTask(taskId: String)
}
