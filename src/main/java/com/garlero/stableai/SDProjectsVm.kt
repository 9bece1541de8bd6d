/*
 * Hilt view model that turns repository messages into project entities paired with repository
 * files, holds them as a state flow, and forwards file lookups by message id to the repository.
 */
package com.garlero.stableai

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
internal open class SDProjectsVm @Inject constructor(
    @ApplicationContext val context: Context,
    val sdRepo: SDRepo,
) : AndroidViewModel(context as Application) {

    /**
     * Eager sharing starts collecting at construction, and subscribers see an empty list until the
     * repository first emits.
     */
    val allMessages: StateFlow<List<SDProjectEntity>> = sdRepo
        .allMessages()
        .map { messages -> messages.map { SDProjectEntity(it, sdRepo.getFile(it.id)) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    fun getFile(messageId: Int) = sdRepo.getFile(messageId)
    fun getAvailableFiles(messageId: Int) = sdRepo.getAvailableFiles(messageId)
}
