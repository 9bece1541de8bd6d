/*
 * Header entry with icon and title ids, built on the TaskListItemData base it shares with tasks.
 */
package com.garlero.rolly.tasks

data class TaskItemHeaderData(
    val icon: Int,
    val title: Int,
    val headerCatId: Int = 0,
    val headerId: Int = 0,
): TaskListItemData(
    headerCatId,
    headerId,
)
