/*
 * Implements MlKitChatDao on the `mlkit` table with prepared SQLite statements. Writes go through
 * performSuspending. Reads go through createFlow, which runs the query again whenever `mlkit` is
 * invalidated. Every read shares __readAll to turn rows into entities. Each statement is closed in
 * a finally block, so a failing step does not leave it open.
 */
package com.garlero.mlkit.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.mlkit.db.entity.MlKitChatMessageEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class MlKitChatDao_Impl(
  __db: RoomDatabase,
) : MlKitChatDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMlKitChatMessageEntity: EntityInsertAdapter<MlKitChatMessageEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMlKitChatMessageEntity = object : EntityInsertAdapter<MlKitChatMessageEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next key; any other id
      // replaces the row with that id. Example: id 0 inserts a new row, and id 5 overwrites row 5.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `mlkit` (`id`,`createdDate`,`text`) VALUES (nullif(?, 0),?,?)"

      override fun bind(statement: SQLiteStatement, entity: MlKitChatMessageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.createdDate)
        statement.bindText(3, entity.text)
      }
    }
  }

  public override suspend fun insertChatMessage(chatMessageEntity: MlKitChatMessageEntity): Long {
    // Runs as a writable transaction; insertAndReturnId yields the row id that was inserted or
    // replaced.
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfMlKitChatMessageEntity.insertAndReturnId(_connection, chatMessageEntity)
      _result
    }
  }

  public override fun getAllMessages(): Flow<List<MlKitChatMessageEntity>> {
    val _sql: String = "SELECT * FROM mlkit ORDER BY createdDate DESC"
    // false means no transaction; "mlkit" names the table whose writes make the flow query again.
    return createFlow(__db, false, arrayOf("mlkit")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        __readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun searchMessagesByText(text: String): Flow<List<MlKitChatMessageEntity>> {
    // The text is bound as a parameter and wrapped in % on the SQL side, so it matches as a
    // substring; a % or _ inside the text still acts as a LIKE wildcard.
    val _sql: String = "SELECT * FROM mlkit WHERE text LIKE '%' || ? || '%' ORDER BY createdDate DESC"
    return createFlow(__db, false, arrayOf("mlkit")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, text)
        __readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getChatMessage(id: Int): Flow<MlKitChatMessageEntity?> {
    val _sql: String = "SELECT * FROM mlkit WHERE id = ?"
    return createFlow(__db, false, arrayOf("mlkit")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // id is the primary key, so at most one row comes back; no row gives null.
        __readAll(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteMessage(messageId: Int) {
    val _sql: String = "DELETE FROM mlkit WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, messageId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __readAll(_stmt: SQLiteStatement): MutableList<MlKitChatMessageEntity> {
    // Indexes are looked up by column name, so the order of columns in SELECT * does not matter; a
    // missing column throws.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
    val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
    val _result: MutableList<MlKitChatMessageEntity> = mutableListOf()
    while (_stmt.step()) {
      val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpCreatedDate: Long = _stmt.getLong(_columnIndexOfCreatedDate)
      val _tmpText: String = _stmt.getText(_columnIndexOfText)
      _result.add(MlKitChatMessageEntity(_tmpId,_tmpCreatedDate,_tmpText))
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
