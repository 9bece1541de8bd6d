/*
 * Builds and checks the `mlkit` schema for MlKitChatDb and hands out its DAO. Room calls
 * createOpenDelegate when it opens the file. The delegate creates the tables on a fresh database
 * and validates them on each open. onOpen starts the invalidation tracker, whose table list must
 * match the one the DAO's flows watch. The DAO is built lazily once and shared.
 */
package com.garlero.mlkit.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class MlKitChatDb_Impl : MlKitChatDb() {
  private val _mlKitChatDao: Lazy<MlKitChatDao> = lazy {
    MlKitChatDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash is the one createAllTables stores in room_master_table; Room compares it on
    // open to detect a changed schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "ef79b98f4f794d4a528f092fa2f46a7e", "31cc46317a5d34921a033fc1d67dcfa7") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so an old id never
        // comes to point at a different message.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mlkit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER NOT NULL, `text` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef79b98f4f794d4a528f092fa2f46a7e')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `mlkit`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // The tracker is set up on every open so the DAO's flows see writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsMlkit: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // true means NOT NULL; 1 marks id as the first primary-key column, and 0 marks a column
        // outside the key.
        _columnsMlkit.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMlkit.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMlkit.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMlkit: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMlkit: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMlkit: TableInfo = TableInfo("mlkit", _columnsMlkit, _foreignKeysMlkit,
            _indicesMlkit)
        val _existingMlkit: TableInfo = read(connection, "mlkit")
        // Any difference between the expected table and the one read from disk returns a failed
        // result with both descriptions, and Room then treats the schema as invalid.
        if (!_infoMlkit.equals(_existingMlkit)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |mlkit(com.garlero.mlkit.db.entity.MlKitChatMessageEntity).
              | Expected:
              |""".trimMargin() + _infoMlkit + """
              |
              | Found:
              |""".trimMargin() + _existingMlkit)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // mlkit is the only observed table; there are no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "mlkit")
  }

  public override fun clearAllTables() {
    // false: there are no foreign keys to defer while the table is cleared.
    super.performClear(false, "mlkit")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MlKitChatDao::class, MlKitChatDao_Impl.getRequiredConverters())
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

  /**
   * Every call returns the same DAO instance, built on first use.
   */
  public override fun chatDao(): MlKitChatDao = _mlKitChatDao.value
}
