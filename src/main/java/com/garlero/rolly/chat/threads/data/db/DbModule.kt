package com.garlero.rolly.chat.threads.data.db

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class DbModule {
    @Provides
    fun getChatDb(@ApplicationContext appContext: Context): ThreadsDb {
        return Room.databaseBuilder(appContext, ThreadsDb::class.java, "threads.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun getThreadsDao(db: ThreadsDb): ThreadsDao = db.threadsDao()
}
