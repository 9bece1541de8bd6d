/*
 * Builds a prompt from the task's subtitle string resource, followed by one line for each payload
 * entry.
 */
package com.garlero.rolly.tasks.create.promt.builders

import com.garlero.rolly.tasks.data.promt.TaskPrompt
import android.content.Context

import com.garlero.rolly.tasks.TaskItemData
import com.garlero.rolly.tasks.create.promt.TaskPromptBuilder

class TextTaskPromptBuilder(task: TaskItemData) :
    TaskPromptBuilder<TextTaskPromptBuilder.Params>(task) {

    override fun build(context: Context, task: TaskItemData, inputParams: Params): TaskPrompt {

        val result = StringBuilder(context.resources.getString(task.subtitleResId))
        // Each entry adds a newline, then key: value, in map iteration order. So subtitle S with
        // {name: Bob} yields S, a newline, then name: Bob, and an empty payload leaves just the
        // subtitle.
        inputParams.messagePayload.forEach { (key, value) ->
            result.append("\n")
            result.append(key)
            result.append(": ")
            result.append(value)
        }

        return TaskPrompt(result.toString())
    }

    data class Params(
        val messagePayload: Map<String, String> = mapOf()
    )
}
