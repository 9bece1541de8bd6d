// Stand-in server (stubs/): the token proxy (POST <proxy>/api/v1/auth {"userId"} ->
// {"data": token, "error"}). The token is the device id signed with a secret of this JVM.
package com.garlero.stubs.server

import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class TokenStore {
    /**
     * Kept in a system property so that every copy of the server in this JVM (Robolectric loads
     * one per sandbox) issues and accepts the same tokens.
     */
    private val secret: ByteArray = synchronized(System.getProperties()) {
        System.getProperty(SECRET_PROPERTY) ?: ByteArray(16).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }.also { System.setProperty(SECRET_PROPERTY, it) }
    }.toByteArray()

    /** The same device id gets the same token: "rt-" + the id (hex) + "." + its signature. */
    fun issue(userId: String): String {
        val id = userId.toByteArray().joinToString("") { "%02x".format(it) }
        return "rt-$id.${sign(id)}"
    }

    fun isValid(token: String?): Boolean {
        val id = token?.removePrefix("rt-")?.substringBefore('.', "") ?: return false
        return token.startsWith("rt-") && id.isNotEmpty() && token == "rt-$id.${sign(id)}"
    }

    private fun sign(id: String): String =
        MessageDigest.getInstance("SHA-256").apply {
            update(secret)
            update(id.toByteArray())
        }.digest().joinToString("") { "%02x".format(it) }.take(40)

    private companion object {
        const val SECRET_PROPERTY = "rolly.server.secret"
    }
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
