// Stand-in server (stubs/): the OpenAI-compatible Assistants endpoints of the app's proxy that the
// PDF summary uses: POST files (multipart upload), POST threads, POST/GET threads/{id}/messages,
// POST threads/{id}/runs and GET threads/{id}/runs/{runId}. No language model can be had here, so
// a run answers with an extractive summary of the attached file's text: its size, its main terms
// and the sentences that carry them most.
package com.garlero.stubs.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Files, threads, messages and runs, kept in memory for the life of the server. */
class AssistantsStore {
    class StoredFile(val id: String, val name: String, val bytes: ByteArray, val createdAt: Long)
    class StoredMessage(val id: String, val threadId: String, val role: String, val text: String, val fileIds: List<String>, val createdAt: Long)
    class StoredRun(val id: String, val threadId: String, val assistantId: String, val createdAt: Long) {
        @Volatile var status = "queued"
        @Volatile var error: String? = null
    }

    private val counter = AtomicInteger()
    /**
     * Ids join the prefix, this store's identity hash in hex and a counter, so they are unique
     * only within one server run; OpenAI file ids use "file-" with a hyphen, while here they use
     * "file_".
     */
    fun newId(prefix: String) = "${prefix}_${Integer.toHexString(System.identityHashCode(this))}${counter.incrementAndGet()}"

    val files = ConcurrentHashMap<String, StoredFile>()
    val threads = ConcurrentHashMap<String, MutableList<StoredMessage>>()
    val runs = ConcurrentHashMap<String, StoredRun>()
}

class FilesHandler(private val tokens: TokenStore, private val store: AssistantsStore) : StubHandler {
    override val path = "/openai/files"

    override fun handle(request: StubRequest): StubResponse {
        if (!tokens.isValid(request.bearerToken)) return StubResponse.error(401, "invalid or missing token")
        if (request.method != "POST") return StubResponse.error(405, "POST only")
        val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return StubResponse.error(400, "multipart/form-data expected")
        val parts = Multipart.parse(request.body, boundary)
        val file = parts.firstOrNull { it.fileName != null } ?: return StubResponse.error(400, "file is required")
        // A missing purpose part falls back to "assistants"; OpenAI's upload endpoint requires a
        // purpose.
        val purpose = parts.firstOrNull { it.name == "purpose" }?.body?.toString(Charsets.UTF_8) ?: "assistants"
        val stored = AssistantsStore.StoredFile(store.newId("file"), file.fileName!!, file.body, now())
        store.files[stored.id] = stored
        return StubResponse.json(buildJsonObject {
            put("id", stored.id)
            put("object", "file")
            put("bytes", stored.bytes.size)
            put("created_at", stored.createdAt)
            put("filename", stored.name)
            put("purpose", purpose)
        })
    }
}

class ThreadsHandler(private val tokens: TokenStore, private val store: AssistantsStore) : StubHandler {
    override val path = "/openai/threads"

    override fun handle(request: StubRequest): StubResponse {
        if (!tokens.isValid(request.bearerToken)) return StubResponse.error(401, "invalid or missing token")
        // /openai/threads[/{id}[/messages | /runs[/{runId}]]]
        val segments = request.path.removePrefix(path).split('/').filter { it.isNotEmpty() }
        return when {
            segments.isEmpty() && request.method == "POST" -> {
                // The request body is not read, so any initial messages or metadata sent with the
                // new thread are dropped, unlike OpenAI, which accepts both.
                val id = store.newId("thread")
                store.threads[id] = mutableListOf()
                StubResponse.json(buildJsonObject {
                    put("id", id)
                    put("object", "thread")
                    put("created_at", now())
                    put("metadata", buildJsonObject {})
                })
            }

            segments.size == 2 && segments[1] == "messages" -> messages(request, segments[0])
            segments.size in 2..3 && segments[1] == "runs" -> runs(request, segments[0], segments.getOrNull(2))
            else -> StubResponse.error(404, "no such endpoint: ${request.method} ${request.path}")
        }
    }

