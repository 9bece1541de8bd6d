/*
 * Holds the search text and the selected chip as state flows, and derives the visible history list
 * from both. A search change is trimmed and checked for duplicates before it starts a new provider
 * query. A chip change only refilters the latest query result in memory.
 */
package com.garlero.rolly.history

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.garlero.rolly.history.data.HistoryProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/** The history list, narrowed by the search text and the selected filter chip. */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HistoryVM @Inject constructor(
    private val historyProvider: HistoryProvider
) : ViewModel() {
    private val _searchQuery = MutableStateFlow(TextFieldValue(""))
    private val _filterItem = MutableStateFlow(FilterItem.All)

    val searchQuery: StateFlow<TextFieldValue> = _searchQuery.asStateFlow()
    val filterItem: StateFlow<FilterItem> = _filterItem.asStateFlow()

    /**
     * Trimming plus distinctUntilChanged means that going from "cat" to "cat ", or only moving the
     * cursor, keeps the running query. flatMapLatest drops the previous query's flow as soon as a
     * different text arrives.
     */
    val items: Flow<List<ChatHistoryItem>> = _searchQuery
        .map { it.text.trim() }
        .distinctUntilChanged()
        .flatMapLatest { historyProvider.history(it) }
        .combine(_filterItem) { items, filter -> items.filter { filter.accepts(it) } }

    /**
     * The whole TextFieldValue is stored so the field keeps its cursor and selection; only the
     * trimmed text reaches the query.
     */
    fun onSearchValueChange(value: TextFieldValue) {
        _searchQuery.value = value
    }

    fun onFilterSelected(filterItem: FilterItem) {
        _filterItem.value = filterItem
    }
}
