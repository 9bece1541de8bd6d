/*
 * Runs the task DAO's queries over a Room connection. Inserts go through one prepared INSERT OR
 * REPLACE adapter, and single-row reads and deletes bind the id as text. The full list is wrapped
 * in a Flow that reruns the query whenever the task table is invalidated. Each read maps rows by
 * looking up column indices by name and closes its statement when done.
 */
package com.garlero.rolly.tasks.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.rolly.tasks.data.db.entity.UserTaskDBEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class UserTaskDao_Impl(
  __db: RoomDatabase,
) : UserTaskDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserTaskDBEntity: EntityInsertAdapter<UserTaskDBEntity>
  init {
    this.__db = __db
    // Binding positions must match the column order in the INSERT text: 1 is id, 2 is modifyTime,
    // 3 is serializedData.
    this.__insertAdapterOfUserTaskDBEntity = object : EntityInsertAdapter<UserTaskDBEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `UserTaskDBEntity` (`id`,`modifyTime`,`serializedData`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserTaskDBEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.modifyTime)
        statement.bindText(3, entity.serializedData)
      }
    }
  }

  /**
   * Runs as a write inside a transaction. The returned Long is the SQLite rowid of the new row,
   * not the text id. Replacing an existing id deletes the old row and inserts a fresh one.
   */
  public override suspend fun insertTask(task: UserTaskDBEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfUserTaskDBEntity.insertAndReturnId(_connection, task)
    _result
  }

  public override fun getAllTasks(): Flow<List<UserTaskDBEntity>> {
    val _sql: String = "SELECT * FROM UserTaskDBEntity ORDER BY id DESC"
    // The table name list tells Room which table changes should rerun this query and emit a new
    // list.
    return createFlow(__db, false, arrayOf("UserTaskDBEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are found by name, so a missing column throws instead of reading the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfSerializedData: Int = getColumnIndexOrThrow(_stmt, "serializedData")
        val _result: MutableList<UserTaskDBEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserTaskDBEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpModifyTime: Long
          _tmpModifyTime = _stmt.getLong(_columnIndexOfModifyTime)
          val _tmpSerializedData: String
          _tmpSerializedData = _stmt.getText(_columnIndexOfSerializedData)
          _item = UserTaskDBEntity(_tmpId,_tmpModifyTime,_tmpSerializedData)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getTaskById(taskId: String): UserTaskDBEntity? {
    val _sql: String = "SELECT * FROM UserTaskDBEntity WHERE id = ?"
    // Runs read-only and outside a transaction. Because id is the primary key, at most one row
    // matches, and a missing id yields null.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, taskId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfSerializedData: Int = getColumnIndexOrThrow(_stmt, "serializedData")
        val _result: UserTaskDBEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpModifyTime: Long
          _tmpModifyTime = _stmt.getLong(_columnIndexOfModifyTime)
          val _tmpSerializedData: String
          _tmpSerializedData = _stmt.getText(_columnIndexOfSerializedData)
          _result = UserTaskDBEntity(_tmpId,_tmpModifyTime,_tmpSerializedData)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteTask(taskId: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM UserTaskDBEntity WHERE id = ?"
    // use closes the statement; deleting an id that is absent changes nothing and does not throw.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, taskId)
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
