/*
 * Binds AdminOptionImpl to AdminOption as a singleton, so every injection of the interface shares
 * one tap counter and one enabled flow.
 */
package com.ixnerex.commonandroid.di

import com.ixnerex.commonandroid.admin.AdminOption
import com.ixnerex.commonandroid.admin.AdminOptionImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CommonModule {

    @Provides
    @Singleton
    fun getAdminOptions(adminOptions: AdminOptionImpl): AdminOption {
        return adminOptions
    }
}
