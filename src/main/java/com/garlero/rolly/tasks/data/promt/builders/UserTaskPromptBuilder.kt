/*
 * Assembles a user-defined task's prompt by walking its steps in order. It appends fixed prompt
 * text and each input field's current text, each piece followed by a space.
 */
package com.garlero.rolly.tasks.data.promt.builders

import android.content.Context

import androidx.compose.ui.text.input.TextFieldValue

import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.data.promt.TaskPrompt
import com.garlero.rolly.tasks.data.promt.TaskPromptBuilder

class UserTaskPromptBuilder : TaskPromptBuilder<UserTaskPromptBuilder.Params>() {

    data class Params(
        val userTask: UserTask,
        val textFieldMap: Map<String, TextFieldValue> = emptyMap(),
    )

    override fun build(context: Context, inputParams: Params): TaskPrompt {
        val s = StringBuilder("")
        /**
         * Step order sets word order. Steps Prompt "Write about" and TextInput "a" with field text
         * "cats" give "Write about cats ".
         */
        inputParams.userTask.steps.forEach {
            when (it) {
                is UserTaskStep.InputStep -> when (it.data) {

                    is UserTaskInput.TextInput -> {
                        // Fields are looked up by step id, so an input step with no map entry adds
                        // nothing.
                        inputParams.textFieldMap[it.id]?.let { field ->
                            s.append(field.text)
                            s.append(" ")
                        }
                    }

                    is UserTaskInput.SelectorInput -> {
                        inputParams.textFieldMap[it.id]?.let { field ->
                            s.append(field.text)
                            s.append(" ")
                        }
                    }
                }

                is UserTaskStep.Prompt -> {
                    s.append(it.text)
                    s.append(" ")
                }
            }
        }
        /**
         * The result ends with a space whenever any piece was added. No steps give an empty
         * string.
         */
        return TaskPrompt(s.toString())
    }


}
