/*
 * Serves the task picker: user tasks plus the built-in TaskSource list, filtered by the chosen
 * category chip, with favourites and the recent language read from data stores. The favourite ids,
 * the selected category and the user tasks are combined into taskItems, which is rebuilt whenever
 * any of them changes. When the favourites become empty while their pseudo-category is chosen, the
 * selection falls back to all (-1).
 */
package com.garlero.rolly.tasks.ui.select

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.model.UserTaskData
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The id a task is kept under in the favourites: a user task's own id, else the number. */
fun TaskListItemData.favId(): String = if (this is UserTaskData) taskId else id.toString()

/** The chip filter: a category, all (-1), or the favourites (999999). */
fun filterTaskItems(list: List<TaskListItemData>, cat: Int, favIds: Set<String>): List<TaskListItemData> =
    list.filter {
        // For example, with cat = 999999 a task shows only if its favId is in favIds, and with cat
        // = -1 every task passes.
        it.catId == cat || cat == -1 || (cat == TasksVM.favouritesCatId && favIds.contains(it.favId()))
    }

class TasksVM @Inject constructor(
    @ApplicationContext val context: Context,
    val savedStateHandle: SavedStateHandle,
    private val favsDatastore: FavsDataStore,
    private val recentLanguageDataStore: RecentLanguagesDataStore,
    private val userTasksRepository: UserTasksRepository,
) : ViewModel() {

    companion object {
        // Pseudo-category that shows only the favourite tasks
        const val favouritesCatId: Int = 999999
    }

    /**
     * Starts as an empty set until the data store emits, so a toggleFav before that builds on an
     * empty set.
     */
    val favsIdsSet = favsDatastore.readIds().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        setOf(),
    )

    private val _selectedCategory = MutableStateFlow(-1)
    val selectedCategory: StateFlow<Int> = _selectedCategory

    private val userTasks = userTasksRepository.getTasks().map { tasks ->
        tasks.map { UserTaskData(taskId = it.id, title = it.title, description = it.description) }
    }

    val taskItems: StateFlow<List<TaskListItemData>> =
        combine(favsIdsSet, selectedCategory, userTasks) { ids, cat, user ->
            if (ids.isEmpty() && cat == favouritesCatId) {
                // Writing the selection here makes combine run again with cat = -1, so the list
                // shows all tasks instead of an empty favourites view.
                _selectedCategory.value = -1
            }
            // User tasks come first, ahead of the built-in tasks.
            filterTaskItems(user + TaskSource.list, cat, ids)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            listOf(),
        )

    val recentLanguagesCode = recentLanguageDataStore.readRecentCode().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        LanguageSource.defLanguage.code,
    )

    fun setCategory(catId: Int) {
        _selectedCategory.value = catId
    }

    fun toggleFav(
        taskId: String,
    ) {
        // The new set is built from the current snapshot; favsIdsSet itself changes only once the
        // data store emits the saved ids.
        val newMutSet = favsIdsSet.value.toMutableSet()
        if (newMutSet.contains(taskId)) {
            newMutSet.remove(taskId)
        } else {
            newMutSet.add(taskId)
        }
        // Removing the last favourite drops the favourites filter at once, before the save has
        // finished.
        if (newMutSet.isEmpty()) {
            _selectedCategory.value = -1
        }
        viewModelScope.launch {
            favsDatastore.saveIds(newMutSet)
        }
    }

    fun saveRecentLanguage(code: String) {
        viewModelScope.launch {
            recentLanguageDataStore.saveRecent(code)
        }
    }
}
