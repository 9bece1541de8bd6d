/*
 * Runs ChatRepo and TextTranslatorImpl against a JDK HttpServer on a loopback port. The server
 * records each request body sent to /v1/chat/completions and answers with a fixed completion or an
 * error, depending on status. OpenAIWrapper gets a token manager that returns a constant and a
 * params provider that points at this server. The provider names the model after the requested
 * type, so a request's model field shows which type was chosen. Each test parses the last recorded
 * body as JSON and checks the Room rows that ChatRepo wrote.
 */
package com.garlero.rolly.chat

import android.app.Application
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garlero.openai.network.OpenAIModelType
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.openai.network.OpenAiParamsProvider
import com.garlero.openai.text.TextTranslatorImpl
import com.garlero.rolly.chat.oldchat.data.ChatRepo
import com.garlero.rolly.chat.oldchat.data.db.ChatDb
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.ThreadsFileManager
import com.garlero.rolly.common.data.RollyTokenManager
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What ChatRepo sends to chat/completions, and what it stores of the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatContextTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * allowMainThreadQueries lets the tests call the DAO directly from runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ChatDb::class.java).allowMainThreadQueries().build()
    /**
     * Bodies are kept in arrival order; the tests read requests.last() for the latest call.
     */
    private val requests = mutableListOf<String>()
    /**
     * Setting this to 500 makes every following request fail until it is set back to 200.
     */
    private var status = 200
    /**
     * Port 0 lets the system choose a free port, which openAiUrl reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/v1/chat/completions") { exchange ->
            requests += exchange.requestBody.readBytes().decodeToString()
            // The success body carries content "It is 4." and total_tokens 7, which the tests
            // expect back as the answer's text and tokens.
            val body = """{"id":"1","created":1,"model":"m","choices":[{"index":0,"message":{"role":"assistant","content":"It is 4."}}],"usage":{"total_tokens":7}}"""
                .takeIf { status == 200 } ?: """{"error":{"message":"down"}}"""
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        // Started during field initialization, so the server is listening before any test body
        // runs; JUnit builds a new instance, and so a new server and database, for each test.
        start()
    }
    private val openAIWrapper = OpenAIWrapper(
            object : RollyTokenManager {
                override fun initialize() {}
                override suspend fun getToken() = "token"
            },
            object : OpenAiParamsProvider {
                override val openAiUrl = "http://127.0.0.1:${server.address.port}/v1"
                // The model becomes "model-PHOTO" or "model-TEXT_SIMPLE", for example, naming the
                // OpenAIModelType that ChatRepo asked for.
                override fun model(type: OpenAIModelType) = flowOf("model-$type")
            }
        )
    private val repo = ChatRepo(context, db.chatDao(), openAIWrapper, ThreadsFileManager(context))

    @After
    fun tearDown() {
        // stop(0) closes the server without waiting for exchanges in progress.
        server.stop(0)
        db.close()
    }

    @Test
    fun contextHasHiddenPromptAndPhotoButNoFailedMessages() = runBlocking {
        val chatId = repo.createChat("photo", CompletionBasedChatFeature.PHOTO_RECOGNITION)
        val failed = repo.addUserMessage(chatId, "lost question")
        // The first question goes out while the server answers 500, so it fails; runCatching keeps
        // that failure from ending the test.
        status = 500
        runCatching { repo.requestAnswer(failed) }
        status = 200
        // Three bytes make a tiny file whose base64 form appears in the image_url checked below.
        val photo = File(context.filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val message = repo.addUserMessage(chatId, "What is this?", customText = "Describe the photo", imagePath = photo.path)
        val answer = repo.requestAnswer(message)

        // The last request belongs to the photo question.
        val sent = Json.parseToJsonElement(requests.last()).jsonObject
        assertEquals("model-PHOTO", sent["model"]!!.jsonPrimitive.content)
        val messages = sent["messages"]!!.jsonArray
        // One message only: the failed question is left out, and the hidden prompt goes in place
        // of the visible text.
        assertEquals(1, messages.size)
        // content is an array of parts: the text first, then the image.
        val parts = messages[0].jsonObject["content"] as JsonArray
        assertEquals("Describe the photo", parts[0].jsonObject["text"]!!.jsonPrimitive.content)
        // The photo goes inline as a JPEG data URL of the file's bytes.
        assertEquals("data:image/jpeg;base64,AQID", parts[1].jsonObject["image_url"]!!.jsonObject["url"]!!.jsonPrimitive.content)

        val stored = db.chatDao().getAllMessagesForChat(chatId)
        // Rows in order: the failed question marked ERROR, the photo question SEND, then the
        // stored answer SEND.
        assertEquals(listOf(SendingStatus.ERROR, SendingStatus.SEND, SendingStatus.SEND), stored.map { it.status })
        assertEquals(Role.ASSISTANT, stored.last().role)
        // Text and token count come from the server's success body.
        assertEquals("It is 4." to 7, answer.text to answer.tokens)
    }

    /**
     * storeImage is called twice on the same file name with different contents; each returned path
     * must keep the bytes of its own call, so the second copy cannot overwrite the first.
     */
    @Test
    fun twoPhotosWithTheSameNameKeepTheirOwnCopies() = runBlocking {
        val photo = File(context.filesDir, "photo.jpg")
        val first = repo.storeImage(Uri.fromFile(photo.apply { writeBytes(byteArrayOf(1)) }))
        val second = repo.storeImage(Uri.fromFile(photo.apply { writeBytes(byteArrayOf(2)) }))
        assertArrayEquals(byteArrayOf(1), File(first).readBytes())
        assertArrayEquals(byteArrayOf(2), File(second).readBytes())
    }

    @Test
    fun laterQuestionsCarryTheConversation() = runBlocking {
        val chatId = repo.createChat("chat", CompletionBasedChatFeature.COMMON_TEXT_CHAT)
        repo.requestAnswer(repo.addUserMessage(chatId, "2+2?"))
        // The second request must carry the first question and its stored answer ahead of the new
        // question.
        repo.requestAnswer(repo.addUserMessage(chatId, "and 3+3?"))
        val sent = Json.parseToJsonElement(requests.last()).jsonObject
        assertEquals("model-TEXT_SIMPLE", sent["model"]!!.jsonPrimitive.content)
        assertEquals(
            listOf("user" to "2+2?", "assistant" to "It is 4.", "user" to "and 3+3?"),
            sent["messages"]!!.jsonArray.map { it.jsonObject["role"]!!.jsonPrimitive.content to it.jsonObject["content"]!!.jsonPrimitive.content }
        )
        // Both exchanges succeeded, so no row is left in another status.
        assertTrue(db.chatDao().getAllMessagesForChat(chatId).all { it.status == SendingStatus.SEND })
    }

    /**
     * translateTextToEnglish sends one user message that starts with a translator instruction and
     * ends with a newline and the text, then returns the completion's content.
     */
    @Test
    fun promptTranslationAsksForEnglishAndReturnsTheAnswer() = runBlocking {
        val translator = TextTranslatorImpl(openAIWrapper)
        assertEquals("It is 4.", translator.translateTextToEnglish("Кот в шляпе"))
        val message = Json.parseToJsonElement(requests.last()).jsonObject["messages"]!!.jsonArray.single().jsonObject
        assertEquals("user", message["role"]!!.jsonPrimitive.content)
        assertTrue(message["content"]!!.jsonPrimitive.content.let { it.startsWith("Act as a translator") && it.endsWith("\nКот в шляпе") })
        status = 500
        // With the server failing, the translator returns null instead of throwing.
        assertNull(translator.translateTextToEnglish("Кот"))
    }
}
