/*
 * Builds Retrofit instances for five hosts that differ only in base URL. Each host passes through
 * serverUrl, and each instance gets a new OkHttp client from getClient. Every client runs its
 * calls one at a time: a single-thread executor with maxRequests of 1 does the work, the
 * connection pool keeps no idle connections, and only HTTP/1.1 is offered. Each build call creates
 * a new client, so Retrofit instances share no state.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.garlero.core.network.serverUrl
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder {

    fun getTwitterRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(serverUrl("https://api.twitter.com"))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(getClient())
        .build()

    fun getYoutubeRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(serverUrl("https://www.googleapis.com/"))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(getClient())
        .build()

    fun getAppstoreRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(serverUrl("https://itunes.apple.com"))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(getClient())
        .build()

    fun getInstaPublicRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(serverUrl("https://www.instagram.com"))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(getClient())
        .build()

    fun getLinkPreviewRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(serverUrl(ApiConfig.LINK_PREVIEW_BASE_URL))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(getClient())
        .build()

    /**
     * Connect and read timeouts are both 30 seconds. Failed connections are not retried, so a
     * dropped connection reaches the caller as an error.
     */
    private fun getClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .connectionPool(ConnectionPool(0, 5L, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
            .dispatcher(Dispatcher(Executors.newSingleThreadExecutor()).apply {
                // The dispatcher queues further calls until the running one finishes, so calls on
                // this client run strictly in sequence.
                maxRequests = 1
            })
            .build()
    }

    companion object {

        /**
         * Value in seconds, used for both the read and the connect timeout.
         */
        private const val READ_TIMEOUT = 30L
    }
}
