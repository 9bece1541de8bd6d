/*
 * Room database that gives access to the ThreadsDao for threads.
 */
package com.garlero.rolly.chat.threads.data.db

import androidx.room.RoomDatabase

public abstract class ThreadsDb : RoomDatabase() {
  public abstract fun threadsDao(): ThreadsDao
}
