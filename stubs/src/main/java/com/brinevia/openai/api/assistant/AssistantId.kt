// Stand-in: API shape of the public OpenAI Kotlin client library (see api/Ids.kt).
package com.brinevia.openai.api.assistant

@JvmInline
value class AssistantId(val id: String)
