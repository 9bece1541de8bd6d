package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.model.TaskItemData

/**
 * predefinedTaskData is the only var. Changing it in place skips copy() but still changes equals
 * and hashCode.
 */
data class FillInUIState(public val userTask: UserTask? = null,
    public var predefinedTaskData: TaskItemData? = null,
    public val textFieldMap: Map<String, TextFieldValue> = emptyMap(),
    public val showGPTButton: Boolean = false
) {
  // Falls back to "-1" when neither a user task nor predefined data is set.
  public fun taskId(): String = userTask?.id ?: predefinedTaskData?.id?.toString() ?: "-1"
}
