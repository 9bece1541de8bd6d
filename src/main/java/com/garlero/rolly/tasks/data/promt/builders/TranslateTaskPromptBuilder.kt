/*
 * Formats a fixed English instruction that names the target language and then the text.
 */
package com.garlero.rolly.tasks.data.promt.builders

import android.content.Context

import com.garlero.rolly.tasks.data.promt.TaskPrompt
import com.garlero.rolly.tasks.data.promt.TaskPromptBuilder

class TranslateTaskPromptBuilder : TaskPromptBuilder<TranslateTaskPromptBuilder.Params>() {

    data class Params(
        val text: String,
        val lang: String,
    )

    override fun build(context: Context, inputParams: Params): TaskPrompt {
        /**
         * For example, lang "French" and text "hi" give "Translate to French: hi".
         */
        val text = "Translate to ${inputParams.lang}: ${inputParams.text}"
        return TaskPrompt(text = text)
    }


}
