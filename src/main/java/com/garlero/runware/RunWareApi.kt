package com.garlero.runware

import com.garlero.runware.model.GenerationRequest
import com.garlero.runware.model.GenerationResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RunWareApi {

    /**
     * Runs the tasks synchronously and answers with one result per generated image.
     */
    @POST("v1")
    suspend fun generateImage(
        @Header("Authorization") authorization: String,
        @Body tasks: List<GenerationRequest>
    ): GenerationResponse
}
