/*
 * Binds the UserTasksRepository interface to UserTasksRepositoryImpl in Hilt's app-wide singleton
 * component, so every injection site shares one repository instance.
 */
package com.garlero.rolly.tasks.di

import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TasksModule {
    @Provides
    @Singleton
    fun provideUserTasksRepository(
        repo: UserTasksRepositoryImpl
    ): UserTasksRepository = repo
}
