/*
 * Describes one task row through string and drawable resource ids, where a null optional id means
 * that part of the row is absent.
 */
package com.garlero.rolly.tasks.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * itemCatId and taskId are passed up as the base catId and id, and both are 0 unless set.
 */
data class TaskItemData(
    @DrawableRes val iconResId: Int? = null,
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    @StringRes val topFieldKeyResId: Int? = null,
    @StringRes val messageKeyResId: Int,
    @StringRes val bottomFieldKeyResId: Int? = null,
    @StringRes val bottomFieldValueResId: Int? = null,
    @StringRes val bottomFieldCaptionResId: Int? = null,
    val itemCatId: Int = 0,
    val taskId: Int = 0,
    val taskType: TaskType = TaskType.TEXT,
    val backEndTaskId: String = ""
):TaskListItemData(
    catId = itemCatId,
    id = taskId
)
