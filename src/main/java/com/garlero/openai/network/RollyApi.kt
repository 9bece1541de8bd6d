package com.garlero.openai.network

import com.garlero.openai.network.dto.AuthRequest
import com.garlero.openai.network.dto.AuthResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The token proxy: trades the device id for the token that the OpenAI proxy accepts.
 */
interface RollyApi {
    @POST("auth")
    suspend fun auth(@Body request: AuthRequest): AuthResponse
}
