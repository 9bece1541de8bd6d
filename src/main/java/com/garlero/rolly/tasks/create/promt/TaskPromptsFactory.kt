/*
 * Picks a prompt builder by task type. Translate tasks get a text and a target language taken from
 * the payload. Every other type gets the whole payload listed under the task's subtitle.
 */
package com.garlero.rolly.tasks.create.promt

import com.garlero.rolly.tasks.data.promt.TaskPrompt
import android.content.Context

import com.garlero.rolly.tasks.TaskItemData
import com.garlero.rolly.tasks.TaskType
import com.garlero.rolly.tasks.create.promt.builders.TextTaskPromptBuilder
import com.garlero.rolly.tasks.create.promt.builders.TranslateTaskPromptBuilder

class TaskPromptsFactory {
    companion object {
        fun createTaskPrompt(
            context: Context,
            task: TaskItemData,
            messagePayload: Map<String, String> = mapOf()
        ): TaskPrompt {

            if (task.taskType == TaskType.TRANSLATE) {
                // Values are read by position, not by key, in the map's iteration order: the first
                // is the text and the second is the language. So mapOf("a" to "Hi", "b" to "fr")
                // gives text Hi and lang fr, and a missing entry becomes an empty string.
                return TranslateTaskPromptBuilder(task).buildPrompt(
                    context,
                    TranslateTaskPromptBuilder.Params(
                        text = messagePayload.entries.toList().getOrNull(0)?.value ?: "",
                        lang = messagePayload.entries.toList().getOrNull(1)?.value ?: "",
                    )
                )
            }

            val params = createTaskPromptParams(task.taskType, messagePayload)
            return TextTaskPromptBuilder(task).buildPrompt(context, params)
        }

        private fun createTaskPromptParams(
            taskType: TaskType,
            messagePayload: Map<String, String> = mapOf()
        ): TextTaskPromptBuilder.Params {
            return TextTaskPromptBuilder.Params(
                messagePayload
            )
        }
    }
}
