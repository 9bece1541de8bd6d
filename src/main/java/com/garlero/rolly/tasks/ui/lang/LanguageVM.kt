/*
 * Exposes the language catalogue to the UI as a searchable list split into sections. Each query
 * passed to setSearchQuery updates _searchQuery, and combine pairs it with the catalogue to
 * rebuild the list held in languages.
 */
package com.garlero.rolly.tasks.ui.lang

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class LanguageVM @Inject constructor(
    @ApplicationContext context: Context
) : AndroidViewModel(context as Application) {

    private val _searchQuery = MutableStateFlow("")

    /**
     * An empty query matches every name, and matching ignores case while keeping catalogue order.
     * Until the first combination runs, collectors see an empty list.
     */
    val languages: StateFlow<List<LanguageItem>> = combine(
        flow { emit(LanguageSource.allLanguages) },
        _searchQuery
    ) { list, query ->
        val grouped = list
            .filter { it.name.contains(query, true) }
            .groupBy { it.type }

        // A header is added only when its group is non-empty: the query "kl" yields just the
        // constructed header followed by Klingon.
        buildList {
            grouped[LanguageType.LANG]?.let {
                add(LanguageItem.Header(getApplication<Application>().getString(com.ixnerex.localize.R.string.prompt_language_header_netural)))
                addAll(it)
            }
            grouped[LanguageType.CONLANG]?.let {
                add(LanguageItem.Header(getApplication<Application>().getString(com.ixnerex.localize.R.string.prompt_language_header_constructed)))
                addAll(it)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun setSearchQuery(query: String) {
        _searchQuery.tryEmit(query)
    }
}
