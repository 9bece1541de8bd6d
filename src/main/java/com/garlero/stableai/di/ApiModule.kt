/*
 * Hilt module that gives every SDApi injection a new Retrofit proxy for the Stability base URL; no
 * converter factory is added, so it carries only that URL.
 */
package com.garlero.stableai.di

import com.garlero.stableai.network.SDApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    @Provides
    fun getSDApi(): SDApi = Retrofit.Builder()
        .baseUrl(API_URL)
        .build()
        .create(SDApi::class.java)

    companion object {
        const val API_URL = "https://api.stability.ai/"
    }
}
