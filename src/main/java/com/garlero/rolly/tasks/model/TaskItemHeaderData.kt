/*
 * A section header row with an icon and a title; headerCatId and headerId become the base catId
 * and id.
 */
package com.garlero.rolly.tasks.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TaskItemHeaderData(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val headerCatId: Int = 0,
    val headerId: Int = 0
) : TaskListItemData(
    catId = headerCatId,
    id = headerId
)
