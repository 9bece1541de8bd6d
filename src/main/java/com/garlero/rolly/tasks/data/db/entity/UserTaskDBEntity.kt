package com.garlero.rolly.tasks.data.db.entity

/**
 * modifyTime defaults to the current wall-clock time in epoch milliseconds, taken when the object
 * is built.
 */
data class UserTaskDBEntity(
    val id: String,
    val modifyTime: Long = System.currentTimeMillis(),
    val serializedData: String,
)
