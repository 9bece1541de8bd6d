/*
 * Stores user tasks as JSON strings in a local database, keyed by task id, and decodes them back
 * into UserTask objects on read. Reads go through the DAO. getTasks maps each emitted list and
 * drops rows that fail to decode, while getTaskById returns null for missing or undecodable rows.
 * Writes pass validateTask before encoding. importTasksFromFile reads a JSON array from a content
 * URI and sends each element through the same add path, logging and skipping tasks that fail.
 */
package com.garlero.rolly.tasks.data

import android.content.Context
import android.net.Uri
import android.util.Log
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.data.db.UserTaskDao
import com.garlero.rolly.tasks.data.db.entity.UserTaskDBEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserTasksRepositoryImpl @Inject constructor(
    val userTaskDao: UserTaskDao,
    @ApplicationContext val context: Context
) :
    UserTasksRepository {
    companion object {
        const val TAG = "UserTasksRepositoryImpl"
    }

    /**
     * Each DAO emission is decoded again in full. A row whose JSON fails to parse is logged and
     * dropped, so the list can be shorter than the table.
     */
    override fun getTasks(): Flow<List<UserTask>> {
        return userTaskDao.getAllTasks()
            .map { tasks ->
                tasks.mapNotNull { task ->
                    val deserializedTask = try {
                        Json.decodeFromString<UserTask>(task.serializedData)
                    } catch (e: Exception) {
                        Log.e(TAG, "getTasks: error decoding task", e)
                        null
                    }
                    deserializedTask
                }
            }
    }

    /**
     * Returns null both when no row has this id and when the stored JSON can't be decoded, so
     * callers cannot tell the two cases apart.
     */
    override suspend fun getTaskById(taskId: String): UserTask? {
        val taskInfo = userTaskDao.getTaskById(taskId)
        if (taskInfo != null) {
            try {
                return Json.decodeFromString<UserTask>(taskInfo.serializedData)
            } catch (e: Exception) {
                Log.e(TAG, "getTaskById: error decoding task", e)
                return null
            }
        } else {
            return null

        }
    }

    /**
     * Validation runs before encoding, so an invalid task throws IllegalArgumentException and
     * nothing is written.
     */
    override suspend fun addTaskToLocalStorage(task: UserTask) {
        validateTask(task)

        val taskJson = Json.encodeToString(task)

        Log.d(TAG, "addTaskToLocalStorage: ${taskJson}")

        userTaskDao.insertTask(
            UserTaskDBEntity(
                id = task.id, serializedData = taskJson
            )
        )

    }

    /**
     * The title is checked first, so an empty title throws before any step is looked at. With step
     * ids "1", "2", "1", the third step throws.
     */
    private fun validateTask(task: UserTask) {
        // Validate task title is not empty
        if (task.title.isEmpty()) {
            throw IllegalArgumentException("Task title cannot be empty")
        }


        // Validate no duplicate step IDs
        val stepIds = mutableSetOf<String>()
        task.steps.forEach { step ->
            if (stepIds.contains(step.id)) {
                throw IllegalArgumentException("Duplicate step id: ${step.id}")
            }
            stepIds.add(step.id)
        }
    }

    override suspend fun deleteTask(taskId: String) {
        userTaskDao.deleteTask(taskId = taskId)
    }

    @Throws(IOException::class)
    private fun readFileToString(context: Context, uri: Uri): String {
        val inputStream = context.contentResolver.openInputStream(uri)

        return BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
    }

    /**
     * If the file as a whole fails to parse, this method throws and imports nothing. A failure on
     * a single task is logged and the loop continues, and tasks added before it stay stored.
     */
    @Throws(IOException::class)
    override suspend fun importTasksFromFile(uri: Uri) {
        val data = readFileToString(context, uri)

        val tasks = Json.decodeFromString<ArrayList<UserTask>>(data)
        // Logic to import tasks from file
        tasks.forEach {
            Log.d(TAG, "importTasksFromFile: adding task $it")
            runCatching {
                addTaskToLocalStorage(it)
            }.onFailure {
                Log.e(TAG, "importTasksFromFile: error adding task", it)
            }
        }

    }


}
