/*
 * Stores and reads chat threads and their messages in SQLite through a RoomDatabase, implementing
 * ThreadsDao. Writes go through two insert adapters built once in init, or through prepared UPDATE
 * and DELETE statements. performSuspending runs each of them inside a write transaction. One-shot
 * reads run read-only without a transaction. The Flow reads use createFlow, which runs the query
 * again whenever its named table changes. Every read maps columns by name to entity fields and
 * turns stored text back into enums through the private converters at the end, which throw on text
 * they do not recognise.
 */
package com.garlero.rolly.chat.threads.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.db.entity.LocalStoredFile
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class ThreadsDao_Impl(
  __db: RoomDatabase,
) : ThreadsDao {
  /**
   * The database handed in at construction; every query and transaction below runs against it.
   */
  private val __db: RoomDatabase

  /**
   * Writes ThreadEntity rows; a row that collides on a primary or unique key replaces the existing
   * row.
   */
  private val __insertAdapterOfThreadEntity: EntityInsertAdapter<ThreadEntity>

  /**
   * Writes ThreadMessageEntity rows; a row that collides with an existing one is dropped and the
   * existing row stays unchanged.
   */
  private val __insertAdapterOfThreadMessageEntity: EntityInsertAdapter<ThreadMessageEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfThreadEntity = object : EntityInsertAdapter<ThreadEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ThreadEntity` (`threadId`,`title`,`createdDate`,`assistanceId`,`feature`) VALUES (?,?,?,?,?)"

      // Binding positions 1 to 5 must follow the column order in the INSERT text above. A swap
      // between two text fields would store values in the wrong columns without raising any error.
      protected override fun bind(statement: SQLiteStatement, entity: ThreadEntity) {
        statement.bindText(1, entity.threadId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.createdDate)
        statement.bindText(4, entity.assistanceId)
        // The feature enum is stored as its constant name, for example PDF_SUMMARIZE, which
        // __ThreadBaseFeature_stringToEnum turns back into the enum on read.
        statement.bindText(5, __ThreadBaseFeature_enumToString(entity.feature))
      }
    }
    this.__insertAdapterOfThreadMessageEntity = object :
        EntityInsertAdapter<ThreadMessageEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `ThreadMessageEntity` (`id`,`text`,`createdDate`,`role`,`threadId`,`hidden`,`status`,`name`,`mimeType`) VALUES (?,?,?,?,?,?,?,?,?)"

      // There are nine placeholders but only eight entity fields, because the nullable
      // localStoredFile is spread over the name and mimeType columns.
      protected override fun bind(statement: SQLiteStatement, entity: ThreadMessageEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.text)
        statement.bindLong(3, entity.createdDate)
        statement.bindText(4, __Role_enumToString(entity.role))
        statement.bindText(5, entity.threadId)
        // SQLite has no boolean type, so hidden is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        val _tmp: Int = if (entity.hidden) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, __SendingStatus_enumToString(entity.status))
        // The nullable property is read once into a local, so the null check and both field reads
        // see the same object. Without a file both columns get NULL, which the readers map back to
        // a null localStoredFile.
        val _tmpLocalStoredFile: LocalStoredFile? = entity.localStoredFile
        if (_tmpLocalStoredFile != null) {
          statement.bindText(8, _tmpLocalStoredFile.name)
          statement.bindText(9, _tmpLocalStoredFile.mimeType)
        } else {
          statement.bindNull(8)
          statement.bindNull(9)
        }
      }
    }
  }

  /**
   * The flags are isReadOnly = false and inTransaction = true, so the insert runs in its own write
   * transaction. The returned Long is the row id reported by insertAndReturnId.
   */
  public override suspend fun insertChat(chat: ThreadEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    return@performSuspending __insertAdapterOfThreadEntity.insertAndReturnId(_connection, chat)
  }

  /**
   * Same write path as insertChat but with the IGNORE adapter, so inserting an existing message
   * again does not overwrite the stored one.
   */
  public override suspend fun insertChatMessage(chatMessageEntity: ThreadMessageEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    return@performSuspending __insertAdapterOfThreadMessageEntity.insertAndReturnId(_connection,
        chatMessageEntity)
  }

  /**
   * All messages are written in one transaction. If an exception is thrown, the whole batch rolls
   * back. Rows that only collide with existing ones are skipped one by one, and the rest are kept.
   */
  public override suspend fun insertChatMessages(chatMessages: List<ThreadMessageEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfThreadMessageEntity.insert(_connection, chatMessages)
  }

  // Runs the interface's default implementation inside a single transaction
  public override suspend fun replaceChatMessage(oldMessageId: String,
      chatMessageEntity: ThreadMessageEntity): Unit = performInTransactionSuspending(__db) {
    // If the default body throws, performInTransactionSuspending rolls back, so none of the writes
    // it made persist.
    super@ThreadsDao_Impl.replaceChatMessage(oldMessageId, chatMessageEntity)
  }

  public override suspend fun getThreadById(id: String): ThreadEntity? {
    val _sql: String = "SELECT * FROM ThreadEntity WHERE threadId = ?"
    // Runs with isReadOnly = true and inTransaction = false, since a single SELECT needs no
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on both the normal and the throwing path, including
      // when a column lookup or an enum conversion fails.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Indexes are resolved by column name, not by position, so SELECT * stays correct if the
        // table's columns are reordered; a missing column throws.
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfAssistanceId: Int = getColumnIndexOrThrow(_stmt, "assistanceId")
        val _columnIndexOfFeature: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _result: ThreadEntity?
        if (_stmt.step()) {
          val _tmpThreadId: String
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpAssistanceId: String
          _tmpAssistanceId = _stmt.getText(_columnIndexOfAssistanceId)
          val _tmpFeature: ThreadBaseFeature
          // Stored feature text that the converter does not know throws IllegalArgumentException,
          // which fails the whole lookup.
          _tmpFeature = __ThreadBaseFeature_stringToEnum(_stmt.getText(_columnIndexOfFeature))
          _result = ThreadEntity(_tmpThreadId,_tmpTitle,_tmpCreatedDate,_tmpAssistanceId,_tmpFeature)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllMessages(threadId: String): Flow<List<ThreadMessageEntity>> {
    val _sql: String = "SELECT * FROM ThreadMessageEntity where threadId = ?"
    // The Flow runs the query again on every change to the ThreadMessageEntity table, including
    // changes to other threads' messages, and emits a fresh list each time. The query has no ORDER
    // BY, so rows come in no guaranteed order.
    return createFlow(__db, false, arrayOf("ThreadMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threadId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _result: MutableList<ThreadMessageEntity> = mutableListOf()
        // When no rows match, the Flow emits an empty list, never null.
        while (_stmt.step()) {
          val _item: ThreadMessageEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpThreadId_1: String
          _tmpThreadId_1 = _stmt.getText(_columnIndexOfThreadId)
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpLocalStoredFile: LocalStoredFile?
          if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfMimeType)) {
            _tmpLocalStoredFile = null
          } else {
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpMimeType: String
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
            _tmpLocalStoredFile = LocalStoredFile(_tmpName,_tmpMimeType)
          }
          _item =
              ThreadMessageEntity(_tmpId,_tmpText,_tmpCreatedDate,_tmpRole,_tmpThreadId_1,_tmpHidden,_tmpStatus,_tmpLocalStoredFile)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllChats(): Flow<List<ThreadEntity>> {
    // Returns every thread, unfiltered and in no set order; the Flow emits again on any change to
    // the ThreadEntity table.
    val _sql: String = "SELECT * FROM ThreadEntity "
    return createFlow(__db, false, arrayOf("ThreadEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfAssistanceId: Int = getColumnIndexOrThrow(_stmt, "assistanceId")
        val _columnIndexOfFeature: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _result: MutableList<ThreadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ThreadEntity
          val _tmpThreadId: String
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpAssistanceId: String
          _tmpAssistanceId = _stmt.getText(_columnIndexOfAssistanceId)
          val _tmpFeature: ThreadBaseFeature
          _tmpFeature = __ThreadBaseFeature_stringToEnum(_stmt.getText(_columnIndexOfFeature))
          _item = ThreadEntity(_tmpThreadId,_tmpTitle,_tmpCreatedDate,_tmpAssistanceId,_tmpFeature)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllChatsByFeature(feature: ThreadBaseFeature): Flow<List<ThreadEntity>> {
    val _sql: String = "SELECT * FROM ThreadEntity where feature = ? "
    return createFlow(__db, false, arrayOf("ThreadEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is encoded with the same converter the insert adapter uses, so the WHERE
        // clause matches the stored text exactly, for example PDF_SUMMARIZE.
        _stmt.bindText(_argIndex, __ThreadBaseFeature_enumToString(feature))
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfAssistanceId: Int = getColumnIndexOrThrow(_stmt, "assistanceId")
        val _columnIndexOfFeature: Int = getColumnIndexOrThrow(_stmt, "feature")
        val _result: MutableList<ThreadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ThreadEntity
          val _tmpThreadId: String
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpAssistanceId: String
          _tmpAssistanceId = _stmt.getText(_columnIndexOfAssistanceId)
          val _tmpFeature: ThreadBaseFeature
          _tmpFeature = __ThreadBaseFeature_stringToEnum(_stmt.getText(_columnIndexOfFeature))
          _item = ThreadEntity(_tmpThreadId,_tmpTitle,_tmpCreatedDate,_tmpAssistanceId,_tmpFeature)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllMessagesForChat(threadId: String): Flow<List<ThreadMessageEntity>> {
    val _sql: String =
        "SELECT * FROM ThreadMessageEntity where threadId = ? order by createdDate"
    // Uses the same row mapping as getAllMessages but sorts by createdDate ascending. SQL does not
    // define an order for messages with equal createdDate.
    return createFlow(__db, false, arrayOf("ThreadMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threadId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _result: MutableList<ThreadMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ThreadMessageEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpThreadId_1: String
          _tmpThreadId_1 = _stmt.getText(_columnIndexOfThreadId)
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpLocalStoredFile: LocalStoredFile?
          if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfMimeType)) {
            _tmpLocalStoredFile = null
          } else {
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpMimeType: String
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
            _tmpLocalStoredFile = LocalStoredFile(_tmpName,_tmpMimeType)
          }
          _item =
              ThreadMessageEntity(_tmpId,_tmpText,_tmpCreatedDate,_tmpRole,_tmpThreadId_1,_tmpHidden,_tmpStatus,_tmpLocalStoredFile)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes a one-shot snapshot with the same query and ordering as getAllMessagesForChat, for
   * callers that need the list once rather than observing it.
   */
  public override suspend fun getAllMessagesForChatSync(threadId: String):
      List<ThreadMessageEntity> {
    val _sql: String =
        "SELECT * FROM ThreadMessageEntity where threadId = ? order by createdDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threadId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _result: MutableList<ThreadMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ThreadMessageEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpThreadId_1: String
          _tmpThreadId_1 = _stmt.getText(_columnIndexOfThreadId)
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpLocalStoredFile: LocalStoredFile?
          if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfMimeType)) {
            _tmpLocalStoredFile = null
          } else {
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpMimeType: String
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
            _tmpLocalStoredFile = LocalStoredFile(_tmpName,_tmpMimeType)
          }
          _item =
              ThreadMessageEntity(_tmpId,_tmpText,_tmpCreatedDate,_tmpRole,_tmpThreadId_1,_tmpHidden,_tmpStatus,_tmpLocalStoredFile)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the message with this id. When no row matches, the statement changes nothing and
   * raises no error.
   */
  public override suspend fun deleteMessage(id: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE  FROM ThreadMessageEntity where id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // step() executes the statement; a DELETE yields no rows, so its return value is ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The status text is bound at index 1 for SET and the id at index 2 for WHERE. An id that
   * matches no row leaves the table unchanged without an error.
   */
  public override suspend fun updateMessageStatus(sendingStatus: SendingStatus, id: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE ThreadMessageEntity SET status = ? where id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, __SendingStatus_enumToString(sendingStatus))
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Each enum-to-string converter writes the constant's exact name. The when has no else branch,
   * so adding an enum constant breaks compilation until it gets a mapping here.
   */
  private fun __ThreadBaseFeature_enumToString(_value: ThreadBaseFeature): String = when (_value) {
    ThreadBaseFeature.PDF_SUMMARIZE -> "PDF_SUMMARIZE"
  }

  private fun __Role_enumToString(_value: Role): String = when (_value) {
    Role.USER -> "USER"
    Role.SYSTEM -> "SYSTEM"
    Role.ASSISTANT -> "ASSISTANT"
  }

  private fun __SendingStatus_enumToString(_value: SendingStatus): String = when (_value) {
    SendingStatus.SENDING -> "SENDING"
    SendingStatus.SEND -> "SEND"
    SendingStatus.ERROR -> "ERROR"
    SendingStatus.FILE_SENDING -> "FILE_SENDING"
  }

  /**
   * Each string-to-enum converter is the inverse of its enumToString partner and must list the
   * same texts. Any other stored text, such as a renamed constant's old name, throws
   * IllegalArgumentException while the row is being mapped.
   */
  private fun __ThreadBaseFeature_stringToEnum(_value: String): ThreadBaseFeature = when (_value) {
    "PDF_SUMMARIZE" -> ThreadBaseFeature.PDF_SUMMARIZE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __Role_stringToEnum(_value: String): Role = when (_value) {
    "USER" -> Role.USER
    "SYSTEM" -> Role.SYSTEM
    "ASSISTANT" -> Role.ASSISTANT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __SendingStatus_stringToEnum(_value: String): SendingStatus = when (_value) {
    "SENDING" -> SendingStatus.SENDING
    "SEND" -> SendingStatus.SEND
    "ERROR" -> SendingStatus.ERROR
    "FILE_SENDING" -> SendingStatus.FILE_SENDING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list because no query here depends on a type converter class; the private
     * functions above handle the enums.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
