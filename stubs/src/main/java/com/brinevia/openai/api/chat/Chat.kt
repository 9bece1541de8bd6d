// Stand-in: API shape of the public OpenAI Kotlin client library (see api/Ids.kt).
package com.brinevia.openai.api.chat

import com.brinevia.openai.api.core.Role
import com.brinevia.openai.api.core.Usage
import com.brinevia.openai.api.model.ModelId

typealias ChatRole = Role

sealed interface ContentPart

data class TextPart(val text: String) : ContentPart

data class ImagePart(val imageUrl: ImageURL) : ContentPart {
    constructor(url: String, detail: String? = null) : this(ImageURL(url, detail))

    data class ImageURL(val url: String, val detail: String? = null)
}

/** A chat message: its content is either plain text or a list of parts. */
class ChatMessage private constructor(
    val role: ChatRole,
    val content: String?,
    val parts: List<ContentPart>?,
    val name: String?,
) {
    constructor(role: ChatRole, content: String? = null, name: String? = null) :
        this(role, content, null, name)

    constructor(role: ChatRole, content: List<ContentPart>, name: String? = null) :
        this(role, null, content, name)

    override fun toString() = "ChatMessage(role=$role, content=${content ?: parts})"
}

class ChatCompletionRequest(
    val model: ModelId,
    val messages: List<ChatMessage>,
    val temperature: Double? = null,
    val maxTokens: Int? = null,
)

data class ChatChoice(val index: Int, val message: ChatMessage, val finishReason: String? = null)

data class ChatCompletion(
    val id: String,
    val created: Long,
    val model: ModelId,
    val choices: List<ChatChoice>,
    val usage: Usage? = null,
)
