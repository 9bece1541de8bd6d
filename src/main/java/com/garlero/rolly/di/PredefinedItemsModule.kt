/*
 * Builds one app-wide PredefinedPromptsDataSource from the static PromptsSource.items list, so
 * every consumer shares the same prompt set created on first injection.
 */
package com.garlero.rolly.di

import com.garlero.rolly.chat.oldchat.data.PromptsSource
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource

import dagger.Module
import dagger.Provides

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PredefinedItemsModule {

    @Provides
    @Singleton
    fun providePredefinedItems(): PredefinedPromptsDataSource {
        return PredefinedPromptsDataSource(PromptsSource.items)
    }
}
