/*
 * Describes one task entry by resource ids, where null marks an absent optional field. Its
 * category and task ids feed the TaskListItemData base, which it shares with headers.
 */
package com.garlero.rolly.tasks

data class TaskItemData(
    val iconResId: Int? = null,
    val titleResId: Int,
    val subtitleResId: Int,
    val topFieldKeyResId: Int? = null,
    val messageKeyResId: Int,
    val bottomFieldKeyResId: Int? = null,
    val bottomFieldValueResId: Int? = null,
    val bottomFieldCaptionResId: Int? = null,
    val itemCatId: Int = 0,
    val taskId: Int = 0,
    val taskType: TaskType = TaskType.TEXT, // Default to TEXT
    val backEndTaskId: String = "", // server task id
):TaskListItemData(itemCatId, taskId)
