/*
 * Defines the contract for storing user tasks: a Flow of the task list, lookup and deletion by id,
 * saving locally, and importing from a file Uri.
 */
package com.garlero.rolly.tasks.core

import android.net.Uri
import com.garlero.rolly.tasks.core.model.UserTask
import java.io.IOException
import kotlinx.coroutines.flow.Flow

interface UserTasksRepository {
    fun getTasks(): Flow<List<UserTask>>
    suspend fun getTaskById(taskId: String): UserTask?
    suspend fun addTaskToLocalStorage(task: UserTask)
    suspend fun deleteTask(taskId: String)
    /**
     * Callers must handle IOException when reading the file fails.
     */
    @Throws(IOException::class)
    suspend fun importTasksFromFile(uri: Uri)
}
