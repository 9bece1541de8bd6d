// Stand-in server (stubs/): the app's HTTP servers can't be had here, so one small server on
// loopback answers for them. This file: the shape of one endpoint and of its request and answer.
package com.garlero.stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * One endpoint of the stand-in server. Add a new one by writing a class like this and listing it
 * in [StubServer.handlers].
 */
interface StubHandler {
    /** The path it serves; longer paths below it (e.g. ".../{id}") come here too. */
    val path: String

    fun handle(request: StubRequest): StubResponse
}

class StubRequest(
    val method: String,
    /** The path without the query, e.g. "/openai/chat/completions". */
    val path: String,
    val query: Map<String, String>,
    private val headers: Map<String, List<String>>,
    val body: ByteArray,
) {
    val bodyText: String get() = body.toString(Charsets.UTF_8)

    fun bodyJson(): JsonElement = StubServer.json.parseToJsonElement(bodyText)

    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    /** The token of an "Authorization: Bearer <token>" header. */
    val bearerToken: String?
        get() = header("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
}

class StubResponse(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        fun json(element: JsonElement, status: Int = 200) =
            StubResponse(status, "application/json", Json.encodeToString(JsonElement.serializer(), element).toByteArray())

        /** An error in the OpenAI form: {"error": {"message", "type"}}. */
        fun error(status: Int, message: String) = json(
            buildJsonObject {
                put("error", buildJsonObject {
                    put("message", message)
                    put("type", if (status == 401) "invalid_request_error" else "server_error")
                })
            },
            status
        )

        fun bytes(contentType: String, body: ByteArray, status: Int = 200) = StubResponse(status, contentType, body)
    }
}
