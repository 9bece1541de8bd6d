/*
 * Builds a fixed-format translation prompt from the given text and target language.
 */
package com.garlero.rolly.tasks.create.promt.builders

import com.garlero.rolly.tasks.data.promt.TaskPrompt
import android.content.Context

import com.garlero.rolly.tasks.TaskItemData
import com.garlero.rolly.tasks.create.promt.TaskPromptBuilder

class TranslateTaskPromptBuilder(task: TaskItemData) :
    TaskPromptBuilder<TranslateTaskPromptBuilder.Params>(task) {

    override fun build(context: Context, task: TaskItemData, inputParams: Params): TaskPrompt {
        // Task and context are not read here, so lang fr with text Hi yields Translate to fr: Hi.
        return TaskPrompt("Translate to ${inputParams.lang}: ${inputParams.text}")
    }

    data class Params(
        val text: String,
        val lang: String,
    )
}
