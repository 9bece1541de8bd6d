// Stand-in: API shape of the public OpenAI Kotlin client library (see api/Ids.kt).
package com.brinevia.openai.api.message

import com.brinevia.openai.api.assistant.AssistantId
import com.brinevia.openai.api.core.Role
import com.brinevia.openai.api.file.FileId
import com.brinevia.openai.api.run.RunId
import com.brinevia.openai.api.thread.ThreadId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class MessageId(val id: String)

data class Attachment(val fileId: FileId? = null)

class MessageRequest(
    val role: Role,
    val content: String,
    val attachments: List<Attachment>? = null,
    val metadata: Map<String, String>? = null,
)

sealed interface MessageContent {
    data class Text(val text: TextContent) : MessageContent
}

data class TextContent(val value: String, val annotations: List<Any> = emptyList())

data class Message(
    val id: MessageId,
    val createdAt: Int,
    val threadId: ThreadId,
    val role: Role,
    val content: List<MessageContent>,
    val assistantId: AssistantId? = null,
    val runId: RunId? = null,
)
