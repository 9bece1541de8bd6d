/*
 * Declares Retrofit endpoints for starting a generation, fetching a generation by its ID, creating
 * an init image, and sending multipart data to an absolute URL.
 */
package com.garlero.leonardo.network

import com.garlero.leonardo.network.model.GenerationRequest
import com.garlero.leonardo.network.model.GenerationResponse
import com.garlero.leonardo.network.model.ImageResultResponse
import com.garlero.leonardo.network.model.InitImageRequest
import com.garlero.leonardo.network.model.InitImageResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface LeonardoApi {

    /**
     * With no leading slash, Retrofit appends the path to the base URL's path. The Authorization
     * value goes out exactly as given, so the caller supplies any scheme prefix.
     */
    @POST("generations")
    suspend fun generateImage(
        @Header("Authorization") apiKey: String,
        @Body request: GenerationRequest
    ): GenerationResponse

    @GET("generations/{generationId}")
    suspend fun getResult(
        @Header("Authorization") apiKey: String,
        @Path("generationId") generationId: String
    ): ImageResultResponse

    @POST("init-image")
    suspend fun initImage(
        @Header("Authorization") apiKey: String,
        @Body request: InitImageRequest
    ): InitImageResponse

    @POST
    suspend fun uploadImage(
        @Url url: String,
        @Body multipartBody: MultipartBody
    ): Response<Unit>

}
