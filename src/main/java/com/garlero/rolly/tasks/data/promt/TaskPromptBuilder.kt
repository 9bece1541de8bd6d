/*
 * Base for prompt builders: callers use the public buildPrompt, which passes the context and the
 * typed parameters on to the subclass's build.
 */
package com.garlero.rolly.tasks.data.promt

import android.content.Context

abstract class TaskPromptBuilder<T> {

    fun buildPrompt(
        context: Context,
        inputParams: T
    ) : TaskPrompt {
        return build(
            context = context,
            inputParams = inputParams,
        )
    }

    protected abstract fun build(
        context: Context,
        inputParams: T,
    ) : TaskPrompt

}
