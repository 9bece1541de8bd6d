package com.garlero.rolly.chat.threads.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ThreadsDb_Impl : ThreadsDb() {
  private val _threadsDao: Lazy<ThreadsDao> = lazy {
    ThreadsDao_Impl(this as RoomDatabase)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "64ee53f108c47a72bf322aa9172af417", "bea6445c705acd97644b77fb554f671d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ThreadEntity` (`threadId` TEXT NOT NULL, `title` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `assistanceId` TEXT NOT NULL, `feature` TEXT NOT NULL, PRIMARY KEY(`threadId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ThreadMessageEntity` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `role` TEXT NOT NULL, `threadId` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `status` TEXT NOT NULL, `name` TEXT, `mimeType` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64ee53f108c47a72bf322aa9172af417')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ThreadEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ThreadMessageEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsThreadEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsThreadEntity.put("threadId", TableInfo.Column("threadId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEntity.put("assistanceId", TableInfo.Column("assistanceId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadEntity.put("feature", TableInfo.Column("feature", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesThreadEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoThreadEntity: TableInfo = TableInfo("ThreadEntity", _columnsThreadEntity,
            _foreignKeysThreadEntity, _indicesThreadEntity)
        val _existingThreadEntity: TableInfo = read(connection, "ThreadEntity")
        if (!_infoThreadEntity.equals(_existingThreadEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ThreadEntity(com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity).
              | Expected:
              |""".trimMargin() + _infoThreadEntity + """
              |
              | Found:
              |""".trimMargin() + _existingThreadEntity)
        }
        val _columnsThreadMessageEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsThreadMessageEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("role", TableInfo.Column("role", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("threadId", TableInfo.Column("threadId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThreadMessageEntity.put("mimeType", TableInfo.Column("mimeType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThreadMessageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesThreadMessageEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoThreadMessageEntity: TableInfo = TableInfo("ThreadMessageEntity",
            _columnsThreadMessageEntity, _foreignKeysThreadMessageEntity,
            _indicesThreadMessageEntity)
        val _existingThreadMessageEntity: TableInfo = read(connection, "ThreadMessageEntity")
        if (!_infoThreadMessageEntity.equals(_existingThreadMessageEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ThreadMessageEntity(com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity).
              | Expected:
              |""".trimMargin() + _infoThreadMessageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingThreadMessageEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ThreadEntity",
        "ThreadMessageEntity")
  }

  public override fun clearAllTables() {
    super.performClear(false, "ThreadEntity", "ThreadMessageEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ThreadsDao::class, ThreadsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun threadsDao(): ThreadsDao = _threadsDao.value
}
