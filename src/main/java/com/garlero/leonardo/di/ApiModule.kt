/*
 * Hilt module that builds the LeonardoApi in the singleton component, using the base URL from a
 * LeonardoUrlProvider.
 */
package com.garlero.leonardo.di

import com.garlero.leonardo.network.LeonardoApi
import com.garlero.leonardo.network.RetrofitBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    /**
     * This provider has no scope, so each injection builds a new Retrofit instance and a new
     * OkHttp client.
     */
    @Provides
    fun getLeonardoApi(leonardoUrlProvider: LeonardoUrlProvider): LeonardoApi =
        RetrofitBuilder()
            .getRetrofit(leonardoUrlProvider.leonardoUrl)
            .create(LeonardoApi::class.java)
}
