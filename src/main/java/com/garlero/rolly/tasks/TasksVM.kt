/*
 * Holds the task list screen state. Favourite ids and the recent language code are read from data
 * stores into state flows that start eagerly with empty or default values, while the selected
 * category is kept locally. taskItems recombines whenever favourites or the category change,
 * filtering the fixed TaskSource list. toggleFav and saveRecentLanguage write in viewModelScope,
 * so their results appear only when the store flows emit again.
 */
package com.garlero.rolly.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.tasks.data.FavsDataStore
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.lang.LanguageSource
import com.garlero.rolly.tasks.lang.RecentLanguagesDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TasksVM @Inject constructor(
    private val favsDatastore: FavsDataStore,
    private val recentLanguageDataStore: RecentLanguagesDataStore
) : ViewModel() {

    companion object {
        // Pseudo-category that shows only the favourite tasks
        const val favouritesCatId: Int = 999999
    }

    val favsIdsSet = favsDatastore.readIds().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        setOf(),
    )

    /**
     * -1 means no category filter, so every task passes.
     */
    private val _selectedCategory = MutableStateFlow(-1)
    val selectedCategory: StateFlow<Int> = _selectedCategory

    val taskItems: StateFlow<List<TaskListItemData>> = combine(favsIdsSet, selectedCategory) { ids, cat ->
        if(ids.isEmpty() && cat == favouritesCatId){
            _selectedCategory.value = -1
        }
        // With cat = 3, tasks with catId 3 are kept. With favouritesCatId, tasks whose id string
        // is in ids are kept. With -1, all tasks are kept.
        TaskSource.list.filter {
                (it.catId == cat || cat == -1 ||
                (cat == favouritesCatId && ids.contains(it.id.toString())))
        }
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

    fun setCategory(catId: Int){
        _selectedCategory.value = catId
    }

    fun toggleFav(
        taskId: String,
    ){
        // Works on a copy of the current value; favsIdsSet changes only after the store emits the
        // saved set.
        val newMutSet = favsIdsSet.value.toMutableSet()
        if(newMutSet.contains(taskId)){
            newMutSet.remove(taskId)
        } else {
            newMutSet.add(taskId)
        }
        // Leaves the favourites view at once when the last favourite is removed, without waiting
        // for the save.
        if(newMutSet.isEmpty()){
            _selectedCategory.value = -1
        }
        viewModelScope.launch {
            favsDatastore.saveIds(newMutSet)
        }
    }

    fun saveRecentLanguage(code: String){
        viewModelScope.launch {
            recentLanguageDataStore.saveRecent(code)
        }
    }
}
