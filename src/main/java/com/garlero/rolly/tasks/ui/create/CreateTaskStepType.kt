/*
 * Lists the three kinds of step a created task can hold.
 */
package com.garlero.rolly.tasks.ui.create

enum class CreateTaskStepType {
    PROMPT,
    INPUT_TEXT,
    INPUT_SELECTOR
}