    private fun messages(request: StubRequest, threadId: String): StubResponse {
        val thread = store.threads[threadId] ?: return StubResponse.error(404, "no such thread: $threadId")
        if (request.method == "POST") {
            val body = request.bodyJson().jsonObject
            // Content must be a plain JSON string here; OpenAI also accepts an array of content
            // parts.
            val text = body["content"]?.jsonPrimitive?.contentOrNull ?: return StubResponse.error(400, "content is required")
            val fileIds = (body["attachments"] as? JsonArray).orEmpty().mapNotNull {
                it.jsonObject["file_id"]?.jsonPrimitive?.contentOrNull
            }
            fileIds.firstOrNull { !store.files.containsKey(it) }?.let { return StubResponse.error(400, "no such file: $it") }
            val role = body["role"]?.jsonPrimitive?.contentOrNull ?: "user"
            val message = AssistantsStore.StoredMessage(store.newId("msg"), threadId, role, text, fileIds, now())
            synchronized(thread) { thread += message }
            return StubResponse.json(message.toJson())
        }
        val ascending = request.query["order"] == "asc"
        val list = synchronized(thread) { thread.toList() }.let { if (ascending) it else it.asReversed() }
        // Only order and limit are read; OpenAI's after and before cursors are ignored, so when
        // has_more is true the remaining messages can't be paged.
        val limited = list.take(request.query["limit"]?.toIntOrNull() ?: 20)
        return StubResponse.json(buildJsonObject {
            put("object", "list")
            put("data", JsonArray(limited.map { it.toJson() }))
            put("has_more", limited.size < list.size)
        })
    }

    private fun runs(request: StubRequest, threadId: String, runId: String?): StubResponse {
        val thread = store.threads[threadId] ?: return StubResponse.error(404, "no such thread: $threadId")
        if (runId == null) {
            if (request.method != "POST") return StubResponse.error(405, "POST only")
            val assistantId = request.bodyJson().jsonObject["assistant_id"]?.jsonPrimitive?.contentOrNull
                ?: return StubResponse.error(400, "assistant_id is required")
            // The assistant_id is stored without checking that such an assistant exists, while
            // OpenAI answers 404 for an unknown assistant; instructions and other run options are
            // not read.
            val run = AssistantsStore.StoredRun(store.newId("run"), threadId, assistantId, now())
            store.runs[run.id] = run
            return StubResponse.json(run.toJson())
        }
        val run = store.runs[runId]?.takeIf { it.threadId == threadId } ?: return StubResponse.error(404, "no such run: $runId")
        // The run does its work when it is first looked at after being queued.
        synchronized(run) {
            // In OpenAI a model works the run in the background and it passes through in_progress.
            // Here the first GET of a queued run does the whole job inside that request and moves
            // it straight to completed or failed. A run that is never fetched stays queued.
            if (run.status == "queued") {
                val files = synchronized(thread) { thread.toList() }.flatMap { it.fileIds }.mapNotNull { store.files[it] }
                if (files.isEmpty()) {
                    run.status = "failed"
                    run.error = "The thread has no file to summarize"
                } else {
                    // Every file attached to any message of the thread is summarized by the
                    // extractive Summarizer, not by a model, and the summaries are joined by a
                    // blank line into one assistant message.
                    val answer = files.joinToString("\n\n") { Summarizer.summarize(it.name, PdfText.extract(it.bytes)) }
                    synchronized(thread) {
                        thread += AssistantsStore.StoredMessage(store.newId("msg"), threadId, "assistant", answer, emptyList(), now())
                    }
                    run.status = "completed"
                }
            }
        }
        return StubResponse.json(run.toJson())
    }

    private fun AssistantsStore.StoredMessage.toJson() = buildJsonObject {
        put("id", id)
        put("object", "thread.message")
        put("created_at", createdAt)
        put("thread_id", threadId)
        put("role", role)
        put("content", buildJsonArray {
            add(buildJsonObject {
                put("type", "text")
                put("text", buildJsonObject {
                    put("value", text)
                    put("annotations", JsonArray(emptyList()))
                })
            })
        })
        put("attachments", JsonArray(fileIds.map { buildJsonObject { put("file_id", it) } }))
        put("metadata", buildJsonObject {})
    }

    private fun AssistantsStore.StoredRun.toJson(): JsonObject = buildJsonObject {
        put("id", id)
        put("object", "thread.run")
        put("created_at", createdAt)
        put("thread_id", threadId)
        put("assistant_id", assistantId)
        put("status", status)
        put("model", "stand-in-summarizer") // the answer is made by this server's Summarizer
        error?.let { put("last_error", buildJsonObject { put("code", "server_error"); put("message", it) }) }
    }
}

private fun now() = System.currentTimeMillis() / 1000

/** The parts of a multipart/form-data body. */
internal object Multipart {
    class Part(val name: String?, val fileName: String?, val body: ByteArray)

