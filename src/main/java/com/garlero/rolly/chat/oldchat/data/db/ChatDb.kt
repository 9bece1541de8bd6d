/*
 * Declares the Room database at schema version 8 with the ChatEntity and ChatMessageEntity tables
 * and no auto-migrations, and exposes ChatDao.
 */
package com.garlero.rolly.chat.oldchat.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity

@Database(
    entities = [
        ChatEntity::class,
        ChatMessageEntity::class,
    ],
    version = 8,
    autoMigrations = [
    ]
)
abstract class ChatDb : RoomDatabase() {
    abstract fun chatDao(): ChatDao
}
