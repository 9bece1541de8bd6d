/*
 * Supplies the chat database through Hilt: one ChatDb per application, stored in chats.db, and a
 * ChatDao taken from it wherever one is injected.
 */
package com.garlero.rolly.chat.oldchat.data.db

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
    fun getChatDb(@ApplicationContext appContext: Context): ChatDb {
        // With no migration path from the stored version to 8, Room drops and recreates the
        // tables, and all saved chats are lost.
        return Room.databaseBuilder(appContext, ChatDb::class.java, "chats.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun getChatsDao(db: ChatDb): ChatDao = db.chatDao()
}
