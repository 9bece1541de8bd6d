/*
 * Kinds of task a row can hold; TaskItemData defaults to TEXT.
 */
package com.garlero.rolly.tasks.model

enum class TaskType {
    TEXT,
    TRANSLATE,
    USER
}
