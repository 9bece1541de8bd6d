// Stand-in server (stubs/): one small HTTP server on loopback that answers for the servers the
// app calls (the token proxy, the OpenAI-compatible proxy, ...). Each answer is computed from its
// request. start() points the app at it through the rolly.server.url system property.
package com.garlero.stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json

object StubServer {
    const val SERVER_URL_PROPERTY = "rolly.server.url"
    private const val STARTED_PROPERTY = "rolly.stubserver.started"

    internal val json = Json { ignoreUnknownKeys = true }

    /** Tokens handed out by the token proxy; the OpenAI endpoints accept only these. */
    val tokens = TokenStore()

    /** Files, threads and runs of the PDF summary endpoints. */
    lateinit var assistants: AssistantsStore
        private set

    /** Every endpoint, in one place. */
    val handlers: List<StubHandler> = listOf(
        TokenHandler(tokens),
        ChatCompletionsHandler(tokens),
        FilesHandler(tokens, AssistantsStore().also { assistants = it }),
        ThreadsHandler(tokens, assistants),
        StorePageHandler(),
        RunwareHandler(),
    )

    private var server: HttpServer? = null

    /** The base URL, e.g. http://127.0.0.1:41234, once started. */
    var url: String? = null
        private set

    /**
     * Starts the server (once per JVM) on [port] of the loopback address (0 picks a free port),
     * sets rolly.server.url and returns the base URL. A copy of this class in another class loader
     * (Robolectric has one per sandbox) uses the server that the first copy started.
     */
    @Synchronized
    fun start(port: Int = 0): String {
        url?.let { return it }
        System.getProperty(STARTED_PROPERTY)?.let {
            url = it
            System.setProperty(SERVER_URL_PROPERTY, it)
            return it
        }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        handlers.forEach { handler -> http.createContext(handler.path) { exchange -> serve(handler, exchange) } }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}".also {
            url = it
            System.setProperty(STARTED_PROPERTY, it)
            System.setProperty(SERVER_URL_PROPERTY, it)
        }
    }

    @Synchronized
    fun stop() {
        server?.let {
            it.stop(0)
            System.clearProperty(STARTED_PROPERTY)
        }
        server = null
        url = null
        System.clearProperty(SERVER_URL_PROPERTY)
    }

    private fun serve(handler: StubHandler, exchange: HttpExchange) {
        val response = try {
            val uri = exchange.requestURI
            handler.handle(
                StubRequest(
                    method = exchange.requestMethod,
                    path = uri.path,
                    query = parseQuery(uri.rawQuery),
                    headers = exchange.requestHeaders,
                    body = exchange.requestBody.readBytes(),
                )
            )
        } catch (e: Exception) {
            StubResponse.error(500, "${e::class.simpleName}: ${e.message}")
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        exchange.responseBody.use { it.write(response.body) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }

    /** Runs the server alone: `java ... com.garlero.stubs.server.StubServer [port]`. */
    @JvmStatic
    fun main(args: Array<String>) {
        println("stand-in server at ${start(args.firstOrNull()?.toInt() ?: 0)}")
        Thread.currentThread().join()
    }
}
