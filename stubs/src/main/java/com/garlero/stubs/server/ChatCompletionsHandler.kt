// Stand-in server (stubs/): the OpenAI-compatible chat/completions of the app's proxy
// (POST <proxy>/openai/chat/completions). No language model can be had here, so the answer is
// put together from the messages of the request: what the last user message asks about, its key
// terms, whether a picture came with it and how long the conversation is.
package com.garlero.stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ChatCompletionsHandler(private val tokens: TokenStore) : StubHandler {
    override val path = "/openai/chat/completions"

    private class Msg(val role: String, val text: String, val images: Int)

    override fun handle(request: StubRequest): StubResponse {
        if (request.method != "POST") return StubResponse.error(405, "POST only")
        if (!tokens.isValid(request.bearerToken)) return StubResponse.error(401, "invalid or missing token")
        val body = request.bodyJson().jsonObject
        /**
         * Any model name is accepted and echoed back. Other options such as temperature,
         * max_tokens or stream are not read, so the answer is always one JSON object, never the
         * event stream OpenAI sends when stream is true.
         */
        val model = body["model"]?.jsonPrimitive?.contentOrNull ?: return StubResponse.error(400, "model is required")
        val messages = (body["messages"] as? JsonArray)?.map { it.jsonObject.toMsg() }
        if (messages.isNullOrEmpty()) return StubResponse.error(400, "messages are required")

        val answer = answer(messages)
        /**
         * Usage counts words here, not tokenizer tokens as OpenAI does.
         */
        val promptTokens = messages.sumOf { countTokens(it.text) }
        val completionTokens = countTokens(answer)
        return StubResponse.json(buildJsonObject {
            // The id is a hash of the model and the message texts, so the same request always gets
            // the same id.
            put("id", "chatcmpl-" + Integer.toHexString((model + messages.joinToString { it.text }).hashCode()))
            put("object", "chat.completion")
            put("created", System.currentTimeMillis() / 1000)
            put("model", model)
            put("choices", buildJsonArray {
                add(buildJsonObject {
                    put("index", 0)
                    put("message", buildJsonObject {
                        put("role", "assistant")
                        put("content", answer)
                    })
                    put("finish_reason", "stop")
                })
            })
            put("usage", buildJsonObject {
                put("prompt_tokens", promptTokens)
                put("completion_tokens", completionTokens)
                put("total_tokens", promptTokens + completionTokens)
            })
        })
    }

    private fun JsonObject.toMsg(): Msg {
        val role = this["role"]?.jsonPrimitive?.contentOrNull ?: "user"
        return when (val content: JsonElement? = this["content"]) {
            is JsonPrimitive -> Msg(role, content.contentOrNull.orEmpty(), 0)
            is JsonArray -> {
                val parts = content.map { it.jsonObject }
                Msg(
                    role,
                    parts.mapNotNull { it["text"]?.jsonPrimitive?.contentOrNull }.joinToString("\n"),
                    parts.count { it["type"]?.jsonPrimitive?.contentOrNull == "image_url" },
                )
            }
            else -> Msg(role, "", 0)
        }
    }

    private fun answer(messages: List<Msg>): String {
        val last = messages.lastOrNull { it.role == "user" } ?: messages.last()
        val question = last.text.trim()
        val words = WORD.findAll(question).map { it.value }.toList()
        val terms = words.filter { it.length > 3 }
            .groupingBy { it.lowercase() }.eachCount()
            .entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenByDescending { it.key.length })
            .take(3).map { it.key }
        val earlier = messages.count { it.role == "user" } - 1
        return buildString {
            val topic = question.lineSequence().firstOrNull { it.isNotBlank() }.orEmpty()
            append("**").append(if (topic.length > 60) topic.take(57) + "..." else topic.ifEmpty { "Your picture" }).append("**\n\n")
            if (terms.isNotEmpty()) {
                append("Your message has ${words.size} words. It is mostly about:\n")
                terms.forEachIndexed { i, term -> append("${i + 1}. $term\n") }
            }
            if (last.images > 0) append("\nYou sent ${last.images} picture(s) with it.\n")
            if (earlier > 0) append("\nThis follows $earlier earlier question(s) in this chat.\n")
        }.trimEnd()
    }

    private fun countTokens(text: String) = WORD.findAll(text).count()

    private companion object {
        val WORD = Regex("[\\p{L}\\p{N}']+")
    }
}
