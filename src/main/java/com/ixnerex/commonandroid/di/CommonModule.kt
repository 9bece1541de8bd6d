package com.ixnerex.commonandroid.di

import com.ixnerex.commonandroid.admin.AdminOption
import com.ixnerex.commonandroid.admin.AdminOptionImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CommonModule {

    @Provides
    @Singleton
    fun getAdminOptions(adminOptions: AdminOptionImpl): AdminOption {
        return adminOptions
    }
}
