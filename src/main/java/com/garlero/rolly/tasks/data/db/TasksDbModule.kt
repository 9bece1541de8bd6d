/*
 * Hilt providers that build the user task Room database from the application context and hand out
 * its DAO, so a UserTaskDao request first needs a UserTaskDb.
 */
package com.garlero.rolly.tasks.data.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class TasksDbModule {

    @Provides
    fun getUserTaskDb(@ApplicationContext appContext: Context): UserTaskDb {
        // With no migrations registered, a version change recreates the tables and loses stored
        // tasks.
        return Room.databaseBuilder(
            appContext,
            UserTaskDb::class.java,
            "user_tasks.db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    fun getUserTaskDao(db: UserTaskDb): UserTaskDao {
        return db.userTaskDao()
    }
}
