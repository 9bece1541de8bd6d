/*
 * Hilt bindings that build the one singleton Room database file and hand out its DAO.
 */
package com.garlero.stableai.db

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
class SDDbModule {

    @Provides
    @Singleton
    fun getChatDb(@ApplicationContext appContext: Context): SDChatDb {
        // fallbackToDestructiveMigration drops and recreates the table when the stored version
        // differs and no Migration is registered, which loses all saved messages.
        return Room.databaseBuilder(
            appContext,
            SDChatDb::class.java, "sd_chats.db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    fun getChatsDao(db: SDChatDb): SDChatDao {
        return db.chatDao()
    }
}
