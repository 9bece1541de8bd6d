// Stand-in: the called part of the public OpenAI Kotlin client library (served as
// com.aallam.openai:openai-client, imported here as com.brinevia.openai). Same names and call
// shapes; the HTTP work is done with OkHttp and kotlinx.serialization against host.baseUrl.
package com.brinevia.openai.client

import com.brinevia.openai.api.BetaOpenAI
import com.brinevia.openai.api.assistant.AssistantId
import com.brinevia.openai.api.chat.ChatChoice
import com.brinevia.openai.api.chat.ChatCompletion
import com.brinevia.openai.api.chat.ChatCompletionRequest
import com.brinevia.openai.api.chat.ChatMessage
import com.brinevia.openai.api.chat.ImagePart
import com.brinevia.openai.api.chat.TextPart
import com.brinevia.openai.api.core.LastError
import com.brinevia.openai.api.core.RequestOptions
import com.brinevia.openai.api.core.Role
import com.brinevia.openai.api.core.SortOrder
import com.brinevia.openai.api.core.Status
import com.brinevia.openai.api.core.Usage
import com.brinevia.openai.api.file.File
import com.brinevia.openai.api.file.FileId
import com.brinevia.openai.api.file.FileUpload
import com.brinevia.openai.api.file.Purpose
import com.brinevia.openai.api.message.Message
import com.brinevia.openai.api.message.MessageContent
import com.brinevia.openai.api.message.MessageId
import com.brinevia.openai.api.message.MessageRequest
import com.brinevia.openai.api.message.TextContent
import com.brinevia.openai.api.model.ModelId
import com.brinevia.openai.api.run.Run
import com.brinevia.openai.api.run.RunId
import com.brinevia.openai.api.run.RunRequest
import com.brinevia.openai.api.thread.Thread
import com.brinevia.openai.api.thread.ThreadId
import com.brinevia.openai.api.thread.ThreadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.buffer
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class OpenAIHost(val baseUrl: String, val queryParams: Map<String, String> = emptyMap()) {
    companion object {
        val OpenAI = OpenAIHost("https://api.openai.com/v1/")
    }
}

class Timeout(val request: Duration? = null, val connect: Duration? = null, val socket: Duration? = null)

class OpenAIConfig(
    val token: String,
    val timeout: Timeout = Timeout(socket = 30.seconds),
    val organization: String? = null,
    val headers: Map<String, String> = emptyMap(),
    val host: OpenAIHost = OpenAIHost.OpenAI,
)

/** Thrown for a non-2xx answer of the API. */
class OpenAIAPIException(val statusCode: Int, message: String) : IOException(message)

interface Chat {
    suspend fun chatCompletion(request: ChatCompletionRequest, requestOptions: RequestOptions? = null): ChatCompletion
}

interface Files {
    suspend fun file(request: FileUpload, requestOptions: RequestOptions? = null): File
}

@BetaOpenAI
interface Threads {
    suspend fun thread(request: ThreadRequest? = null, requestOptions: RequestOptions? = null): Thread
}

@BetaOpenAI
interface Messages {
    suspend fun message(threadId: ThreadId, request: MessageRequest, requestOptions: RequestOptions? = null): Message
    suspend fun messages(
        threadId: ThreadId,
        limit: Int? = null,
        order: SortOrder? = null,
        after: MessageId? = null,
        before: MessageId? = null,
        requestOptions: RequestOptions? = null,
    ): List<Message>
}

@BetaOpenAI
interface Runs {
    suspend fun createRun(threadId: ThreadId, request: RunRequest, requestOptions: RequestOptions? = null): Run
    suspend fun getRun(threadId: ThreadId, runId: RunId, requestOptions: RequestOptions? = null): Run
}

@OptIn(BetaOpenAI::class)
interface OpenAI : Chat, Files, Threads, Messages, Runs, Closeable

fun OpenAI(
    token: String,
    timeout: Timeout = Timeout(socket = 30.seconds),
    organization: String? = null,
    headers: Map<String, String> = emptyMap(),
    host: OpenAIHost = OpenAIHost.OpenAI,
): OpenAI = OpenAI(OpenAIConfig(token, timeout, organization, headers, host))

