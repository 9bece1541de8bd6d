/*
 * Hilt module that binds the RollyTokenManager interface to RollyTokenManagerImpl. Hilt must be
 * able to build RollyTokenManagerImpl itself through an injectable constructor.
 */
package com.garlero.openai.di

import com.garlero.openai.network.RollyTokenManagerImpl
import com.garlero.rolly.common.data.RollyTokenManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class OpenAIModule {
    @Provides
    fun getRollyTokenManager(tokenManeger: RollyTokenManagerImpl): RollyTokenManager {
        return tokenManeger
    }
}
