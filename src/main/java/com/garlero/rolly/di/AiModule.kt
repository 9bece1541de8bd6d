/*
 * Binds two AI network interfaces to this app's classes for the whole app: LeonardoUrlProvider
 * resolves to FontlyLeonardoUrlProvider, and OpenAiParamsProvider resolves to
 * RollyOpenAiParamsProvider.
 */
package com.garlero.rolly.di

import com.garlero.leonardo.di.LeonardoUrlProvider
import com.garlero.openai.network.OpenAiParamsProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AiModule {

    @Provides
    fun provideLeonardoUrlProvider(fontlyProvider: FontlyLeonardoUrlProvider): LeonardoUrlProvider {
        return fontlyProvider
    }

    @Provides
    fun provideOpenAiUrlProvider(fontlyProvider: RollyOpenAiParamsProvider): OpenAiParamsProvider {
        return fontlyProvider
    }

}
