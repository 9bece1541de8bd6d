/*
 * Provides one threads.db Room database for the whole app and hands out its ThreadsDao. Both are
 * injected into ThreadsRepo.
 */
package com.garlero.rolly.chat.threads.data.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DbModule {
    @Provides
    @Singleton
    fun getChatDb(@ApplicationContext appContext: Context): ThreadsDb {
        // When the schema version changes without a migration, Room drops and recreates the
        // tables, which loses the stored threads.
        return Room.databaseBuilder(appContext, ThreadsDb::class.java, "threads.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Not scoped itself, but every DAO comes from the singleton database.
     */
    @Provides
    fun getThreadsDao(db: ThreadsDb): ThreadsDao = db.threadsDao()
}