    fun parse(body: ByteArray, boundary: String): List<Part> {
        val text = String(body, Charsets.ISO_8859_1) // one char per byte, so indexes are byte offsets
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { raw ->
            val headerEnd = raw.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = raw.substring(0, headerEnd)
            val content = raw.substring(headerEnd + 4).removeSuffix("\r\n")
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            Part(
                name = Regex("\\bname=\"?([^\";\\r\\n]*)").find(disposition)?.groupValues?.get(1),
                fileName = Regex("filename=\"?([^\";\\r\\n]*)").find(disposition)?.groupValues?.get(1),
                body = content.toByteArray(Charsets.ISO_8859_1),
            )
        }
    }
}

/** The text of a PDF: the strings its page content streams show (plain or Flate-compressed). */
internal object PdfText {
    private val streamRegex = Regex("<<(.*?)>>\\s*stream\\r?\\n", RegexOption.DOT_MATCHES_ALL)

    fun extract(pdf: ByteArray): String {
        val raw = String(pdf, Charsets.ISO_8859_1)
        if (!raw.startsWith("%PDF")) return String(pdf, Charsets.UTF_8) // not a PDF: read it as text
        val out = StringBuilder()
        streamRegex.findAll(raw).forEach { match ->
            val start = match.range.last + 1
            val end = raw.indexOf("endstream", start).takeIf { it > 0 } ?: return@forEach
            var data = raw.substring(start, end).toByteArray(Charsets.ISO_8859_1)
            if (match.groupValues[1].contains("/FlateDecode")) data = inflate(data) ?: return@forEach
            showText(String(data, Charsets.ISO_8859_1), out)
        }
        return out.toString().replace(Regex("[ \\t]+"), " ").trim()
    }

    private fun inflate(data: ByteArray): ByteArray? = try {
        val inflater = Inflater()
        inflater.setInput(data)
        val result = java.io.ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!inflater.finished()) {
            val n = inflater.inflate(buffer)
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            result.write(buffer, 0, n)
        }
        result.toByteArray()
    } catch (e: Exception) {
        null
    }

    /** Appends the (literal) strings of Tj, TJ, ' and " operators; T* and Td start new lines. */
    private fun showText(content: String, out: StringBuilder) {
        var i = 0
        while (i < content.length) {
            val c = content[i]
            when {
                c == '(' -> {
                    val sb = StringBuilder()
                    var depth = 1
                    i++
                    while (i < content.length && depth > 0) {
                        val ch = content[i]
                        when {
                            ch == '\\' && i + 1 < content.length -> {
                                i++
                                when (val e = content[i]) {
                                    'n' -> sb.append('\n'); 'r' -> sb.append('\r'); 't' -> sb.append('\t')
                                    in '0'..'7' -> {
                                        var j = i
                                        while (j < content.length && j < i + 3 && content[j] in '0'..'7') j++
                                        sb.append(content.substring(i, j).toInt(8).toChar())
                                        i = j - 1
                                    }
                                    else -> sb.append(e)
                                }
                            }
                            ch == '(' -> { depth++; sb.append(ch) }
                            ch == ')' -> { depth--; if (depth > 0) sb.append(ch) }
                            else -> sb.append(ch)
                        }
                        i++
                    }
                    out.append(sb)
                    continue
                }
                content.startsWith("T*", i) || content.startsWith("Td", i) || content.startsWith("TD", i) || content.startsWith("ET", i) ->
                    if (out.isNotEmpty() && out.last() != '\n') out.append('\n')
            }
            i++
        }
    }
}

/** An extractive summary: the sentences that carry the text's most frequent terms. */
internal object Summarizer {
    private val word = Regex("[\\p{L}\\p{N}']+")

    fun summarize(fileName: String, text: String): String {
        val words = word.findAll(text).map { it.value.lowercase() }.toList()
        if (words.isEmpty()) return "**$fileName**\n\nThe file has no text that could be read."
        val frequency = words.filter { it.length > 3 }.groupingBy { it }.eachCount()
        val terms = frequency.entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
            .take(5).map { it.key }
        val sentences = text.replace('\n', ' ').split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }
        val best = sentences.withIndex()
            .sortedByDescending { (_, s) -> word.findAll(s).sumOf { frequency[it.value.lowercase()] ?: 0 } }
            .take(3).sortedBy { it.index }.map { it.value }
        return buildString {
            append("**Summary of $fileName**\n\n")
            append("The document has ${words.size} words in ${sentences.size} sentences.")
            if (terms.isNotEmpty()) append(" Its main terms are ${terms.joinToString(", ")}.")
            append("\n\nKey points:\n")
            best.forEach { append("- ").append(it).append('\n') }
        }.trimEnd()
    }
}
