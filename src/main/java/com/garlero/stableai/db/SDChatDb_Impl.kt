/*
 * Implements SDChatDb for Room: it creates and validates the SDChatMessageEntity table, wires the
 * invalidation tracker that drives the DAO's Flow queries, and hands out one lazily built
 * SDChatDao_Impl. Room calls createOpenDelegate when the file is opened. The delegate's
 * createAllTables runs on a fresh file, onValidateSchema checks an existing one, and dropAllTables
 * runs before a destructive recreate. The table SQL in createAllTables, the column map in
 * onValidateSchema and the fields of SDChatMessageEntity must describe the same columns, or
 * opening fails.
 */
package com.garlero.stableai.db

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
public class SDChatDb_Impl : SDChatDb() {
  /**
   * Built on the first chatDao call and then reused, so every caller shares one DAO bound to this
   * database.
   */
  private val _sDChatDao: Lazy<SDChatDao> = lazy {
    SDChatDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 12 must equal the version in the @Database annotation. The first hash is the identity
    // written into room_master_table below, and Room compares the two on open to detect a schema
    // change made without a version bump.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12,
        "ca8fd3ea05a264448e43f31ca79a0d18", "d59e14ec92b47cd1c18de34ba5e7399c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The embedded GenerationParams and Status fields appear here as flat columns. NOT NULL
        // follows Kotlin nullability, so steps, imageStrength, style, imageModelId and
        // imagePresetId are the nullable ones.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SDChatMessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdDate` INTEGER NOT NULL, `isComplained` INTEGER NOT NULL, `resultImagesUrls` TEXT NOT NULL, `requestType` TEXT NOT NULL, `originalText` TEXT NOT NULL, `translatedText` TEXT NOT NULL, `steps` INTEGER, `imageStrength` REAL, `style` TEXT, `aspectRatio` REAL NOT NULL, `imageModelId` TEXT, `imagePresetId` TEXT, `numberOfImages` INTEGER NOT NULL, `status` TEXT NOT NULL, `progress` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // REPLACE keeps a single row at id 42, so recreating the tables overwrites the stored
        // identity rather than adding another row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca8fd3ea05a264448e43f31ca79a0d18')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `SDChatMessageEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection so Flow queries re-run after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Called before migrations run, clearing any full-text sync triggers left in the existing
        // file.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each entry gives the name, SQL type, NOT NULL flag, primary-key position (1 only for id,
        // 0 for the rest) and default value.
        val _columnsSDChatMessageEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSDChatMessageEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("isComplained", TableInfo.Column("isComplained", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("resultImagesUrls", TableInfo.Column("resultImagesUrls",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("requestType", TableInfo.Column("requestType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("originalText", TableInfo.Column("originalText", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("translatedText", TableInfo.Column("translatedText", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("steps", TableInfo.Column("steps", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("imageStrength", TableInfo.Column("imageStrength", "REAL",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("style", TableInfo.Column("style", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("aspectRatio", TableInfo.Column("aspectRatio", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("imageModelId", TableInfo.Column("imageModelId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("imagePresetId", TableInfo.Column("imagePresetId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("numberOfImages", TableInfo.Column("numberOfImages",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSDChatMessageEntity.put("progress", TableInfo.Column("progress", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSDChatMessageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSDChatMessageEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSDChatMessageEntity: TableInfo = TableInfo("SDChatMessageEntity",
            _columnsSDChatMessageEntity, _foreignKeysSDChatMessageEntity,
            _indicesSDChatMessageEntity)
        // Reads the actual table from disk. TableInfo equality compares columns, foreign keys and
        // indices, so a single differing type or nullability fails the check.
        val _existingSDChatMessageEntity: TableInfo = read(connection, "SDChatMessageEntity")
        if (!_infoSDChatMessageEntity.equals(_existingSDChatMessageEntity)) {
          // A false result makes Room refuse to open the database, and the error text carries both
          // the expected and the found descriptions.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |SDChatMessageEntity(com.garlero.stableai.db.entity.SDChatMessageEntity).
              | Expected:
              |""".trimMargin() + _infoSDChatMessageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSDChatMessageEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // Only SDChatMessageEntity is observed, with no shadow tables or views, so any write to it
    // invalidates every Flow query of the DAO.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SDChatMessageEntity")
  }

  public override fun clearAllTables() {
    // The false flag means the table has no foreign keys, so no constraint handling is needed
    // while its rows are deleted.
    super.performClear(false, "SDChatMessageEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists the converter classes the DAO depends on, which Room checks against those given to the
    // builder.
    _typeConvertersMap.put(SDChatDao::class, SDChatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Empty, matching autoMigrations = [] in SDChatDb, so schema changes rely on the builder's
    // destructive fallback.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun chatDao(): SDChatDao = _sDChatDao.value
}
