/*
 * Lets code ask for any of five config interfaces and receive a RemoteConfigImplOpen: premium
 * features, OpenAI, SD AI, the shared Garlero config and the app's own RemoteConfig.
 * RemoteConfigImplOpen must therefore implement all five. Each binding is cached separately for
 * the app's lifetime.
 */
package com.garlero.rolly.di

import com.garlero.remoteconfig.GarleroRemoteConfig
import com.garlero.rolly.remoteconfig.PremiumFeaturesRemoteConfig
import com.garlero.rolly.remoteconfig.RemoteConfig
import com.garlero.rolly.remoteconfig.RemoteConfigImplOpen
import com.garlero.stableai.OpenAiConfig
import com.garlero.stableai.SDAiConfig

import dagger.Module
import dagger.Provides

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RemoteConfigModule {

    @Provides
    @Singleton
    fun providesPremiumFeatureRemoteConfig(remoteConfig: RemoteConfigImplOpen): PremiumFeaturesRemoteConfig{
        return remoteConfig
    }

    /**
     * The OpenAiConfig from this binding is also what RollyOpenAiParamsProvider's constructor
     * receives and hands to its base class.
     */
    @Provides
    @Singleton
    fun aiRemoteConfig(remoteConfig: RemoteConfigImplOpen): OpenAiConfig {
        return remoteConfig
    }

    @Provides
    @Singleton
    fun adAiRemoteConfig(remoteConfig: RemoteConfigImplOpen): SDAiConfig {
        return remoteConfig
    }

    @Provides
    @Singleton
    fun providesGarleroRemoteConfig(remoteConfig: RemoteConfigImplOpen): GarleroRemoteConfig {
        return remoteConfig
    }

    @Provides
    @Singleton
    fun getRemoteConfig(remoteConfig: RemoteConfigImplOpen): RemoteConfig{
        return remoteConfig
    }
}
