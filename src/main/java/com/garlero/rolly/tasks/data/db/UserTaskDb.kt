/*
 * Declares a version 2 Room database that holds only task entities, with no schema export, reached
 * through userTaskDao.
 */
package com.garlero.rolly.tasks.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garlero.rolly.tasks.data.db.entity.UserTaskDBEntity

@Database(
    entities = [UserTaskDBEntity::class],
    version = 2,
    exportSchema = false
)
abstract class UserTaskDb : RoomDatabase() {
    abstract fun userTaskDao(): UserTaskDao
}
