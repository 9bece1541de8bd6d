/*
 * Provides one MlKitChatDb per app, stored in mlkit_chats.db, and passes its DAO to injection.
 * With fallbackToDestructiveMigration, a version change that has no migration deletes the saved
 * texts instead of failing.
 */
package com.garlero.mlkit.db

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
class MlKitDbModule {

    @Provides
    @Singleton
    fun getChatDb(@ApplicationContext appContext: Context): MlKitChatDb {
        return Room.databaseBuilder(
            appContext,
            MlKitChatDb::class.java, "mlkit_chats.db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    fun getChatsDao(db: MlKitChatDb): MlKitChatDao {
        return db.chatDao()
    }
}
