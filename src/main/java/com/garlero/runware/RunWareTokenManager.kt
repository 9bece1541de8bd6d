package com.garlero.runware

/**
 * Holds the API key sent as a Bearer token. The key is not part of the sources: it is read from
 * the runware.api.key setting and is empty when none is given.
 */
class RunWareTokenManager {

    fun getToken(): String = System.getProperty("runware.api.key").orEmpty()

    fun getAuthorization(): String = "Bearer ${getToken()}"
}
