/*
 * Persists chat messages for image-generation requests in the SQLite table SDChatMessageEntity and
 * reads them back as SDChatMessageEntity objects through the Room runtime. Writes go through a
 * single insert adapter or short UPDATE/DELETE statements, each run inside a suspending
 * transaction. Reads either return one result from a suspending call or a Flow that Room
 * re-queries whenever the SDChatMessageEntity table changes. Each row stores the nested
 * GenerationParams and Status objects as flat columns, and enums are stored by name. The private
 * enum/string helpers at the bottom convert in both directions, so the write and read paths must
 * stay in step.
 */
package com.garlero.stableai.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.garlero.stableai.db.entity.GenerationParams
import com.garlero.stableai.db.entity.RequestType
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.SendingStatus
import com.garlero.stableai.db.entity.Status
import com.garlero.stableai.network.model.ImageStyle
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements the SDChatDao contract against one RoomDatabase, and holds no state beyond that
 * database and the prepared insert adapter. Every query method repeats the same row-to-entity
 * mapping, so a change to a column must be applied in the insert bind and in all four read
 * methods.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SDChatDao_Impl(
  __db: RoomDatabase,
) : SDChatDao {
  /**
   * Every statement in this class runs on a connection obtained from this database, either through
   * performSuspending or createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertChatMessage; it owns the INSERT SQL and the mapping
   * from entity fields to its 16 positional parameters.
   */
  private val __insertAdapterOfSDChatMessageEntity: EntityInsertAdapter<SDChatMessageEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSDChatMessageEntity = object : EntityInsertAdapter<SDChatMessageEntity>() {
      // OR REPLACE means an insert whose id already exists deletes the old row and writes the new
      // one instead of failing. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh
      // rowid; an entity built with id 0 is therefore always inserted as a new row.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SDChatMessageEntity` (`id`,`createdDate`,`isComplained`,`resultImagesUrls`,`requestType`,`originalText`,`translatedText`,`steps`,`imageStrength`,`style`,`aspectRatio`,`imageModelId`,`imagePresetId`,`numberOfImages`,`status`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes 1 to 16 must follow the column list in createQuery exactly; reordering
      // either side silently stores values in the wrong columns.
      override fun bind(statement: SQLiteStatement, entity: SDChatMessageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.createdDate)
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as
        // nonzero-means-true.
        val _tmp: Int = if (entity.isComplained) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.resultImagesUrls)
        // The nested GenerationParams has no table of its own; its ten fields are spread over
        // columns 5 through 14 of the same row.
        val _tmpSourceParams: GenerationParams = entity.sourceParams
        statement.bindText(5, __RequestType_enumToString(_tmpSourceParams.requestType))
        statement.bindText(6, _tmpSourceParams.originalText)
        statement.bindText(7, _tmpSourceParams.translatedText)
        // Nullable fields bind SQL NULL explicitly, so a missing value is stored as NULL rather
        // than as 0 or an empty string, and the read path checks isNull before converting.
        val _tmpSteps: Int? = _tmpSourceParams.steps
        if (_tmpSteps == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSteps.toLong())
        }
        val _tmpImageStrength: Float? = _tmpSourceParams.imageStrength
        if (_tmpImageStrength == null) {
          statement.bindNull(9)
        } else {
          // Float is widened to double for binding; reading it back with toFloat restores the same
          // float, for example 0.35f round-trips exactly.
          statement.bindDouble(9, _tmpImageStrength.toDouble())
        }
        val _tmpStyle: ImageStyle? = _tmpSourceParams.style
        if (_tmpStyle == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, __ImageStyle_enumToString(_tmpStyle))
        }
        // aspectRatio is non-nullable, so it is bound directly with no NULL branch, unlike
        // imageStrength above.
        statement.bindDouble(11, _tmpSourceParams.aspectRatio.toDouble())
        val _tmpImageModelId: String? = _tmpSourceParams.imageModelId
        if (_tmpImageModelId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpImageModelId)
        }
        val _tmpImagePresetId: String? = _tmpSourceParams.imagePresetId
        if (_tmpImagePresetId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpImagePresetId)
        }
        statement.bindLong(14, _tmpSourceParams.numberOfImages.toLong())
        // Status is flattened into the last two columns: the enum name goes in status and the
        // integer in progress.
        val _tmpStatus: Status = entity.status
        statement.bindText(15, __SendingStatus_enumToString(_tmpStatus.status))
        statement.bindLong(16, _tmpStatus.progress.toLong())
      }
    }
  }

  /**
   * Returns the rowid SQLite reports for the inserted row; for an entity with id 0 this is the
   * newly assigned id, otherwise it is the id that was given, including when an existing row was
   * replaced.
   */
  public override suspend fun insertChatMessage(chatMessageEntity: SDChatMessageEntity): Long {
    // The two flags request a writable connection and a transaction, so the insert either
    // completes or leaves the table unchanged.
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfSDChatMessageEntity.insertAndReturnId(_connection, chatMessageEntity)
      _result
    }
  }

  /**
   * Emits the whole table, newest createdDate first, and emits again each time Room reports a
   * change to SDChatMessageEntity.
   */
  public override fun getAllMessages(): Flow<List<SDChatMessageEntity>> {
    val _sql: String = "SELECT * FROM SDChatMessageEntity order by createdDate DESC"
    // The table-name array is what Room watches for invalidation; any write through the insert,
    // update or delete methods in this class triggers a fresh query and a new list.
    return createFlow(__db, false, arrayOf("SDChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally so it is released even when a column lookup or enum
      // conversion throws partway through.
      try {
        // Columns are found by name instead of position because SELECT * does not fix an order;
        // getColumnIndexOrThrow fails at once if the table lacks any expected column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfIsComplained: Int = getColumnIndexOrThrow(_stmt, "isComplained")
        val _columnIndexOfResultImagesUrls: Int = getColumnIndexOrThrow(_stmt, "resultImagesUrls")
        val _columnIndexOfRequestType: Int = getColumnIndexOrThrow(_stmt, "requestType")
        val _columnIndexOfOriginalText: Int = getColumnIndexOrThrow(_stmt, "originalText")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translatedText")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfImageStrength: Int = getColumnIndexOrThrow(_stmt, "imageStrength")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfAspectRatio: Int = getColumnIndexOrThrow(_stmt, "aspectRatio")
        val _columnIndexOfImageModelId: Int = getColumnIndexOrThrow(_stmt, "imageModelId")
        val _columnIndexOfImagePresetId: Int = getColumnIndexOrThrow(_stmt, "imagePresetId")
        val _columnIndexOfNumberOfImages: Int = getColumnIndexOrThrow(_stmt, "numberOfImages")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _result: MutableList<SDChatMessageEntity> = mutableListOf()
        // step advances one row per call and returns false after the last, so an empty table
        // produces an empty list, never null.
        while (_stmt.step()) {
          val _item: SDChatMessageEntity
          val _tmpId: Int
          // The id column is read as Long and narrowed with toInt, which keeps only the low 32
          // bits if a stored value ever exceeds Int range.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpIsComplained: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplained).toInt()
          // Any nonzero stored value, not only 1, reads back as true.
          _tmpIsComplained = _tmp != 0
          val _tmpResultImagesUrls: String
          _tmpResultImagesUrls = _stmt.getText(_columnIndexOfResultImagesUrls)
          val _tmpSourceParams: GenerationParams
          val _tmpRequestType: RequestType
          _tmpRequestType = __RequestType_stringToEnum(_stmt.getText(_columnIndexOfRequestType))
          val _tmpOriginalText: String
          _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
          val _tmpTranslatedText: String
          _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
          // Each nullable column is tested with isNull first, because getLong or getDouble on a
          // NULL column would yield 0 and lose the difference between absent and zero.
          val _tmpSteps: Int?
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmpSteps = null
          } else {
            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          }
          val _tmpImageStrength: Float?
          if (_stmt.isNull(_columnIndexOfImageStrength)) {
            _tmpImageStrength = null
          } else {
            _tmpImageStrength = _stmt.getDouble(_columnIndexOfImageStrength).toFloat()
          }
          val _tmpStyle: ImageStyle?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            // A style name that matches no ImageStyle constant makes __ImageStyle_stringToEnum
            // throw, which ends this query with an exception instead of skipping the row.
            _tmpStyle = __ImageStyle_stringToEnum(_stmt.getText(_columnIndexOfStyle))
          }
          val _tmpAspectRatio: Float
          _tmpAspectRatio = _stmt.getDouble(_columnIndexOfAspectRatio).toFloat()
          val _tmpImageModelId: String?
          if (_stmt.isNull(_columnIndexOfImageModelId)) {
            _tmpImageModelId = null
          } else {
            _tmpImageModelId = _stmt.getText(_columnIndexOfImageModelId)
          }
          val _tmpImagePresetId: String?
          if (_stmt.isNull(_columnIndexOfImagePresetId)) {
            _tmpImagePresetId = null
          } else {
            _tmpImagePresetId = _stmt.getText(_columnIndexOfImagePresetId)
          }
          val _tmpNumberOfImages: Int
          _tmpNumberOfImages = _stmt.getLong(_columnIndexOfNumberOfImages).toInt()
          // Arguments are positional, so their order must match the GenerationParams constructor,
          // not the column order of the table.
          _tmpSourceParams = GenerationParams(_tmpRequestType,_tmpOriginalText,_tmpTranslatedText,_tmpSteps,_tmpImageStrength,_tmpStyle,_tmpAspectRatio,_tmpImageModelId,_tmpImagePresetId,_tmpNumberOfImages)
          val _tmpStatus: Status
          val _tmpStatus_1: SendingStatus
          _tmpStatus_1 = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _tmpStatus = Status(_tmpStatus_1,_tmpProgress)
          // The entity constructor takes id, params, createdDate, status, isComplained and then
          // the URLs, an order that differs from the column order used in the insert.
          _item = SDChatMessageEntity(_tmpId,_tmpSourceParams,_tmpCreatedDate,_tmpStatus,_tmpIsComplained,_tmpResultImagesUrls)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters by exact request type and by substring of originalText, newest first, and re-emits on
   * every table change, like getAllMessages.
   */
  public override fun searchMessagesByText(requestType: RequestType, text: String):
      Flow<List<SDChatMessageEntity>> {
    // The pattern wraps text in % on both sides, so "cat" matches "a cat sits". SQLite LIKE
    // ignores ASCII case by default, there is no ESCAPE clause so % or _ inside text still act as
    // wildcards, and an empty text matches every row of that request type.
    val _sql: String =
        "SELECT * FROM SDChatMessageEntity WHERE SDChatMessageEntity.requestType = ? AND SDChatMessageEntity.originalText  LIKE '%' || ? || '%'  order by createdDate DESC"
    return createFlow(__db, false, arrayOf("SDChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter 1 is the request type's enum name and parameter 2 the search text, matching
        // the order of the two placeholders in the SQL.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __RequestType_enumToString(requestType))
        _argIndex = 2
        _stmt.bindText(_argIndex, text)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfIsComplained: Int = getColumnIndexOrThrow(_stmt, "isComplained")
        val _columnIndexOfResultImagesUrls: Int = getColumnIndexOrThrow(_stmt, "resultImagesUrls")
        val _columnIndexOfRequestType: Int = getColumnIndexOrThrow(_stmt, "requestType")
        val _columnIndexOfOriginalText: Int = getColumnIndexOrThrow(_stmt, "originalText")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translatedText")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfImageStrength: Int = getColumnIndexOrThrow(_stmt, "imageStrength")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfAspectRatio: Int = getColumnIndexOrThrow(_stmt, "aspectRatio")
        val _columnIndexOfImageModelId: Int = getColumnIndexOrThrow(_stmt, "imageModelId")
        val _columnIndexOfImagePresetId: Int = getColumnIndexOrThrow(_stmt, "imagePresetId")
        val _columnIndexOfNumberOfImages: Int = getColumnIndexOrThrow(_stmt, "numberOfImages")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _result: MutableList<SDChatMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SDChatMessageEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpIsComplained: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplained).toInt()
          _tmpIsComplained = _tmp != 0
          val _tmpResultImagesUrls: String
          _tmpResultImagesUrls = _stmt.getText(_columnIndexOfResultImagesUrls)
          val _tmpSourceParams: GenerationParams
          val _tmpRequestType: RequestType
          _tmpRequestType = __RequestType_stringToEnum(_stmt.getText(_columnIndexOfRequestType))
          val _tmpOriginalText: String
          _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
          val _tmpTranslatedText: String
          _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
          val _tmpSteps: Int?
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmpSteps = null
          } else {
            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          }
          val _tmpImageStrength: Float?
          if (_stmt.isNull(_columnIndexOfImageStrength)) {
            _tmpImageStrength = null
          } else {
            _tmpImageStrength = _stmt.getDouble(_columnIndexOfImageStrength).toFloat()
          }
          val _tmpStyle: ImageStyle?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = __ImageStyle_stringToEnum(_stmt.getText(_columnIndexOfStyle))
          }
          val _tmpAspectRatio: Float
          _tmpAspectRatio = _stmt.getDouble(_columnIndexOfAspectRatio).toFloat()
          val _tmpImageModelId: String?
          if (_stmt.isNull(_columnIndexOfImageModelId)) {
            _tmpImageModelId = null
          } else {
            _tmpImageModelId = _stmt.getText(_columnIndexOfImageModelId)
          }
          val _tmpImagePresetId: String?
          if (_stmt.isNull(_columnIndexOfImagePresetId)) {
            _tmpImagePresetId = null
          } else {
            _tmpImagePresetId = _stmt.getText(_columnIndexOfImagePresetId)
          }
          val _tmpNumberOfImages: Int
          _tmpNumberOfImages = _stmt.getLong(_columnIndexOfNumberOfImages).toInt()
          _tmpSourceParams = GenerationParams(_tmpRequestType,_tmpOriginalText,_tmpTranslatedText,_tmpSteps,_tmpImageStrength,_tmpStyle,_tmpAspectRatio,_tmpImageModelId,_tmpImagePresetId,_tmpNumberOfImages)
          val _tmpStatus: Status
          val _tmpStatus_1: SendingStatus
          _tmpStatus_1 = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _tmpStatus = Status(_tmpStatus_1,_tmpProgress)
          _item =
              SDChatMessageEntity(_tmpId,_tmpSourceParams,_tmpCreatedDate,_tmpStatus,_tmpIsComplained,_tmpResultImagesUrls)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the message with the given id, or null when no such row exists; because invalidation is
   * per table, it also re-emits after changes to unrelated rows.
   */
  public override fun getChatMessage(id: Int): Flow<SDChatMessageEntity?> {
    val _sql: String = "SELECT * FROM SDChatMessageEntity where id = ?"
    return createFlow(__db, false, arrayOf("SDChatMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfIsComplained: Int = getColumnIndexOrThrow(_stmt, "isComplained")
        val _columnIndexOfResultImagesUrls: Int = getColumnIndexOrThrow(_stmt, "resultImagesUrls")
        val _columnIndexOfRequestType: Int = getColumnIndexOrThrow(_stmt, "requestType")
        val _columnIndexOfOriginalText: Int = getColumnIndexOrThrow(_stmt, "originalText")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translatedText")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfImageStrength: Int = getColumnIndexOrThrow(_stmt, "imageStrength")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfAspectRatio: Int = getColumnIndexOrThrow(_stmt, "aspectRatio")
        val _columnIndexOfImageModelId: Int = getColumnIndexOrThrow(_stmt, "imageModelId")
        val _columnIndexOfImagePresetId: Int = getColumnIndexOrThrow(_stmt, "imagePresetId")
        val _columnIndexOfNumberOfImages: Int = getColumnIndexOrThrow(_stmt, "numberOfImages")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        // Only the first row is read; since id is looked up by equality, at most one row is
        // expected.
        val _result: SDChatMessageEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpIsComplained: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplained).toInt()
          _tmpIsComplained = _tmp != 0
          val _tmpResultImagesUrls: String
          _tmpResultImagesUrls = _stmt.getText(_columnIndexOfResultImagesUrls)
          val _tmpSourceParams: GenerationParams
          val _tmpRequestType: RequestType
          _tmpRequestType = __RequestType_stringToEnum(_stmt.getText(_columnIndexOfRequestType))
          val _tmpOriginalText: String
          _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
          val _tmpTranslatedText: String
          _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
          val _tmpSteps: Int?
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmpSteps = null
          } else {
            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          }
          val _tmpImageStrength: Float?
          if (_stmt.isNull(_columnIndexOfImageStrength)) {
            _tmpImageStrength = null
          } else {
            _tmpImageStrength = _stmt.getDouble(_columnIndexOfImageStrength).toFloat()
          }
          val _tmpStyle: ImageStyle?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = __ImageStyle_stringToEnum(_stmt.getText(_columnIndexOfStyle))
          }
          val _tmpAspectRatio: Float
          _tmpAspectRatio = _stmt.getDouble(_columnIndexOfAspectRatio).toFloat()
          val _tmpImageModelId: String?
          if (_stmt.isNull(_columnIndexOfImageModelId)) {
            _tmpImageModelId = null
          } else {
            _tmpImageModelId = _stmt.getText(_columnIndexOfImageModelId)
          }
          val _tmpImagePresetId: String?
          if (_stmt.isNull(_columnIndexOfImagePresetId)) {
            _tmpImagePresetId = null
          } else {
            _tmpImagePresetId = _stmt.getText(_columnIndexOfImagePresetId)
          }
          val _tmpNumberOfImages: Int
          _tmpNumberOfImages = _stmt.getLong(_columnIndexOfNumberOfImages).toInt()
          _tmpSourceParams = GenerationParams(_tmpRequestType,_tmpOriginalText,_tmpTranslatedText,_tmpSteps,_tmpImageStrength,_tmpStyle,_tmpAspectRatio,_tmpImageModelId,_tmpImagePresetId,_tmpNumberOfImages)
          val _tmpStatus: Status
          val _tmpStatus_1: SendingStatus
          _tmpStatus_1 = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _tmpStatus = Status(_tmpStatus_1,_tmpProgress)
          _result =
              SDChatMessageEntity(_tmpId,_tmpSourceParams,_tmpCreatedDate,_tmpStatus,_tmpIsComplained,_tmpResultImagesUrls)
        } else {
          // Emitting null rather than throwing lets a collector observe a message being deleted
          // while it is watched.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of getChatMessage for callers that need the current value inside a
   * coroutine without collecting a Flow.
   */
  public override suspend fun getChatMessageSync(id: Int): SDChatMessageEntity? {
    val _sql: String = "SELECT * FROM SDChatMessageEntity where id = ?"
    // Unlike the write methods, this asks for a read-only connection and no transaction, since a
    // single SELECT needs neither.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _columnIndexOfIsComplained: Int = getColumnIndexOrThrow(_stmt, "isComplained")
        val _columnIndexOfResultImagesUrls: Int = getColumnIndexOrThrow(_stmt, "resultImagesUrls")
        val _columnIndexOfRequestType: Int = getColumnIndexOrThrow(_stmt, "requestType")
        val _columnIndexOfOriginalText: Int = getColumnIndexOrThrow(_stmt, "originalText")
        val _columnIndexOfTranslatedText: Int = getColumnIndexOrThrow(_stmt, "translatedText")
        val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt, "steps")
        val _columnIndexOfImageStrength: Int = getColumnIndexOrThrow(_stmt, "imageStrength")
        val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
        val _columnIndexOfAspectRatio: Int = getColumnIndexOrThrow(_stmt, "aspectRatio")
        val _columnIndexOfImageModelId: Int = getColumnIndexOrThrow(_stmt, "imageModelId")
        val _columnIndexOfImagePresetId: Int = getColumnIndexOrThrow(_stmt, "imagePresetId")
        val _columnIndexOfNumberOfImages: Int = getColumnIndexOrThrow(_stmt, "numberOfImages")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _result: SDChatMessageEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          val _tmpIsComplained: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplained).toInt()
          _tmpIsComplained = _tmp != 0
          val _tmpResultImagesUrls: String
          _tmpResultImagesUrls = _stmt.getText(_columnIndexOfResultImagesUrls)
          val _tmpSourceParams: GenerationParams
          val _tmpRequestType: RequestType
          _tmpRequestType = __RequestType_stringToEnum(_stmt.getText(_columnIndexOfRequestType))
          val _tmpOriginalText: String
          _tmpOriginalText = _stmt.getText(_columnIndexOfOriginalText)
          val _tmpTranslatedText: String
          _tmpTranslatedText = _stmt.getText(_columnIndexOfTranslatedText)
          val _tmpSteps: Int?
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmpSteps = null
          } else {
            _tmpSteps = _stmt.getLong(_columnIndexOfSteps).toInt()
          }
          val _tmpImageStrength: Float?
          if (_stmt.isNull(_columnIndexOfImageStrength)) {
            _tmpImageStrength = null
          } else {
            _tmpImageStrength = _stmt.getDouble(_columnIndexOfImageStrength).toFloat()
          }
          val _tmpStyle: ImageStyle?
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null
          } else {
            _tmpStyle = __ImageStyle_stringToEnum(_stmt.getText(_columnIndexOfStyle))
          }
          val _tmpAspectRatio: Float
          _tmpAspectRatio = _stmt.getDouble(_columnIndexOfAspectRatio).toFloat()
          val _tmpImageModelId: String?
          if (_stmt.isNull(_columnIndexOfImageModelId)) {
            _tmpImageModelId = null
          } else {
            _tmpImageModelId = _stmt.getText(_columnIndexOfImageModelId)
          }
          val _tmpImagePresetId: String?
          if (_stmt.isNull(_columnIndexOfImagePresetId)) {
            _tmpImagePresetId = null
          } else {
            _tmpImagePresetId = _stmt.getText(_columnIndexOfImagePresetId)
          }
          val _tmpNumberOfImages: Int
          _tmpNumberOfImages = _stmt.getLong(_columnIndexOfNumberOfImages).toInt()
          _tmpSourceParams = GenerationParams(_tmpRequestType,_tmpOriginalText,_tmpTranslatedText,_tmpSteps,_tmpImageStrength,_tmpStyle,_tmpAspectRatio,_tmpImageModelId,_tmpImagePresetId,_tmpNumberOfImages)
          val _tmpStatus: Status
          val _tmpStatus_1: SendingStatus
          _tmpStatus_1 = __SendingStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _tmpStatus = Status(_tmpStatus_1,_tmpProgress)
          _result =
              SDChatMessageEntity(_tmpId,_tmpSourceParams,_tmpCreatedDate,_tmpStatus,_tmpIsComplained,_tmpResultImagesUrls)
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
   * Overwrites only the progress and status columns of one message; the rest of the row, including
   * resultImagesUrls, is untouched.
   */
  public override suspend fun updateMessageProgress(
    messageId: Int,
    progress: Int,
    status: SendingStatus,
  ) {
    // Placeholders are progress, then status, then id, and the binding order below follows that
    // sequence.
    val _sql: String = "UPDATE SDChatMessageEntity SET progress = ?, status = ? where id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, progress.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, __SendingStatus_enumToString(status))
        _argIndex = 3
        _stmt.bindLong(_argIndex, messageId.toLong())
        // step executes the UPDATE; when no row has the id it changes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the stored URL string of one message as given, without merging it with the previous
   * value.
   */
  public override suspend fun updateMessageWithResultImages(messageId: Int, resultImagesUrs: String) {
    val _sql: String = "UPDATE SDChatMessageEntity SET resultImagesUrls = ? where id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, resultImagesUrs)
        _argIndex = 2
        _stmt.bindLong(_argIndex, messageId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores the flag with the same 1/0 encoding that the insert uses, so readers decode it
   * consistently.
   */
  public override suspend fun updateMessageComplain(messageId: Int, isComplained: Boolean) {
    val _sql: String = "UPDATE SDChatMessageEntity SET isComplained = ? where id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isComplained) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, messageId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes at most one row by id; a missing id is a no-op, and active Flows from getChatMessage
   * for that id then emit null.
   */
  public override suspend fun deleteMessage(messageId: Int) {
    val _sql: String = "DELETE from SDChatMessageEntity where id =?"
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

  /**
   * Maps each constant to its exact name; because the when has no else branch, adding a
   * RequestType constant stops compilation until it is handled here.
   */
  private fun __RequestType_enumToString(_value: RequestType): String = when (_value) {
    RequestType.TEXT -> "TEXT"
    RequestType.IMAGE -> "IMAGE"
  }

  /**
   * The stored strings equal the constant names, so renaming a constant changes what new rows hold
   * while old rows keep the former name.
   */
  private fun __ImageStyle_enumToString(_value: ImageStyle): String = when (_value) {
    ImageStyle.ENHANCE -> "ENHANCE"
    ImageStyle.ANIME -> "ANIME"
    ImageStyle.PHOTOGRAPHIC -> "PHOTOGRAPHIC"
    ImageStyle.DIGITAL_ART -> "DIGITAL_ART"
    ImageStyle.COMIC_BOOK -> "COMIC_BOOK"
    ImageStyle.FANTASY_ART -> "FANTASY_ART"
    ImageStyle.LINE_ART -> "LINE_ART"
    ImageStyle.ANALOG_FILM -> "ANALOG_FILM"
    ImageStyle.NEON_PUNK -> "NEON_PUNK"
    ImageStyle.ISOMETRIC -> "ISOMETRIC"
    ImageStyle.LOW_POLY -> "LOW_POLY"
    ImageStyle.ORIGAMI -> "ORIGAMI"
    ImageStyle.MODELING_COMPOUND -> "MODELING_COMPOUND"
    ImageStyle.CINEMATIC -> "CINEMATIC"
    ImageStyle.THREE_D_MODEL -> "THREE_D_MODEL"
    ImageStyle.PIXEL_ART -> "PIXEL_ART"
    ImageStyle.TILE_TEXTURE -> "TILE_TEXTURE"
  }

  private fun __SendingStatus_enumToString(_value: SendingStatus): String = when (_value) {
    SendingStatus.SENDING -> "SENDING"
    SendingStatus.DONE -> "DONE"
    SendingStatus.ERROR -> "ERROR"
  }

  /**
   * The reverse of the mapping above: any string it does not list throws IllegalArgumentException,
   * so a constant added to enumToString also needs a branch here, which the compiler will not
   * enforce.
   */
  private fun __RequestType_stringToEnum(_value: String): RequestType = when (_value) {
    "TEXT" -> RequestType.TEXT
    "IMAGE" -> RequestType.IMAGE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * A row holding a name that was later removed from ImageStyle cannot be read back and causes the
   * whole query to fail.
   */
  private fun __ImageStyle_stringToEnum(_value: String): ImageStyle = when (_value) {
    "ENHANCE" -> ImageStyle.ENHANCE
    "ANIME" -> ImageStyle.ANIME
    "PHOTOGRAPHIC" -> ImageStyle.PHOTOGRAPHIC
    "DIGITAL_ART" -> ImageStyle.DIGITAL_ART
    "COMIC_BOOK" -> ImageStyle.COMIC_BOOK
    "FANTASY_ART" -> ImageStyle.FANTASY_ART
    "LINE_ART" -> ImageStyle.LINE_ART
    "ANALOG_FILM" -> ImageStyle.ANALOG_FILM
    "NEON_PUNK" -> ImageStyle.NEON_PUNK
    "ISOMETRIC" -> ImageStyle.ISOMETRIC
    "LOW_POLY" -> ImageStyle.LOW_POLY
    "ORIGAMI" -> ImageStyle.ORIGAMI
    "MODELING_COMPOUND" -> ImageStyle.MODELING_COMPOUND
    "CINEMATIC" -> ImageStyle.CINEMATIC
    "THREE_D_MODEL" -> ImageStyle.THREE_D_MODEL
    "PIXEL_ART" -> ImageStyle.PIXEL_ART
    "TILE_TEXTURE" -> ImageStyle.TILE_TEXTURE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Status strings written by __SendingStatus_enumToString always round-trip here; values written
   * any other way must use the same three names.
   */
  private fun __SendingStatus_stringToEnum(_value: String): SendingStatus = when (_value) {
    "SENDING" -> SendingStatus.SENDING
    "DONE" -> SendingStatus.DONE
    "ERROR" -> SendingStatus.ERROR
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list because every non-primitive field is converted by the private helpers
     * in this class rather than by separate converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
