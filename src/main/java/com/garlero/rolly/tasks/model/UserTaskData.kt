/*
 * A task with a string id; the base id is its integer parse, so "42" gives 42 and "abc" gives -1.
 */
package com.garlero.rolly.tasks.model

data class UserTaskData(
    val taskId: String,
    val title: String,
    val description: String
) : TaskListItemData(
    catId = userTaskCatId,
    id = taskId.toIntOrNull() ?: -1
)
