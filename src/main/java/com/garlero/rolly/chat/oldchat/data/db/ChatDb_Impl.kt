package com.garlero.rolly.chat.oldchat.data.db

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

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "LocalVariableName", "MemberVisibilityCanBePrivate", "RedundantVisibilityModifier", "RemoveExplicitTypeArguments", "FunctionName", "RedundantUnitReturnType", "REDUNDANT_PROJECTION", "RemoveRedundantBackticks", "PropertyName", "LocalVariableName"))
@Generated(value = arrayOf("androidx.room.RoomProcessor"))
public class ChatDb_Impl : ChatDb() {
  private val _chatDao: Lazy<ChatDao> = lazy {
    ChatDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "188ab5a1b30031d636ebfae5e6300334", "c229aa51fa23eba87977b4dec08dce52") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChatEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `chatFeature` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `customText` TEXT, `createdDate` INTEGER NOT NULL, `role` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `tokens` INTEGER NOT NULL, `status` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `imagePath` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '188ab5a1b30031d636ebfae5e6300334')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ChatEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ChatMessageEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit = Unit

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsChatEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChatEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsChatEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsChatEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0,
            null, 1))
        _columnsChatEntity.put("chatFeature", TableInfo.Column("chatFeature", "TEXT", true, 0, null,
            1))
        val _foreignKeysChatEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChatEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChatEntity: TableInfo = TableInfo("ChatEntity", _columnsChatEntity,
            _foreignKeysChatEntity, _indicesChatEntity)
        val _existingChatEntity: TableInfo = read(connection, "ChatEntity")
        if (!_infoChatEntity.equals(_existingChatEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ChatEntity(com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity).
              | Expected:
              |""".trimMargin() + _infoChatEntity + """
              |
              | Found:
              |""".trimMargin() + _existingChatEntity)
        }
        val _columnsChatMessageEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChatMessageEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsChatMessageEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        _columnsChatMessageEntity.put("customText", TableInfo.Column("customText", "TEXT", false, 0,
            null, 1))
        _columnsChatMessageEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true,
            0, null, 1))
        _columnsChatMessageEntity.put("role", TableInfo.Column("role", "TEXT", true, 0, null, 1))
        _columnsChatMessageEntity.put("chatId", TableInfo.Column("chatId", "INTEGER", true, 0, null,
            1))
        _columnsChatMessageEntity.put("tokens", TableInfo.Column("tokens", "INTEGER", true, 0, null,
            1))
        _columnsChatMessageEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsChatMessageEntity.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null,
            1))
        _columnsChatMessageEntity.put("imagePath", TableInfo.Column("imagePath", "TEXT", false, 0,
            null, 1))
        val _foreignKeysChatMessageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChatMessageEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChatMessageEntity: TableInfo = TableInfo("ChatMessageEntity",
            _columnsChatMessageEntity, _foreignKeysChatMessageEntity, _indicesChatMessageEntity)
        val _existingChatMessageEntity: TableInfo = read(connection, "ChatMessageEntity")
        if (!_infoChatMessageEntity.equals(_existingChatMessageEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ChatMessageEntity(com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity).
              | Expected:
              |""".trimMargin() + _infoChatMessageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingChatMessageEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatEntity", "ChatMessageEntity")
  }

  public override fun clearAllTables(): Unit {
    super.performClear(false, "ChatEntity", "ChatMessageEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ChatDao::class, ChatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun chatDao(): ChatDao = _chatDao.value
}
