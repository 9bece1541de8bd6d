// Stand-in server (stubs/): the token proxy (POST <proxy>/api/v1/auth {"userId"} ->
// {"data": token, "error"}). The token is derived from the device id and this server's secret.
package com.garlero.stubs.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class TokenStore {
    private val secret = ByteArray(16).also { SecureRandom().nextBytes(it) }
    private val issued = ConcurrentHashMap.newKeySet<String>()

    /** The same device id gets the same token for the life of the server. */
    fun issue(userId: String): String {
        val digest = MessageDigest.getInstance("SHA-256").apply {
            update(secret)
            update(userId.toByteArray())
        }.digest()
        return ("rt-" + digest.joinToString("") { "%02x".format(it) }.take(40)).also { issued += it }
    }

    fun isValid(token: String?): Boolean = token != null && token in issued
}

class TokenHandler(private val tokens: TokenStore) : StubHandler {
    override val path = "/api/v1/auth"

    override fun handle(request: StubRequest): StubResponse {
        if (request.method != "POST") return StubResponse.error(405, "POST only")
        val userId = request.bodyJson().jsonObject["userId"]?.jsonPrimitive?.contentOrNull
        return if (userId.isNullOrBlank()) {
            StubResponse.json(buildJsonObject { put("data", ""); put("error", "userId is required") }, 400)
        } else {
            StubResponse.json(buildJsonObject { put("data", tokens.issue(userId)); put("error", "") })
        }
    }
}
