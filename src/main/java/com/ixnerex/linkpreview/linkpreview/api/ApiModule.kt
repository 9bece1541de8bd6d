/*
 * Hilt providers for the five Retrofit service interfaces, each built from a new RetrofitBuilder.
 * The providers have no scope, so each injection creates a new Retrofit instance, OkHttp client
 * and single-thread executor.
 */
package com.ixnerex.linkpreview.linkpreview.api

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    @Provides
    fun getLinkPreviewApi(): LinkPreviewApi {
        return RetrofitBuilder().getLinkPreviewRetrofit().create(LinkPreviewApi::class.java)
    }

    @Provides
    fun getInstaApi(): PublicInstaAPI {
        return RetrofitBuilder().getInstaPublicRetrofit().create(PublicInstaAPI::class.java)
    }

    @Provides
    fun getTwitterApi(): TwitterApi {
        return RetrofitBuilder().getTwitterRetrofit().create(TwitterApi::class.java)
    }

    @Provides
    fun getYoutubeApi(): YoutubeApi {
        return RetrofitBuilder().getYoutubeRetrofit().create(YoutubeApi::class.java)
    }

    @Provides
    fun getAppstoreApi(): AppstoreApi {
        return RetrofitBuilder().getAppstoreRetrofit().create(AppstoreApi::class.java)
    }
}
