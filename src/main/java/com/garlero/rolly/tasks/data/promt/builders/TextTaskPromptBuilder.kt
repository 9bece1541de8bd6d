/*
 * Builds a plain-text prompt from the task's subtitle string resource followed by one "key: value"
 * line per payload entry.
 */
package com.garlero.rolly.tasks.data.promt.builders

import android.content.Context

import com.garlero.rolly.tasks.data.promt.TaskPrompt
import com.garlero.rolly.tasks.data.promt.TaskPromptBuilder
import com.garlero.rolly.tasks.model.TaskItemData

class TextTaskPromptBuilder : TaskPromptBuilder<TextTaskPromptBuilder.Params>() {

    data class Params(
        val task: TaskItemData,
        val messagePayload: Map<String,String> = emptyMap(),
    )

    override fun build(context: Context, inputParams: Params): TaskPrompt {
        val payload = inputParams.messagePayload
        val text = StringBuilder("")
        text.append(context.resources.getString(inputParams.task.subtitleResId))
        /**
         * For payload {tone=formal} the result is the subtitle, a newline, then "tone: formal". An
         * empty payload yields just the subtitle.
         */
        payload.forEach { (key, value) ->
            text.append("\n")
            text.append(key)
            text.append(": ")
            text.append(value)
        }
        return TaskPrompt(text = text.toString())
    }


}
