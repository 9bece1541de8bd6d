/*
 * Keeps the chosen task template and the text being edited for it. The template is exposed
 * read-only as a StateFlow. The text sits in Compose state that setText replaces.
 */
package com.garlero.rolly.tasks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.garlero.rolly.tasks.data.TaskSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TaskCreateVM @Inject constructor(
) : ViewModel() {

    /**
     * The initial template is the first TaskItemData in TaskSource.list, and first throws if the
     * list holds none.
     */
    private val _taskTemplate = MutableStateFlow(TaskSource.list.first {
        it is TaskItemData
    } as TaskItemData)
    val taskTemplateFlow: StateFlow<TaskItemData> = _taskTemplate.asStateFlow()

    val textFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())

    /**
     * Non-task entries such as headers are ignored, so the template stays unchanged.
     */
    fun setCurrentTemplate(taskData: TaskListItemData) {
        if (taskData is TaskItemData) {
            _taskTemplate.value = taskData
        }
    }
    fun setText(text: String) {
        textFieldValue.value = TextFieldValue(text)
    }
}
