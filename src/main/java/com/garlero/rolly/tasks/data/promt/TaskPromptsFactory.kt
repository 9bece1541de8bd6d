/*
 * Picks a prompt builder by task type. Translate tasks read their text and target language from
 * the payload by position. Every other type sends the task and the whole payload to the text
 * builder.
 */
package com.garlero.rolly.tasks.data.promt

import android.content.Context

import com.garlero.rolly.tasks.data.promt.builders.TextTaskPromptBuilder
import com.garlero.rolly.tasks.data.promt.builders.TranslateTaskPromptBuilder
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskType

class TaskPromptsFactory {

    companion object {
        fun createTaskPrompt(
            context: Context,
            task: TaskItemData,
            messagePayload: Map<String,String> = emptyMap(),
        ) : TaskPrompt {
            // The else branch catches every type except TRANSLATE, so any other type gets a text
            // prompt.
            return when (task.taskType) {
                TaskType.TRANSLATE -> {
                    TranslateTaskPromptBuilder().buildPrompt(
                        context = context,
                        inputParams = TranslateTaskPromptBuilder.Params(
                            text = messagePayload.entries.toList().getOrNull(0)?.value ?: "",
                            lang = messagePayload.entries.toList().getOrNull(1)?.value ?: "",
                        ),
                    )
                }
                else -> {
                    TextTaskPromptBuilder().buildPrompt(
                        context = context,
                        inputParams = createTaskPromptParams(
                            taskType = task.taskType,
                            messagePayload = messagePayload,
                            task = task,
                        )
                    )
                }
            }
        }

        /**
         * Wraps the task and payload in the text builder's params.
         */
        private fun createTaskPromptParams(taskType: TaskType, messagePayload: Map<String, String> = emptyMap(), task: TaskItemData): TextTaskPromptBuilder.Params {
            return TextTaskPromptBuilder.Params(task = task, messagePayload = messagePayload)
        }

    }

}
