/*
 * Concrete task database that builds, checks and tracks the single UserTaskDBEntity table and
 * hands out one shared DAO. On open, the delegate creates the table if needed and records the
 * schema identity hash. It then validates the live table against the expected columns and starts
 * the invalidation tracker that drives the DAO's Flow queries. Version 2 comes with no migrations
 * or auto-migrations, so upgrades fall to the builder's destructive fallback.
 */
package com.garlero.rolly.tasks.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class UserTaskDb_Impl : UserTaskDb() {
  /**
   * Lazy keeps one DAO per database instance, built on first request.
   */
  private val _userTaskDao: Lazy<UserTaskDao> = lazy {
    UserTaskDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "a48714a8178e1ead0f893d9afd8c117c", "e5b404efd63904648725fb6c4451a68c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The column names, types, NOT NULL flags and primary key here are the same ones
        // onValidateSchema expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserTaskDBEntity` (`id` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `serializedData` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored identity hash lets later opens detect a schema that does not match the hash
        // passed to the delegate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a48714a8178e1ead0f893d9afd8c117c')")
      }

      // Used when Room rebuilds the database destructively; it removes only the task table.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `UserTaskDBEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starting the tracker here is what lets getAllTasks observe table changes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table description, reads the actual one from the connection and
      // compares the two. Column arguments are name, type, not-null, primary key position, default
      // value and origin, so only id has position 1.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsUserTaskDBEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserTaskDBEntity.put("id", Column("id", "TEXT", true, 1, null, 1))
        _columnsUserTaskDBEntity.put("modifyTime", Column("modifyTime", "INTEGER", true, 0, null, 1))
        _columnsUserTaskDBEntity.put("serializedData", Column("serializedData", "TEXT", true, 0, null, 1))
        val _foreignKeysUserTaskDBEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserTaskDBEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserTaskDBEntity: TableInfo = TableInfo("UserTaskDBEntity", _columnsUserTaskDBEntity, _foreignKeysUserTaskDBEntity, _indicesUserTaskDBEntity)
        val _existingUserTaskDBEntity: TableInfo = read(connection, "UserTaskDBEntity")
        // On a mismatch the result is a failure whose message prints both the expected and the
        // found descriptions.
        if (!_infoUserTaskDBEntity.equals(_existingUserTaskDBEntity)) {
          return ValidationResult(false, """
              |UserTaskDBEntity(com.garlero.rolly.tasks.data.db.entity.UserTaskDBEntity).
              | Expected:
              |""".trimMargin() + _infoUserTaskDBEntity + """
              |
              | Found:
              |""".trimMargin() + _existingUserTaskDBEntity)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables, so only writes to UserTaskDBEntity notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserTaskDBEntity")
  }

  public override fun clearAllTables() {
    // The false flag means no foreign key handling is needed while the table is emptied.
    super.performClear(false, "UserTaskDBEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(UserTaskDao::class, UserTaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun userTaskDao(): UserTaskDao = _userTaskDao.value
}
