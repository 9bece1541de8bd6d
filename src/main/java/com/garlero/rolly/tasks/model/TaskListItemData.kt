/*
 * Sealed base for the list's row kinds, so a when over it can be exhaustive.
 */
package com.garlero.rolly.tasks.model

sealed class TaskListItemData(
    val catId: Int = 0,
    val id: Int = 0
)
