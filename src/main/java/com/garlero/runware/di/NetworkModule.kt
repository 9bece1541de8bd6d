package com.garlero.runware.di

import com.garlero.core.network.serverUrl
import com.garlero.runware.RunWareApi
import com.garlero.runware.RunWareTokenManager
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    const val API_URL = "https://api.runware.ai/"

    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
    }

    @Provides
    @Singleton
    fun provideRunWareApi(json: Json, okHttpClient: OkHttpClient): RunWareApi = Retrofit.Builder()
        .baseUrl(serverUrl(API_URL))
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(RunWareApi::class.java)

    @Provides
    @Singleton
    fun provideTokenManager(): RunWareTokenManager = RunWareTokenManager()
}