fun OpenAI(config: OpenAIConfig): OpenAI = HttpOpenAI(config)

@OptIn(BetaOpenAI::class)
private class HttpOpenAI(private val config: OpenAIConfig) : OpenAI {
    private val json = Json { ignoreUnknownKeys = true }
    private val jsonType = "application/json".toMediaType()
    private val http = OkHttpClient.Builder().apply {
        config.timeout.connect?.let { connectTimeout(it.inWholeMilliseconds, TimeUnit.MILLISECONDS) }
        config.timeout.socket?.let { readTimeout(it.inWholeMilliseconds, TimeUnit.MILLISECONDS) }
        config.timeout.request?.let { callTimeout(it.inWholeMilliseconds, TimeUnit.MILLISECONDS) }
    }.build()

    private fun url(path: String): String {
        val base = config.host.baseUrl.let { if (it.endsWith("/")) it else "$it/" }
        val query = config.host.queryParams.entries.joinToString("&") { "${it.key}=${it.value}" }
        return base + path + if (query.isEmpty()) "" else "?$query"
    }

    private suspend fun call(method: String, path: String, body: RequestBody? = null, beta: Boolean = false): JsonObject =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url(path)).method(method, body).apply {
                header("Authorization", "Bearer ${config.token}")
                config.organization?.let { header("OpenAI-Organization", it) }
                if (beta) header("OpenAI-Beta", "assistants=v2")
                config.headers.forEach { (k, v) -> header(k, v) }
            }.build()
            http.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw OpenAIAPIException(response.code, text)
                json.parseToJsonElement(text).jsonObject
            }
        }

    private fun JsonObject.str(key: String): String? =
        this[key]?.takeIf { it !is JsonObject && it !is JsonArray }?.jsonPrimitive?.takeIf { it.isString }?.content

    private fun JsonElement.toBody() = toString().toRequestBody(jsonType)

    private fun ChatMessage.toJson() = buildJsonObject {
        put("role", role.role)
        name?.let { put("name", it) }
        val parts = parts
        if (parts != null) {
            put("content", buildJsonArray {
                parts.forEach { part ->
                    add(when (part) {
                        is TextPart -> buildJsonObject { put("type", "text"); put("text", part.text) }
                        is ImagePart -> buildJsonObject {
                            put("type", "image_url")
                            put("image_url", buildJsonObject {
                                put("url", part.imageUrl.url)
                                part.imageUrl.detail?.let { put("detail", it) }
                            })
                        }
                    })
                }
            })
        } else {
            put("content", content)
        }
    }

    override suspend fun chatCompletion(request: ChatCompletionRequest, requestOptions: RequestOptions?): ChatCompletion {
        val body = buildJsonObject {
            put("model", request.model.id)
            put("messages", JsonArray(request.messages.map { it.toJson() }))
            request.temperature?.let { put("temperature", it) }
            request.maxTokens?.let { put("max_tokens", it) }
        }
        val answer = call("POST", "chat/completions", body.toBody())
        val usage = answer["usage"]?.jsonObject?.let {
            Usage(
                it["prompt_tokens"]?.jsonPrimitive?.intOrNull,
                it["completion_tokens"]?.jsonPrimitive?.intOrNull,
                it["total_tokens"]?.jsonPrimitive?.intOrNull
            )
        }
        return ChatCompletion(
            id = answer.str("id").orEmpty(),
            created = answer["created"]?.jsonPrimitive?.long ?: 0L,
            model = ModelId(answer.str("model") ?: request.model.id),
            choices = answer["choices"]?.jsonArray.orEmpty().map { choice ->
                val c = choice.jsonObject
                val message = c["message"]!!.jsonObject
                ChatChoice(
                    index = c["index"]?.jsonPrimitive?.int ?: 0,
                    message = ChatMessage(Role(message.str("role") ?: "assistant"), message.str("content")),
                    finishReason = c.str("finish_reason")
                )
            },
            usage = usage
        )
    }

    override suspend fun file(request: FileUpload, requestOptions: RequestOptions?): File {
        val bytes = request.file.source.buffer().use { it.readByteArray() }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("purpose", request.purpose.raw)
            .addFormDataPart("file", request.file.name, bytes.toRequestBody("application/octet-stream".toMediaType()))
            .build()
        val answer = call("POST", "files", body)
        return File(
            id = FileId(answer.str("id")!!),
            bytes = answer["bytes"]?.jsonPrimitive?.intOrNull ?: bytes.size,
            createdAt = answer["created_at"]?.jsonPrimitive?.long ?: 0L,
            filename = answer.str("filename") ?: request.file.name,
            purpose = Purpose(answer.str("purpose") ?: request.purpose.raw)
        )
    }

    override suspend fun thread(request: ThreadRequest?, requestOptions: RequestOptions?): Thread {
        val answer = call("POST", "threads", JsonObject(emptyMap()).toBody(), beta = true)
        return Thread(ThreadId(answer.str("id")!!), answer["created_at"]?.jsonPrimitive?.intOrNull ?: 0)
    }

    private fun JsonObject.toMessage() = Message(
        id = MessageId(str("id")!!),
        createdAt = this["created_at"]?.jsonPrimitive?.intOrNull ?: 0,
        threadId = ThreadId(str("thread_id").orEmpty()),
        role = Role(str("role") ?: "assistant"),
        content = this["content"]?.jsonArray.orEmpty().mapNotNull { part ->
            part.jsonObject["text"]?.jsonObject?.str("value")?.let { MessageContent.Text(TextContent(it)) }
        },
        assistantId = str("assistant_id")?.let { AssistantId(it) },
        runId = str("run_id")?.let { RunId(it) }
    )

    override suspend fun message(threadId: ThreadId, request: MessageRequest, requestOptions: RequestOptions?): Message {
        val body = buildJsonObject {
            put("role", request.role.role)
            put("content", request.content)
            request.attachments?.let { attachments ->
                put("attachments", buildJsonArray {
                    attachments.forEach { a ->
                        add(buildJsonObject {
                            a.fileId?.let { put("file_id", it.id) }
                            put("tools", buildJsonArray { add(buildJsonObject { put("type", "file_search") }) })
                        })
                    }
                })
            }
        }
        return call("POST", "threads/${threadId.id}/messages", body.toBody(), beta = true).toMessage()
    }

    override suspend fun messages(
        threadId: ThreadId, limit: Int?, order: SortOrder?, after: MessageId?, before: MessageId?,
        requestOptions: RequestOptions?,
    ): List<Message> {
        val query = listOfNotNull(
            limit?.let { "limit=$it" }, order?.let { "order=${it.order}" },
            after?.let { "after=${it.id}" }, before?.let { "before=${it.id}" }
        ).joinToString("&")
        val path = "threads/${threadId.id}/messages" + if (query.isEmpty()) "" else "?$query"
        return call("GET", path, beta = true)["data"]?.jsonArray.orEmpty().map { it.jsonObject.toMessage() }
    }

    private fun JsonObject.toRun() = Run(
        id = RunId(str("id")!!),
        createdAt = this["created_at"]?.jsonPrimitive?.intOrNull ?: 0,
        threadId = ThreadId(str("thread_id").orEmpty()),
        assistantId = AssistantId(str("assistant_id").orEmpty()),
        status = Status(str("status") ?: "queued"),
        lastError = this["last_error"]?.takeIf { it is JsonObject }?.jsonObject?.let {
            LastError(it.str("code").orEmpty(), it.str("message").orEmpty())
        }
    )

    override suspend fun createRun(threadId: ThreadId, request: RunRequest, requestOptions: RequestOptions?): Run {
        val body = buildJsonObject {
            put("assistant_id", request.assistantId.id)
            request.model?.let { put("model", it.id) }
            request.instructions?.let { put("instructions", it) }
        }
        return call("POST", "threads/${threadId.id}/runs", body.toBody(), beta = true).toRun()
    }

    override suspend fun getRun(threadId: ThreadId, runId: RunId, requestOptions: RequestOptions?): Run =
        call("GET", "threads/${threadId.id}/runs/${runId.id}", beta = true).toRun()

    override fun close() {
        http.dispatcher.executorService.shutdown()
    }
}
