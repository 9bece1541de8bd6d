/*
 * One row per chat thread, keyed by threadId; messages point back through their own threadId.
 */
package com.garlero.rolly.chat.threads.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ThreadEntity(
    @PrimaryKey
    val threadId: String,
    val title: String,
    val createdDate: Long,
    val assistanceId: String,
    val feature: ThreadBaseFeature
)
