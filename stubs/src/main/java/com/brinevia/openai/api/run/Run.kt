// Stand-in: API shape of the public OpenAI Kotlin client library (see api/Ids.kt).
package com.brinevia.openai.api.run

import com.brinevia.openai.api.assistant.AssistantId
import com.brinevia.openai.api.core.LastError
import com.brinevia.openai.api.core.Status
import com.brinevia.openai.api.model.ModelId
import com.brinevia.openai.api.thread.ThreadId

@JvmInline
value class RunId(val id: String)

class RunRequest(
    val assistantId: AssistantId,
    val model: ModelId? = null,
    val instructions: String? = null,
)

data class Run(
    val id: RunId,
    val createdAt: Int,
    val threadId: ThreadId,
    val assistantId: AssistantId,
    val status: Status,
    val lastError: LastError? = null,
)
