/*
 * Supplies app-wide infrastructure objects: a String value, an analytics tracker, a Coil image
 * loader and an OkHttp client. The tracker and image loader are created once and cached. The HTTP
 * client is rebuilt for each injection.
 */
package com.garlero.rolly.di

import android.content.Context
import android.os.Bundle

import coil3.ImageLoader

import com.garlero.core.analytics.AnalyticsTracker
import com.ixnerex.commonandroid.events.EventTracker

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Unqualified, so every plain String injection point in this component receives this value.
     */
    @Provides
    fun provideString(): String {
        return "mystr"
    }

    /**
     * Adapts the AnalyticsTracker interface by forwarding each event name and optional Bundle
     * unchanged to EventTracker.
     */
    @Provides
    @Singleton
    fun provideAnalyticsTracker(): AnalyticsTracker = object : AnalyticsTracker {
        override fun trackEvent(
            eventName: String,
            params: Bundle?
        ) {
            EventTracker.trackEvent(eventName, params)
        }
    }

    @Provides
    @Singleton
    fun provideImageLoader(@ApplicationContext context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .build()
    }

    /**
     * With retry off, a failed connection surfaces straight to the caller. With zero idle
     * connections allowed, no connection stays pooled for reuse after a call.
     */
    @Provides
    fun getOkHttp() = OkHttpClient.Builder()
        .readTimeout(90, TimeUnit.SECONDS)
        .connectTimeout(90, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)
        .connectionPool(
            ConnectionPool(
                maxIdleConnections = 0,
                keepAliveDuration = 5,
                timeUnit = TimeUnit.MINUTES,
            )
        )
        .build()
}
