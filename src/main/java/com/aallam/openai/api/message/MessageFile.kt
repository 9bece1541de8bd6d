package com.aallam.openai.api.message

import com.aallam.openai.api.BetaOpenAI
import com.aallam.openai.api.file.FileId
import kotlinx.serialization.Serializable

/**
 * The Message File object represents a file attached to a message.
 *
 * @property id The identifier of the file.
 * @property createdAt The time the message file was created.
 * @property messageId The ID of the message that the file is attached to.
 */
@OptIn(BetaOpenAI::class)
@Serializable
public data class MessageFile(
    val id: FileId,
    val createdAt: Int,
    val messageId: MessageId,
)
