/*
 * One chat message row. The id is assigned on insert when left at 0, and both embedded classes
 * contribute their fields as plain columns of the same table.
 */
package com.garlero.stableai.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SDChatMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @Embedded
    val sourceParams: GenerationParams,
    val createdDate: Long,
    @Embedded
    val status: Status,
    val isComplained: Boolean = false,
    val resultImagesUrls: String = ""
)
