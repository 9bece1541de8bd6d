/*
 * Keeps the create-task screen's state, which is the chosen task plus three text fields stored as
 * Compose MutableState, and turns it into a TaskPrompt. Callers must set taskData, which isInited
 * checks, before calling getTaskPromt. getTaskPromt reads the fields' current text at the moment
 * it is called.
 */
package com.garlero.rolly.tasks.create

import com.garlero.rolly.tasks.data.promt.TaskPrompt
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import com.garlero.rolly.tasks.TaskItemData
import com.garlero.rolly.tasks.create.promt.TaskPromptsFactory
import com.garlero.rolly.ui.utils.getString
import com.ixnerex.localize.R
import javax.inject.Inject

class CreateTaskVM @Inject constructor(
    application: Application,
) : AndroidViewModel(application) {
    var shareTextHash: Int = 0
    /**
     * Stays null until assigned, and getTaskPromt throws IllegalArgumentException while it is
     * null.
     */
    var taskData: TaskItemData? = null

    val topTextFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val messageTextFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val bottomTextFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

    fun getTaskPromt(): TaskPrompt {
        val task = taskData ?: throw IllegalArgumentException("Task must be initialized")

        val topText = topTextFieldValue.value.text
        val messageText = messageTextFieldValue.value.text
        val bottomText = bottomTextFieldValue.value.text

        // Maps localized field labels to field text, skipping blank text. The top and bottom
        // fields are added only when the task has a key resource, and a repeated label overwrites
        // the earlier entry.
        val sourceData = mutableMapOf<String, String>()
        if (task.topFieldKeyResId != null) {
            topText?.let {
                if (it.isNotBlank()) {
                    sourceData += getString(task.topFieldKeyResId) to topText
                }
            }
        }
        if (messageText?.isNotBlank() == true) {
            sourceData += getString(task.messageKeyResId) to messageText
        }
        if (task.bottomFieldKeyResId != null) {
            bottomText?.let {
                if (it.isNotBlank()) {
                    sourceData += getString(task.bottomFieldKeyResId) to bottomText
                }
            }
        }

        // Tasks titled with the empty string resource skip the map and join the message and bottom
        // text around the tone label. For example, "Hi" and "formal" give "Hi \n <tone label>:
        // formal".
        val taskPrompt = if (task.titleResId == R.string.empty) {
            TaskPrompt(messageText + " \n " + getString(R.string.prompt_field_tone) + ": " + bottomText)
        } else {
            TaskPromptsFactory.createTaskPrompt(getApplication<Application>().applicationContext, task, sourceData)
        }
        return taskPrompt
    }

    fun isInited() = taskData != null
}
