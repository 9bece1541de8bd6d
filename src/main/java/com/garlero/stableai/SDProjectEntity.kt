/*
 * Pairs a stored chat message with a file; the complaint flag defaults to false.
 */
package com.garlero.stableai

import com.garlero.stableai.db.entity.SDChatMessageEntity
import java.io.File

data class SDProjectEntity(
    val msg: SDChatMessageEntity,
    val file: File,
    val isComplained: Boolean = false
)
