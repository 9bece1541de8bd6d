/*
 * Holds state for a task-creation screen: the chosen template as a read-only StateFlow and the
 * text field as Compose state. The template starts as the first TaskItemData in TaskSource.list
 * and changes only through setCurrentTemplate.
 */
package com.garlero.rolly.tasks.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.garlero.rolly.tasks.data.TaskSource
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskListItemData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TaskCreateVM @Inject constructor() : ViewModel() {

    val taskTemplateFlow: StateFlow<TaskItemData>
    val textFieldValue: MutableState<TextFieldValue>

    private val _taskTemplate: MutableStateFlow<TaskItemData>

    init {
        // Throws if TaskSource.list has no TaskItemData, so the ViewModel cannot be built in that
        // case.
        val item = TaskSource.list.first { it is TaskItemData } as TaskItemData
        _taskTemplate = MutableStateFlow(item)
        taskTemplateFlow = _taskTemplate.asStateFlow()
        textFieldValue = mutableStateOf(TextFieldValue())
    }

    fun setCurrentTemplate(taskData: TaskListItemData) {
        // Other list item kinds are ignored and the current template stays.
        if (taskData is TaskItemData)
            _taskTemplate.value = taskData
    }

    fun setText(text: String) {
        // A new TextFieldValue puts the selection back at position zero.
        textFieldValue.value = TextFieldValue(text)
    }

}
