/*
 * Sealed base for task list entries, holding catId and id, both defaulting to 0.
 */
package com.garlero.rolly.tasks

sealed class TaskListItemData(
    val catId: Int = 0,
    val id: Int = 0
)
