/*
 * Hilt view model that exposes its injected PredefinedPromptsDataSource as the public
 * predefinedItems property.
 */
package com.garlero.rolly.chat.ui

import androidx.lifecycle.ViewModel
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmptyChatScreenViewModel @Inject constructor(
    val predefinedItems: PredefinedPromptsDataSource
) : ViewModel()
