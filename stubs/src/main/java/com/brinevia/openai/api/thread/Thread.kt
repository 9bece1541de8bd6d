// Stand-in: API shape of the public OpenAI Kotlin client library (see api/Ids.kt).
package com.brinevia.openai.api.thread

@JvmInline
value class ThreadId(val id: String)

class ThreadRequest

data class Thread(val id: ThreadId, val createdAt: Int)
