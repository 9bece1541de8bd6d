// Stand-in: API shape of the public OpenAI Kotlin client library (see api/Ids.kt).
package com.brinevia.openai.api.core

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Role(val role: String) {
    companion object {
        val System = Role("system")
        val User = Role("user")
        val Assistant = Role("assistant")
    }
}

@Serializable
@JvmInline
value class Status(val value: String) {
    companion object {
        val Queued = Status("queued")
        val InProgress = Status("in_progress")
        val Completed = Status("completed")
        val Failed = Status("failed")
        val Cancelled = Status("cancelled")
        val Expired = Status("expired")
    }
}

data class Usage(val promptTokens: Int? = null, val completionTokens: Int? = null, val totalTokens: Int? = null)

data class LastError(val code: String, val message: String)

@Serializable
@JvmInline
value class SortOrder(val order: String) {
    companion object {
        val Ascending = SortOrder("asc")
        val Descending = SortOrder("desc")
    }
}

class RequestOptions
