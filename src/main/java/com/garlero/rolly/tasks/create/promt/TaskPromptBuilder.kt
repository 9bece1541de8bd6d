/*
 * Base for prompt builders: buildPrompt hands the task given at construction, plus the caller's
 * context and typed parameters, to the subclass's build.
 */
package com.garlero.rolly.tasks.create.promt

import com.garlero.rolly.tasks.data.promt.TaskPrompt
import android.content.Context

import com.garlero.rolly.tasks.TaskItemData

abstract class TaskPromptBuilder<T>(private val task: TaskItemData) {
    fun buildPrompt(context: Context, inputParams: T) = build(context, task, inputParams)

    protected abstract fun build(context: Context, task: TaskItemData, inputParams: T): TaskPrompt
}
