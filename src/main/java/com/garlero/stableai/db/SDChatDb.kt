/*
 * Declares the Room database over the one SDChatMessageEntity table at schema version 12, with no
 * auto-migrations, and exposes chatDao.
 */
package com.garlero.stableai.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.stableai.db.entity.SDChatMessageEntity

@Database(
    entities = [SDChatMessageEntity::class],
    version = 12,
    exportSchema = true,
    autoMigrations = []
)
abstract class SDChatDb: RoomDatabase() {
    abstract fun chatDao(): SDChatDao
}
