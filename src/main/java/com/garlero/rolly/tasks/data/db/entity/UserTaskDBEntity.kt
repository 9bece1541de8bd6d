/*
 * Room row holding serialized task data under a string primary key.
 */
package com.garlero.rolly.tasks.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserTaskDBEntity(
    @PrimaryKey
    val id: String,
    val modifyTime: Long = System.currentTimeMillis(),
    val serializedData: String,
)
