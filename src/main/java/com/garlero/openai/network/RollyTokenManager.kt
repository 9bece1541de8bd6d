package com.garlero.openai.network

import android.content.Context
import android.provider.Settings
import com.garlero.openai.network.dto.AuthRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RollyTokenManager @Inject constructor(
    @ApplicationContext val context: Context
) {
    private var token = ""
    private val rollyApi: RollyApi = RetrofitBuilder().getRetrofit(
        "https://proxy.service.example/api/v1/"
    ).create(RollyApi::class.java)

    @Throws(CantGetRollyTokenException::class)
    suspend fun getToken(): String {
        // Caches the first non-empty token; after a failure it stays empty, so later calls retry.
        if (token.isNotEmpty()) return token
        try {
            val deviceId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // A null ANDROID_ID or a network error is caught below and surfaces as
            // CantGetRollyTokenException.
            token = rollyApi.auth(AuthRequest(deviceId!!)).data
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return if (token.isEmpty()) throw CantGetRollyTokenException()
        else token
    }
}
