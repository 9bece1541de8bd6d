/*
 * Builds a Retrofit instance for a given base URL. It decodes JSON with kotlinx.serialization and
 * sends requests through a strictly serial OkHttp client. getRetrofit makes a new client on each
 * call, so separate instances share no pool or dispatcher.
 */
package com.garlero.leonardo.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class RetrofitBuilder {


    /**
     * Response fields that the models do not declare are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun getRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(json.asConverterFactory(contentType))
            .client(getClient())
            .build()
    }

    /**
     * Read and connect timeouts are 30 s each, and failed connections are not retried. The pool
     * keeps zero idle connections, so each request opens a new one, and only HTTP/1.1 is used.
     */
    private fun getClient(): OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
            .dispatcher(Dispatcher(Executors.newSingleThreadExecutor()).apply {
                // With a single-thread executor and maxRequests set to 1, each client runs one
                // call at a time and queues the rest.
                this.maxRequests = 1
            })
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // BODY logs the full request and response bodies.
                    level = HttpLoggingInterceptor.Level.BODY
                    // keep the API key out of the logs
                    redactHeader("Authorization")
                }
            ).build()

    companion object {
        private const val READ_TIMEOUT = 30L
        // Serves as the content type for the JSON converter's request bodies.
        val contentType = "application/json".toMediaType()
    }
}
