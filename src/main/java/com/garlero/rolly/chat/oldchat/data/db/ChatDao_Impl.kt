/*
 * Implements ChatDao on top of a Room database, storing chats and chat messages and reading them
 * back as entity objects. Writes go through three statement adapters built once in init: two
 * insert adapters (chats and messages) and one update adapter (messages), each binding entity
 * fields into positional SQL parameters. Each read prepares a statement, binds its arguments,
 * looks up column positions by name, steps through the rows to rebuild entities, and closes the
 * statement in finally. Enums are stored as their constant names in text columns and converted by
 * the private when-mappers at the bottom, while the hidden flag is stored as 0 or 1. One-shot
 * calls run through performSuspending, and Flow-returning queries use createFlow, which re-runs
 * the query and emits a fresh result whenever one of the listed tables changes.
 */
package com.garlero.rolly.chat.oldchat.data.db

import androidx.room.AmbiguousColumnResolver
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds the database plus the prepared write adapters, and every method takes its connection from
 * that database rather than keeping one open between calls.
 */
internal class ChatDao_Impl(
  __db: RoomDatabase,
) : ChatDao {
  /**
   * The database passed to every performSuspending and createFlow call, which supplies connections
   * and drives change notification for the Flow queries.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for ChatEntity, used by insertChat to write one row and return its row id.
   */
  private val __insertAdapterOfChatEntity: EntityInsertAdapter<ChatEntity>

  /**
   * Insert adapter for ChatMessageEntity, shared by insertChatMessage for one row and
   * insertChatMessages for a list.
   */
  private val __insertAdapterOfChatMessageEntity: EntityInsertAdapter<ChatMessageEntity>

  /**
   * Update adapter for ChatMessageEntity, which finds the row by id and overwrites every column
   * with the entity's values.
   */
  private val __updateAdapterOfChatMessageEntity: EntityDeleteOrUpdateAdapter<ChatMessageEntity>
  /**
   * All four fields are vals that are assigned exactly once here, so the adapters exist before any
   * DAO method can run.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfChatEntity = object : EntityInsertAdapter<ChatEntity>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so an unsaved chat with id 0 gets its key
      // from the table instead of being stored as 0. Because of OR REPLACE, a row that clashes
      // with an existing one replaces it rather than failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ChatEntity` (`id`,`title`,`createdDate`,`chatFeature`) VALUES (nullif(?, 0),?,?,?)"

      // Parameter positions 1 to 4 must stay in the same order as the column list in the query
      // above, because binding goes by position and not by name.
      protected override fun bind(statement: SQLiteStatement, entity: ChatEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.createdDate)
        // The feature is stored as its constant name, for example PHOTO_RECOGNITION, and the read
        // paths depend on that exact text when they convert it back.
        statement.bindText(4, __CompletionBasedChatFeature_enumToString(entity.chatFeature))
      }
    }
    this.__insertAdapterOfChatMessageEntity = object : EntityInsertAdapter<ChatMessageEntity>() {
      // Same id rule as the chat insert: an id of 0 becomes NULL so the table assigns a key, and
      // OR REPLACE overwrites a clashing row. The ten parameters follow the column order written
      // in the query.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ChatMessageEntity` (`id`,`text`,`customText`,`createdDate`,`role`,`chatId`,`tokens`,`status`,`hidden`,`imagePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.text)
        // customText is the nullable column here, so it needs an explicit bindNull instead of
        // bindText, and the read paths check isNull before calling getText.
        val _tmpCustomText: String? = entity.customText
        if (_tmpCustomText == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCustomText)
        }
        statement.bindLong(4, entity.createdDate)
        // Role and status are written as constant names (for example ASSISTANT, FILE_SENDING),
        // matching the exact strings the stringToEnum mappers accept on the way back.
        statement.bindText(5, __Role_enumToString(entity.role))
        statement.bindLong(6, entity.chatId.toLong())
        statement.bindLong(7, entity.tokens.toLong())
        statement.bindText(8, __SendingStatus_enumToString(entity.status))
        // The Boolean is stored as 1 or 0, and the reads treat any nonzero value as true.
        val _tmp: Int = if (entity.hidden) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        // imagePath is nullable as well, and an absent image is stored as SQL NULL rather than as
        // empty text.
        val _tmpImagePath: String? = entity.imagePath
        if (_tmpImagePath == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpImagePath)
        }
      }
    }
    this.__updateAdapterOfChatMessageEntity = object : EntityDeleteOrUpdateAdapter<ChatMessageEntity>() {
      // Parameters 1 to 10 set the columns and parameter 11 picks the row. OR ABORT means a
      // constraint violation stops this statement and throws. If no row has that id, nothing
      // changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ChatMessageEntity` SET `id` = ?,`text` = ?,`customText` = ?,`createdDate` = ?,`role` = ?,`chatId` = ?,`tokens` = ?,`status` = ?,`hidden` = ?,`imagePath` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.text)
        val _tmpCustomText: String? = entity.customText
        if (_tmpCustomText == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCustomText)
        }
        statement.bindLong(4, entity.createdDate)
        statement.bindText(5, __Role_enumToString(entity.role))
        statement.bindLong(6, entity.chatId.toLong())
        statement.bindLong(7, entity.tokens.toLong())
        statement.bindText(8, __SendingStatus_enumToString(entity.status))
        val _tmp: Int = if (entity.hidden) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmpImagePath: String? = entity.imagePath
        if (_tmpImagePath == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpImagePath)
        }
        // The WHERE key uses the same entity.id that was bound to parameter 1, so the row keeps
        // its id and only the other columns change.
        statement.bindLong(11, entity.id.toLong())
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id SQLite reports for the insert. For
   * example, a chat passed with id 0 comes back with the key the table gave it, which callers can
   * then use as chatId for messages.
   */
  public override suspend fun insertChat(chat: ChatEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfChatEntity.insertAndReturnId(_connection, chat)
    _result
  }

  /**
   * Same flow as insertChat but for one message; the returned row id is the stored message's key.
   */
  public override suspend fun insertChatMessage(chatMessageEntity: ChatMessageEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfChatMessageEntity.insertAndReturnId(_connection, chatMessageEntity)
    _result
  }

  /**
   * Inserts the whole list inside one transaction with the shared adapter, so a throwing row rolls
   * back the rows already written in this call. An empty list writes nothing.
   */
  public override suspend fun insertChatMessages(chatMessages: List<ChatMessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatMessageEntity.insert(_connection, chatMessages)
  }

  /**
   * The updated-row count from handle is dropped, so callers cannot tell whether a message with
   * that id existed.
   */
  public override suspend fun updateChatMessage(chatMessageEntity: ChatMessageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfChatMessageEntity.handle(_connection, chatMessageEntity)
  }

  /**
   * Updates each message in the list within one transaction and drops the combined row count;
   * entries whose id matches no row are silently skipped.
   */
  public override suspend fun updateChatMessages(chatMessages: List<ChatMessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfChatMessageEntity.handleMultiple(_connection, chatMessages)
  }

  /**
   * Runs read-only without a transaction. It returns the chat whose id matches, or null when no
   * row matches.
   */
  public override suspend fun getChatById(id: Int): ChatEntity? {
    val _sql: String = "SELECT * FROM ChatEntity WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Columns are found by name in the SELECT * result, so the table's column order does not
        // matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfChatFeature: Int = getColumnIndexOrThrow(_stmt, "chatFeature")
        val _result: ChatEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // SQLite returns integers as Long, and they are narrowed to Int here to match the
          // entity's id type.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpChatFeature: CompletionBasedChatFeature
          // Text that matches no CompletionBasedChatFeature constant throws
          // IllegalArgumentException out of this call.
          _tmpChatFeature = __CompletionBasedChatFeature_stringToEnum(_stmt.getText(_columnIndexOfChatFeature))
          _result = ChatEntity(_tmpId,_tmpTitle,_tmpCreatedDate,_tmpChatFeature)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs the query on collection and again whenever ChatMessageEntity changes,
   * emitting a new full list each time. The query has no ORDER BY, so row order is whatever SQLite
   * returns.
   */
  public override fun getAllMessages(chatId: Int): Flow<List<ChatMessageEntity>> {
    val _sql: String = "SELECT * FROM ChatMessageEntity where chatId = ?"
    // The table array decides which writes trigger a re-query; changes to ChatEntity alone do not
    // re-emit this Flow.
    return createFlow(__db, false, arrayOf("ChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        // A chat with no messages yields an empty list rather than null.
        val _result: MutableList<ChatMessageEntity> = mutableListOf<ChatMessageEntity>()
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          // Any nonzero stored value reads back as true, so both 1 and 2 mean hidden.
          _tmpHidden = _tmp != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of every chat, re-queried whenever ChatEntity changes; chats come back in SQLite's
   * unspecified order because there is no ORDER BY.
   */
  public override fun getAllChats(): Flow<List<ChatEntity>> {
    val _sql: String = "SELECT * FROM ChatEntity "
    return createFlow(__db, false, arrayOf("ChatEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfChatFeature: Int = getColumnIndexOrThrow(_stmt, "chatFeature")
        // An empty table emits an empty list.
        val _result: MutableList<ChatEntity> = mutableListOf<ChatEntity>()
        while (_stmt.step()) {
          val _item: ChatEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpChatFeature: CompletionBasedChatFeature
          _tmpChatFeature = __CompletionBasedChatFeature_stringToEnum(_stmt.getText(_columnIndexOfChatFeature))
          _item = ChatEntity(_tmpId,_tmpTitle,_tmpCreatedDate,_tmpChatFeature)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot, read-only counterpart to getAllMessages, ordered by createdDate ascending.
   * Messages with equal createdDate have no defined relative order.
   */
  public override suspend fun getAllMessagesForChat(chatId: Int): List<ChatMessageEntity> {
    val _sql: String = "SELECT * FROM ChatMessageEntity where chatId = ? order by createdDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<ChatMessageEntity> = mutableListOf<ChatMessageEntity>()
        // Each row becomes one ChatMessageEntity in query order, so the list stays oldest-first as
        // returned by the ORDER BY.
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the chat's messages created at or before date whose status differs from the given one,
   * oldest first. For example, with date 1000 and status ERROR, a SEND message at 1000 is
   * included, a SEND message at 1001 is not, and an ERROR message at 500 is not.
   */
  public override suspend fun getAllMessagesForChatTillDate(
    chatId: Int,
    date: Long,
    status: SendingStatus,
  ): List<ChatMessageEntity> {
    // The bound in createdDate <= ? is inclusive, and status != ? leaves out exactly one status
    // value per call.
    val _sql: String = "SELECT * FROM ChatMessageEntity where chatId = ? AND createdDate <= ? AND status != ? order by createdDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, date)
        _argIndex = 3
        // The status is bound as its constant name so that it compares equal to the stored text.
        _stmt.bindText(_argIndex, __SendingStatus_enumToString(status))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<ChatMessageEntity> = mutableListOf<ChatMessageEntity>()
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes the chatId of the single newest message across all chats. Returns null when there are no
   * messages, and also when that row's chatId is NULL.
   */
  public override suspend fun getLastUsedChatId(): Int? {
    // Only one column is selected, so the read below uses position 0 instead of a name lookup.
    val _sql: String = "SELECT chatId FROM ChatMessageEntity order by createdDate DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the oldest message in the chat that has the given status and role, or null when there
   * is none. For example, passing a sending status and USER yields the earliest user message still
   * in that status.
   */
  public override suspend fun getFirstNotSendMessage(
    chatId: Int,
    sendingStatus: SendingStatus,
    role: Role,
  ): ChatMessageEntity? {
    // LIMIT 1 after ORDER BY createdDate keeps only the earliest matching row; ties on createdDate
    // are broken by SQLite's own order.
    val _sql: String = "SELECT * FROM ChatMessageEntity where chatId = ? AND status = ? AND role = ? order by createdDate LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, __SendingStatus_enumToString(sendingStatus))
        _argIndex = 3
        _stmt.bindText(_argIndex, __Role_enumToString(role))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: ChatMessageEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          // Named _tmpRole_1 so that it does not clash with the role parameter bound above.
          val _tmpRole_1: Role
          _tmpRole_1 = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _result = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole_1,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists messages from every chat whose token count is exactly 0; negative counts do not match.
   */
  public override suspend fun getMessagesWithoutTokens(): List<ChatMessageEntity> {
    val _sql: String = "SELECT * FROM ChatMessageEntity where tokens = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCustomText: Int = getColumnIndexOrThrow(_stmt, "customText")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfTokens: Int = getColumnIndexOrThrow(_stmt, "tokens")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<ChatMessageEntity> = mutableListOf<ChatMessageEntity>()
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCustomText: String?
          if (_stmt.isNull(_columnIndexOfCustomText)) {
            _tmpCustomText = null
          } else {
            _tmpCustomText = _stmt.getText(_columnIndexOfCustomText)
          }
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpRole: Role
          _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndexOfRole))
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpTokens: Int
          _tmpTokens = _stmt.getLong(_columnIndexOfTokens).toInt()
          val _tmpStatus: SendingStatus
          _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item = ChatMessageEntity(_tmpId,_tmpText,_tmpCustomText,_tmpCreatedDate,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that maps each chat to one message with the given role, picked as the earliest
   * by createdDate. In SQLite, when min() is the only aggregate, the bare columns come from the
   * row holding that minimum. Chats with no message of that role are left out by the inner join.
   * The Flow re-runs when either table changes.
   */
  public override fun chatsWithFirstMessage(role: Role): Flow<Map<ChatEntity, ChatMessageEntity>> {
    val _sql: String = "SELECT *, min(ChatMessageEntity.createdDate) FROM ChatEntity JOIN ChatMessageEntity ON chatentity.id = ChatMessageEntity.chatId where ChatMessageEntity.role = ? group by ChatEntity.id"
    return createFlow(__db, false, arrayOf("ChatEntity","ChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __Role_enumToString(role))
        // Both tables have id and createdDate columns, so the expected names are listed per
        // entity. This lets the resolver tell the two occurrences apart in the joined result. The
        // extra min() result column matches neither list and is ignored.
        val _columnNamesArray: Array<Array<String>> = arrayOf(
          arrayOf("id", "title", "createdDate", "chatFeature"),
          arrayOf("id", "createdDate", "text", "customText", "role", "chatId", "tokens", "status", "hidden", "imagePath")
        )
        // _columnIndices[0] holds the chat positions and _columnIndices[1] the message positions,
        // each in the order of the name arrays above. The message array puts createdDate second,
        // so [1][1] is createdDate and [1][2] is text, which differs from the constructor order.
        val _columnIndices: Array<IntArray> = AmbiguousColumnResolver.resolve(_stmt.getColumnNames(), _columnNamesArray)
        val _resultMap: MutableMap<ChatEntity, ChatMessageEntity> = mutableMapOf<ChatEntity, ChatMessageEntity>()
        while (_stmt.step()) {
          val _key: ChatEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndices[0][0]).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndices[0][1])
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndices[0][2])
          val _tmpChatFeature: CompletionBasedChatFeature
          _tmpChatFeature = __CompletionBasedChatFeature_stringToEnum(_stmt.getText(_columnIndices[0][3]))
          _key = ChatEntity(_tmpId,_tmpTitle,_tmpCreatedDate,_tmpChatFeature)
          val _value: ChatMessageEntity
          // If every message column in a row is NULL, error() throws IllegalStateException,
          // because the map's value type cannot hold a missing message.
          if (_stmt.isNull(_columnIndices[1][0]) && _stmt.isNull(_columnIndices[1][1]) && _stmt.isNull(_columnIndices[1][2]) && _stmt.isNull(_columnIndices[1][3]) && _stmt.isNull(_columnIndices[1][4]) && _stmt.isNull(_columnIndices[1][5]) && _stmt.isNull(_columnIndices[1][6]) && _stmt.isNull(_columnIndices[1][7]) && _stmt.isNull(_columnIndices[1][8]) && _stmt.isNull(_columnIndices[1][9])) {
            _value = error("The column(s) of the map value object of type 'ChatMessageEntity' are NULL but the map's value type argument expect it to be NON-NULL")
          } else {
            val _tmpId_1: Int
            _tmpId_1 = _stmt.getLong(_columnIndices[1][0]).toInt()
            val _tmpCreatedDate_1: Long
            _tmpCreatedDate_1 = _stmt.getLong(_columnIndices[1][1])
            val _tmpText: String
            _tmpText = _stmt.getText(_columnIndices[1][2])
            val _tmpCustomText: String?
            if (_stmt.isNull(_columnIndices[1][3])) {
              _tmpCustomText = null
            } else {
              _tmpCustomText = _stmt.getText(_columnIndices[1][3])
            }
            val _tmpRole_1: Role
            _tmpRole_1 = __Role_stringToEnum(_stmt.getText(_columnIndices[1][4]))
            val _tmpChatId: Int
            _tmpChatId = _stmt.getLong(_columnIndices[1][5]).toInt()
            val _tmpTokens: Int
            _tmpTokens = _stmt.getLong(_columnIndices[1][6]).toInt()
            val _tmpStatus: SendingStatus
            _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndices[1][7]))
            val _tmpHidden: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndices[1][8]).toInt()
            _tmpHidden = _tmp != 0
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndices[1][9])) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndices[1][9])
            }
            _value = ChatMessageEntity(_tmpId_1,_tmpText,_tmpCustomText,_tmpCreatedDate_1,_tmpRole_1,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          }
          // Only the first value stored for a key is kept, and later rows with an equal ChatEntity
          // key are dropped. mutableMapOf keeps insertion order, so the map iterates in row order.
          if (!_resultMap.containsKey(_key)) {
            _resultMap.put(_key, _value)
          }
        }
        _resultMap
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow mapping each chat to one of its messages whose text contains searchQuery as a
   * substring; chats with no match are absent. With no aggregate in the query, SQLite picks which
   * matching message represents each grouped chat. The Flow re-runs when either table changes.
   */
  public override fun searchChatsByMessage(searchQuery: String, role: Role): Flow<Map<ChatEntity,
      ChatMessageEntity>> {
    // Because the argument is spliced between % wildcards, an empty searchQuery matches every
    // message, and any % or _ inside it also acts as a wildcard. SQLite's LIKE ignores case only
    // for ASCII letters by default.
    val _sql: String = "SELECT * FROM ChatEntity JOIN ChatMessageEntity ON chatentity.id = ChatMessageEntity.chatId where ChatMessageEntity.text  LIKE '%' || ? || '%' group by ChatEntity.id"
    return createFlow(__db, false, arrayOf("ChatEntity","ChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, searchQuery)
        val _columnNamesArray: Array<Array<String>> = arrayOf(
          arrayOf("id", "title", "createdDate", "chatFeature"),
          arrayOf("id", "createdDate", "text", "customText", "role", "chatId", "tokens", "status", "hidden", "imagePath")
        )
        // Same column resolution as chatsWithFirstMessage: [0] gives the chat positions and [1]
        // the message positions, with createdDate at [1][1] and text at [1][2].
        val _columnIndices: Array<IntArray> = AmbiguousColumnResolver.resolve(_stmt.getColumnNames(), _columnNamesArray)
        val _resultMap: MutableMap<ChatEntity, ChatMessageEntity> = mutableMapOf<ChatEntity, ChatMessageEntity>()
        while (_stmt.step()) {
          val _key: ChatEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndices[0][0]).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndices[0][1])
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndices[0][2])
          val _tmpChatFeature: CompletionBasedChatFeature
          _tmpChatFeature = __CompletionBasedChatFeature_stringToEnum(_stmt.getText(_columnIndices[0][3]))
          _key = ChatEntity(_tmpId,_tmpTitle,_tmpCreatedDate,_tmpChatFeature)
          val _value: ChatMessageEntity
          // A row whose message columns are all NULL throws IllegalStateException instead of
          // producing a map entry.
          if (_stmt.isNull(_columnIndices[1][0]) && _stmt.isNull(_columnIndices[1][1]) && _stmt.isNull(_columnIndices[1][2]) && _stmt.isNull(_columnIndices[1][3]) && _stmt.isNull(_columnIndices[1][4]) && _stmt.isNull(_columnIndices[1][5]) && _stmt.isNull(_columnIndices[1][6]) && _stmt.isNull(_columnIndices[1][7]) && _stmt.isNull(_columnIndices[1][8]) && _stmt.isNull(_columnIndices[1][9])) {
            _value = error("The column(s) of the map value object of type 'ChatMessageEntity' are NULL but the map's value type argument expect it to be NON-NULL")
          } else {
            val _tmpId_1: Int
            _tmpId_1 = _stmt.getLong(_columnIndices[1][0]).toInt()
            val _tmpCreatedDate_1: Long
            _tmpCreatedDate_1 = _stmt.getLong(_columnIndices[1][1])
            val _tmpText: String
            _tmpText = _stmt.getText(_columnIndices[1][2])
            val _tmpCustomText: String?
            if (_stmt.isNull(_columnIndices[1][3])) {
              _tmpCustomText = null
            } else {
              _tmpCustomText = _stmt.getText(_columnIndices[1][3])
            }
            val _tmpRole: Role
            _tmpRole = __Role_stringToEnum(_stmt.getText(_columnIndices[1][4]))
            val _tmpChatId: Int
            _tmpChatId = _stmt.getLong(_columnIndices[1][5]).toInt()
            val _tmpTokens: Int
            _tmpTokens = _stmt.getLong(_columnIndices[1][6]).toInt()
            val _tmpStatus: SendingStatus
            _tmpStatus = __SendingStatus_stringToEnum(_stmt.getText(_columnIndices[1][7]))
            val _tmpHidden: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndices[1][8]).toInt()
            _tmpHidden = _tmp != 0
            val _tmpImagePath: String?
            if (_stmt.isNull(_columnIndices[1][9])) {
              _tmpImagePath = null
            } else {
              _tmpImagePath = _stmt.getText(_columnIndices[1][9])
            }
            _value = ChatMessageEntity(_tmpId_1,_tmpText,_tmpCustomText,_tmpCreatedDate_1,_tmpRole,_tmpChatId,_tmpTokens,_tmpStatus,_tmpHidden,_tmpImagePath)
          }
          // The first value for each chat key wins; later rows with an equal key are ignored.
          if (!_resultMap.containsKey(_key)) {
            _resultMap.put(_key, _value)
          }
        }
        _resultMap
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the ChatEntity row with this id inside a write transaction. The chat's messages are
   * cleared separately by deleteMessagesForChat, and an id with no row deletes nothing without
   * error.
   */
  public override suspend fun deleteChat(chatId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE  FROM ChatEntity where id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId.toLong())
      // A single step runs the DELETE, and the changed-row count is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every message whose chatId matches, inside a write transaction; a chat with no
   * messages leaves the table unchanged.
   */
  public override suspend fun deleteMessagesForChat(chatId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE  FROM ChatMessageEntity where chatId =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps each constant to its own name. Because the when has no else branch, adding a constant to
   * the enum stops this from compiling until a mapping is added.
   */
  private fun __CompletionBasedChatFeature_enumToString(_value: CompletionBasedChatFeature): String = when (_value) {
    CompletionBasedChatFeature.COMMON_TEXT_CHAT -> "COMMON_TEXT_CHAT"
    CompletionBasedChatFeature.PHOTO_RECOGNITION -> "PHOTO_RECOGNITION"
    CompletionBasedChatFeature.SEARCH -> "SEARCH"
  }

  /**
   * Produces the text stored in the role column and bound into the role filters of
   * getFirstNotSendMessage and chatsWithFirstMessage.
   */
  private fun __Role_enumToString(_value: Role): String = when (_value) {
    Role.USER -> "USER"
    Role.SYSTEM -> "SYSTEM"
    Role.ASSISTANT -> "ASSISTANT"
  }

  /**
   * Produces the stored status text, and also the value bound into the status comparisons of
   * getAllMessagesForChatTillDate and getFirstNotSendMessage.
   */
  private fun __SendingStatus_enumToString(_value: SendingStatus): String = when (_value) {
    SendingStatus.SENDING -> "SENDING"
    SendingStatus.SEND -> "SEND"
    SendingStatus.ERROR -> "ERROR"
    SendingStatus.FILE_SENDING -> "FILE_SENDING"
  }

  /**
   * The match is exact and case-sensitive, so stored text such as search throws
   * IllegalArgumentException. Inside a Flow query that exception reaches the collector.
   */
  private fun __CompletionBasedChatFeature_stringToEnum(_value: String): CompletionBasedChatFeature = when (_value) {
    "COMMON_TEXT_CHAT" -> CompletionBasedChatFeature.COMMON_TEXT_CHAT
    "SEARCH" -> CompletionBasedChatFeature.SEARCH
    "PHOTO_RECOGNITION" -> CompletionBasedChatFeature.PHOTO_RECOGNITION
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reverses __Role_enumToString, and any other stored text throws IllegalArgumentException during
   * row mapping.
   */
  private fun __Role_stringToEnum(_value: String): Role = when (_value) {
    "USER" -> Role.USER
    "ASSISTANT" -> Role.ASSISTANT
    "SYSTEM" -> Role.SYSTEM
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reverses __SendingStatus_enumToString; the four accepted strings must stay identical to the
   * ones written by that function.
   */
  private fun __SendingStatus_stringToEnum(_value: String): SendingStatus = when (_value) {
    "SENDING" -> SendingStatus.SENDING
    "SEND" -> SendingStatus.SEND
    "ERROR" -> SendingStatus.ERROR
    "FILE_SENDING" -> SendingStatus.FILE_SENDING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reports that this DAO needs no type converter classes, since enum and Boolean columns are
   * handled by the private mappers above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
