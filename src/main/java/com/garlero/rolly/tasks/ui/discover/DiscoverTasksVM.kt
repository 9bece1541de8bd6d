/*
 * Loads shared task prompts from a Firestore collection, filters them by search text, copies a
 * chosen prompt into local tasks and uploads local tasks. promtsFlow runs getPrompts once when the
 * view model is created, then refilters that list on every query change. A stored timestamp
 * decides whether Firestore may use the network or must answer from its persistent cache.
 * addPromptToDb turns the network back on, since a prior read may have left it off.
 */
package com.garlero.rolly.tasks.ui.discover

import android.content.Context
import android.util.Log
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import com.google.firebase.firestore.firestoreSettings
import com.google.firebase.firestore.persistentCacheSettings
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.data.fb.FBUserTask
import com.garlero.rolly.tasks.util.getValue
import com.garlero.rolly.tasks.util.save
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DiscoverTasksVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userTasksRepo: UserTasksRepository
): ViewModel() {
    companion object {
        private const val TAG = "DiscoverTasksVM"
        private const val COLLECTION_NAME = "user_prompts"
    }

    /**
     * Holds the epoch milliseconds of the last network fetch; no stored value reads as 0, which
     * forces a fetch.
     */
    private val lastCacheTimeKey = longPreferencesKey("last_prompt_db_cache_time")

    // 3600000 -  for one hour
    private val cacheTTL = 3600000

    private val db = Firebase.firestore
    /**
     * Must stay above promtsFlow, since initializers run in textual order and the eager collection
     * there starts using db.
     */
    init {
        val settings = firestoreSettings {
            setLocalCacheSettings(persistentCacheSettings { setSizeBytes(100L * 1024 * 1024) })
        }
        db.firestoreSettings = settings
    }

    private val _searchQuery = MutableStateFlow(TextFieldValue(""))
    val searchQuery: StateFlow<TextFieldValue> = _searchQuery.asStateFlow()

    /**
     * The source flow emits once, so the list is loaded once per view model and query changes only
     * refilter it; until loading ends the value is an empty list.
     */
    val promtsFlow: StateFlow<PromptsListWrapper> = combine(
        flow { emit(PromptsListWrapper(getPrompts())) },
        searchQuery
    ) { wrapper, searchQuery ->
        wrapper.copy(
            prompts = wrapper.prompts.filter {
                // An empty query keeps every prompt; otherwise "yoga" keeps a title "Morning
                // Yoga", and a null title or description counts as no match.
                if (searchQuery.text.isNotEmpty()) {
                    it.title?.contains(searchQuery.text, ignoreCase = true) == true ||
                            it.description?.contains(searchQuery.text, ignoreCase = true) == true
                } else {
                    true
                }
            }
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PromptsListWrapper(emptyList()))



    fun setSearchQuery(value: TextFieldValue) { _searchQuery.value = value }


    private suspend fun getPrompts(): List<FBUserTask> {
        // Go to the network at most once per cacheTTL, otherwise read only from the local cache
        val lastCacheTime = context.getValue(lastCacheTimeKey, 0L).firstOrNull() ?: 0
        // With cacheTTL 3600000, a fetch 30 minutes ago gives now minus 1800000, which is above
        // now minus 3600000, so the cache is used.
        if (lastCacheTime < System.currentTimeMillis() - cacheTTL) {
            Log.d(TAG, "getPrompts: cache time expired, enabling network, fetching fresh data")
            db.enableNetwork().await()
            context.save(lastCacheTimeKey, System.currentTimeMillis())
        } else {
            // This switches off the network for the whole Firestore instance until a later expired
            // check or an upload turns it back on, so get() below is served from the local cache.
            db.disableNetwork().await()
        }

        val querySnapshot = db.collection(COLLECTION_NAME)
            .get().await()
        Log.d(TAG, "getPrompts: isFromCache = ${querySnapshot.metadata.isFromCache}")
        // Documents that map to null are dropped.
        return querySnapshot.documents.mapNotNull {
            it.toObject(FBUserTask::class.java)
        }

    }


    suspend fun addPrompt(prompt: FBUserTask): Boolean {
        val task = prompt.serialized_data ?: return false
        return try {
            val userTask = Json.decodeFromString<UserTask>(task)
            userTasksRepo.addTaskToLocalStorage(userTask)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    suspend fun addPromptToDb(userTask: UserTask) {
        val prompt = FBUserTask(
            id = userTask.id,
            title = userTask.title,
            description = userTask.description,
            serialized_data = Json.encodeToString(userTask)
        )

        // Without this, after a cache-only read the write would only queue locally.
        db.enableNetwork().await()
        // Keyed by task id, so uploading the same task again replaces its document.
        db.collection(COLLECTION_NAME)
            .document(userTask.id)
            .set(prompt)
            .await()
    }
}
