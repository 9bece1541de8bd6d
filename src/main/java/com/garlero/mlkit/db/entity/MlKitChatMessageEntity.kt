package com.garlero.mlkit.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id default of 0 lets Room assign a new key on insert.
 */
@Entity(tableName = "mlkit")
data class MlKitChatMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val createdDate: Long,
    val text: String = "",
)
