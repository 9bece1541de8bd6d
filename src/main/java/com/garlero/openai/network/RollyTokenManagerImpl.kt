/*
 * Obtains the token that the OpenAI proxy accepts by posting the device's Android ID to the token
 * proxy, and caches it. initialize starts one background fetch; getToken returns the cached token
 * or asks again, raising CantGetRollyTokenException on any failure.
 */
package com.garlero.openai.network

import android.content.Context
import android.provider.Settings
import com.garlero.core.network.serverUrl
import com.garlero.leonardo.network.RetrofitBuilder
import com.garlero.openai.network.dto.AuthRequest
import com.garlero.rolly.common.data.RollyTokenManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class RollyTokenManagerImpl @Inject constructor(
    @ApplicationContext val context: Context
) : RollyTokenManager {
    /**
     * Empty means no token is held, so every getToken call retries the request until a non-empty
     * token is stored.
     */
    private var token = ""
    /**
     * serverUrl lets the system property redirect this base URL to another host.
     */
    private val rollyApi: RollyApi = RetrofitBuilder().getRetrofit(
        serverUrl("https://proxy.service.example/api/v1/")
    ).create(RollyApi::class.java)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetches the token in the background at start, so the first request finds it ready.
     */
    override fun initialize() {
        scope.launch {
            try {
                getToken()
            } catch (e: CantGetRollyTokenException) {
                e.printStackTrace()
            }
        }
    }

    @Throws(CantGetRollyTokenException::class)
    override suspend fun getToken(): String {
        if (token.isNotEmpty()) return token
        try {
            val deviceId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // A null Android ID fails the !! check; the catch turns that, like a network error,
            // into the exception below.
            token = rollyApi.auth(AuthRequest(deviceId!!)).data
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return if (token.isEmpty()) throw CantGetRollyTokenException()
        else token
    }
}
