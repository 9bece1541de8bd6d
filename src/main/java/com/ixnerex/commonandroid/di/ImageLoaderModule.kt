/*
 * Hilt provider of a default coil ImageLoader; each injection builds a new loader from the
 * application context, so no Activity is held.
 */
package com.ixnerex.commonandroid.di

import android.content.Context
import coil.ImageLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The coil image loader of the library's screens.
 */
@Module
@InstallIn(SingletonComponent::class)
class ImageLoaderModule {

    @Provides
    fun provideImageLoader(@ApplicationContext context: Context): ImageLoader {
        return ImageLoader.Builder(context).build()
    }
}
