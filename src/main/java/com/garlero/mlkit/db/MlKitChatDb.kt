/*
 * Declares the Room database at schema version 1 with the single `mlkit` table, reached only
 * through chatDao.
 */
package com.garlero.mlkit.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.mlkit.db.entity.MlKitChatMessageEntity

@Database(
    entities = [MlKitChatMessageEntity::class],
    version = 1,
    exportSchema = true,
    autoMigrations = []
)
abstract class MlKitChatDb : RoomDatabase() {
    abstract fun chatDao(): MlKitChatDao
}
