/*
 * Stores and reads outfit records in the SQLite `outfits` table by turning each OutfitEntity into
 * a row and each row back into an OutfitEntity. Writes go through a reusable insert adapter or
 * through single UPDATE and DELETE statements, each run by performSuspending on a writable
 * connection inside a transaction. Reads prepare a SELECT, look up every column index by name,
 * then walk the rows and build entities with the same field-by-field decoding. The item-id list is
 * the one field that needs Converters in both directions. Booleans are stored as 1 or 0, and the
 * pinned filters and sort order rely on that encoding. observeAll alone returns a Flow that runs
 * its query again whenever the `outfits` table changes.
 */
package com.dallavia.app.data.local.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements OutfitDao on one RoomDatabase passed to the constructor. Every call prepares a fresh
 * statement on a connection lent by Room, runs it, and closes it before returning. No rows or
 * cursors are kept between calls, so the only state the methods share is the database, the
 * Converters instance and the insert adapter.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class OutfitDao_Impl(
  __db: RoomDatabase,
) : OutfitDao {
  /**
   * All reads, writes and the Flow in observeAll go through this database, so Room's connection
   * handling and table invalidation see every change made here.
   */
  private val __db: RoomDatabase

  /**
   * Used by the insert adapter and by updateItemIdsAndClearTryOn to turn itemIds into one text
   * value, and by every read to turn it back. The two directions must stay inverse, or a list
   * written here comes back changed.
   */
  private val __converters: Converters = Converters()

  /**
   * Built once in init and shared by upsert and upsertAll, so the INSERT text and the binding
   * order are defined in one place.
   */
  private val __insertAdapterOfOutfitEntity: EntityInsertAdapter<OutfitEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfOutfitEntity = object : EntityInsertAdapter<OutfitEntity>() {
      // INSERT OR REPLACE means a new row that clashes with an existing row on a primary key or
      // unique constraint deletes the old row first. Every column is then written from the entity,
      // including isPinned, feedback and tryOnImagePath. Callers who only want to change one field
      // should use the targeted UPDATE methods below, or the other stored values are overwritten.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `outfits` (`id`,`title`,`occasion`,`customPrompt`,`itemIds`,`stylingNotes`,`bodyAndSkinMatchReason`,`weatherMatchNote`,`tryOnImagePath`,`feedbackScore`,`feedbackNote`,`isPinned`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and are filled in the same order as the column list in
      // createQuery. Reordering either side without the other puts values into the wrong columns
      // with no error, since most of them are text.
      public override fun bind(statement: SQLiteStatement, entity: OutfitEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.occasion)
        // The nullable fields (customPrompt, weatherMatchNote, tryOnImagePath, feedbackNote) are
        // bound with bindNull when absent, so the column holds SQL NULL. The reads test for that
        // with isNull and return Kotlin null.
        val _tmpCustomPrompt: String? = entity.customPrompt
        if (_tmpCustomPrompt == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCustomPrompt)
        }
        // The whole item-id list is stored as one text value produced by the converter. An empty
        // list is still passed through the converter, so the column never gets SQL NULL from this
        // path.
        val _tmp: String = __converters.fromStringList(entity.itemIds)
        statement.bindText(5, _tmp)
        statement.bindText(6, entity.stylingNotes)
        statement.bindText(7, entity.bodyAndSkinMatchReason)
        val _tmpWeatherMatchNote: String? = entity.weatherMatchNote
        if (_tmpWeatherMatchNote == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpWeatherMatchNote)
        }
        val _tmpTryOnImagePath: String? = entity.tryOnImagePath
        if (_tmpTryOnImagePath == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTryOnImagePath)
        }
        // The Int score is widened to Long because SQLite integers are 64-bit. The reads narrow it
        // back with toInt.
        statement.bindLong(10, entity.feedbackScore.toLong())
        val _tmpFeedbackNote: String? = entity.feedbackNote
        if (_tmpFeedbackNote == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFeedbackNote)
        }
        // true becomes 1 and false becomes 0. deleteUnpinned and getUnpinned match isPinned = 0,
        // and observeAll sorts isPinned DESC, so this encoding has to stay 1 and 0.
        val _tmp_1: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        // createdAt is stored as its raw Long. The newest-first ordering in observeAll, getRecent
        // and the feedback queries is a plain numeric comparison on this value.
        statement.bindLong(13, entity.createdAt)
      }
    }
  }

  /**
   * Writable (isReadOnly false) and inside a transaction (inTransaction true). One entity gives
   * one INSERT OR REPLACE.
   */
  public override suspend fun upsert(item: OutfitEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    write(this, item, _connection)
  }

  /**
   * The whole list is inserted inside one transaction. If any row fails, the rows before it in the
   * same call are rolled back with it. An empty list inserts no rows.
   */
  public override suspend fun upsertAll(items: List<OutfitEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    writeAll(this, items, _connection)
  }

  /**
   * Changes only the score and note of the row whose id matches and leaves every other column
   * alone. An id with no row changes nothing and raises no error.
   */
  public override suspend fun updateFeedback(
    id: String,
    score: Int,
    note: String?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    executeUpdateFeedback(score, id, note, _connection)
  }

  /**
   * Replaces the item list and sets tryOnImagePath to NULL in the same statement. The two changes
   * are applied together, so an old try-on path is never left next to a new item list. An unknown
   * id updates nothing.
   */
  public override suspend fun updateItemIdsAndClearTryOn(id: String, itemIds: List<String>): Unit =
      performSuspending(__db, false, true) { _connection ->
    updateItemIdsAndTryOnStatusLambda(this, itemIds, id, _connection)
  }

  /**
   * Sets or clears the stored try-on path for one row. A null path stores SQL NULL, which the
   * reads return as null.
   */
  public override suspend fun updateTryOnPath(id: String, path: String?): Unit =
      performSuspending(__db, false, true) { _connection ->
    executeUpdateTryOnPath(id, path, _connection)
  }

  /**
   * Changes only the pinned flag and keeps the 1/0 encoding the insert adapter uses. It therefore
   * affects which rows deleteUnpinned removes and where the row sorts in observeAll.
   */
  public override suspend fun updatePinned(id: String, pinned: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    executeUpdatePinned(_connection, id, pinned)
  }

  /**
   * Removes at most the rows whose id matches. A missing id deletes nothing and does not throw.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM outfits WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes every outfit, pinned ones included. deleteUnpinned is the variant that keeps pinned
   * rows.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    deleteAllAction(_connection)
  }

  /**
   * Keeps any row whose isPinned is not exactly 0. A row holding 1, or any other non-zero value,
   * survives, which matches how the reads decode non-zero as pinned.
   */
  public override suspend fun deleteUnpinned(): Unit = performSuspending(__db, false, true) {
      _connection ->
    deleteUnpinnedAction(_connection)
  }

  /**
   * Read-only and not in a transaction (true, false). The result is the entity for the id, or null
   * when no row matches.
   */
  public override suspend fun getById(id: String): OutfitEntity? = performSuspending(__db, true,
      false) { _connection ->
    runForId(id, this, _connection)
  }

  /**
   * Returns a Flow of the whole table, sorted pinned first and then newest first. For example, A
   * (pinned, createdAt 5), B (unpinned, 9) and C (pinned, 7) come out as C, A, B: 1 sorts before 0
   * under DESC, and within the pinned rows 7 comes before 5.
   */
  public override fun observeAll(): Flow<List<OutfitEntity>> {
    // The second argument (false) means the query runs without a transaction. The table array
    // tells Room which tables to watch. A write to `outfits` through this database makes the block
    // run again and emit a fresh list, so a query that also reads another table would need that
    // table added here to react to it.
    return createFlow(__db, false, arrayOf("outfits")) { _connection ->
      queryAllSorted(this, _connection)
    }
  }

  /**
   * A one-off read of every row with no ORDER BY, so SQL promises no particular order. Callers
   * that need a stable order must sort the result or use observeAll.
   */
  public override suspend fun getAll(): List<OutfitEntity> = performSuspending(__db, true, false) {
      _connection ->
    queryAll(this, _connection)
  }

  /**
   * Returns at most limit rows, newest createdAt first. With rows at createdAt 1 to 5 and limit 3,
   * the result is 5, 4, 3. In SQLite, a limit of 0 returns nothing and a negative limit sets no
   * upper bound.
   */
  public override suspend fun getRecent(limit: Int): List<OutfitEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM outfits ORDER BY createdAt DESC LIMIT ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The limit is bound as a parameter rather than placed into the SQL text, and is widened to
      // Long for the binding.
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
      val _columnIndexOfCustomPrompt: Int = getColumnIndexOrThrow(_stmt, "customPrompt")
      val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
      val _columnIndexOfStylingNotes: Int = getColumnIndexOrThrow(_stmt, "stylingNotes")
      val _columnIndexOfBodyAndSkinMatchReason: Int = getColumnIndexOrThrow(_stmt,
          "bodyAndSkinMatchReason")
      val _columnIndexOfWeatherMatchNote: Int = getColumnIndexOrThrow(_stmt, "weatherMatchNote")
      val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
      val _columnIndexOfFeedbackScore: Int = getColumnIndexOrThrow(_stmt, "feedbackScore")
      val _columnIndexOfFeedbackNote: Int = getColumnIndexOrThrow(_stmt, "feedbackNote")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: MutableList<OutfitEntity> = mutableListOf()
      // Rows come out already sorted and cut by the query, so the loop just decodes them in order.
      while (_stmt.step()) {
        val _item: OutfitEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpOccasion: String
        _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
        val _tmpCustomPrompt: String?
        if (_stmt.isNull(_columnIndexOfCustomPrompt)) {
          _tmpCustomPrompt = null
        } else {
          _tmpCustomPrompt = _stmt.getText(_columnIndexOfCustomPrompt)
        }
        val _tmpItemIds: List<String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfItemIds)
        _tmpItemIds = __converters.toStringList(_tmp)
        val _tmpStylingNotes: String
        _tmpStylingNotes = _stmt.getText(_columnIndexOfStylingNotes)
        val _tmpBodyAndSkinMatchReason: String
        _tmpBodyAndSkinMatchReason = _stmt.getText(_columnIndexOfBodyAndSkinMatchReason)
        val _tmpWeatherMatchNote: String?
        if (_stmt.isNull(_columnIndexOfWeatherMatchNote)) {
          _tmpWeatherMatchNote = null
        } else {
          _tmpWeatherMatchNote = _stmt.getText(_columnIndexOfWeatherMatchNote)
        }
        val _tmpTryOnImagePath: String?
        if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
          _tmpTryOnImagePath = null
        } else {
          _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
        }
        val _tmpFeedbackScore: Int
        _tmpFeedbackScore = _stmt.getLong(_columnIndexOfFeedbackScore).toInt()
        val _tmpFeedbackNote: String?
        if (_stmt.isNull(_columnIndexOfFeedbackNote)) {
          _tmpFeedbackNote = null
        } else {
          _tmpFeedbackNote = _stmt.getText(_columnIndexOfFeedbackNote)
        }
        val _tmpIsPinned: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        _tmpIsPinned = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = OutfitEntity(
          id = _tmpId,
          title = _tmpTitle,
          occasion = _tmpOccasion,
          customPrompt = _tmpCustomPrompt,
          itemIds = _tmpItemIds,
          stylingNotes = _tmpStylingNotes,
          bodyAndSkinMatchReason = _tmpBodyAndSkinMatchReason,
          weatherMatchNote = _tmpWeatherMatchNote,
          tryOnImagePath = _tmpTryOnImagePath,
          feedbackScore = _tmpFeedbackScore,
          feedbackNote = _tmpFeedbackNote,
          isPinned = _tmpIsPinned,
          createdAt = _tmpCreatedAt,
        )
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the rows stored with isPinned exactly 0, in no specified order. These are the rows
   * deleteUnpinned would remove.
   */
  public override suspend fun getUnpinned(): List<OutfitEntity> = performSuspending(__db, true,
      false) { _connection ->
    queryUnpinned(this, _connection)
  }

  /**
   * Returns up to 10 rows whose feedbackScore is exactly 1, newest first. A stored score of 2 or 0
   * is not included, and the cap of 10 is fixed in the SQL rather than passed in.
   */
  public override suspend fun getLikedOutfits(): List<OutfitEntity> = performSuspending(__db, true,
      false) { _connection ->
    queryLiked(this, _connection)
  }

  /**
   * Returns up to 10 rows whose feedbackScore is exactly -1, newest first. Any other negative
   * value is left out, and the cap of 10 is fixed in the SQL.
   */
  public override suspend fun getDislikedOutfits(): List<OutfitEntity> =
      performSuspending(__db, true, false) { _connection ->
    queryDisliked(this, _connection)
  }

  /**
   * getRequiredConverters reports an empty list. The Converters used in this class is created
   * directly in its own field rather than obtained from outside.
   */
  public companion object {
    @JvmStatic
    public fun write(dao: OutfitDao_Impl, item: OutfitEntity, _connection: SQLiteConnection): Any = with(dao) {
    __insertAdapterOfOutfitEntity.insert(_connection, item)
    Unit
    }

    @JvmStatic
    public fun writeAll(dao: OutfitDao_Impl, items: List<*>, _connection: SQLiteConnection): Any = with(dao) {
    @Suppress("UNCHECKED_CAST") val items = items as List<OutfitEntity>
    __insertAdapterOfOutfitEntity.insert(_connection, items)
    Unit
    }

    @JvmStatic
    public fun executeUpdateFeedback(score: Int, id: String, note: String?, _connection: SQLiteConnection): Any = run {
    val _sql: String = "UPDATE outfits SET feedbackScore = ?, feedbackNote = ? WHERE id = ?"
    // use closes the prepared statement even when binding or stepping throws, so a failed call
    // does not leak the statement.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, score.toLong())
      _argIndex = 2
      // Passing null clears any earlier note to SQL NULL rather than keeping the old text.
      if (note == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, note)
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      // One step runs the UPDATE. Its Boolean result is ignored because an UPDATE returns no rows,
      // so a caller cannot tell from this method whether a row matched.
      _stmt.step()
    }
    Unit
    }

    @JvmStatic
    public fun updateItemIdsAndTryOnStatusLambda(dao: OutfitDao_Impl, itemIds: List<*>, id: String, _connection: SQLiteConnection): Any = with(dao) {
    @Suppress("UNCHECKED_CAST") val itemIds = itemIds as List<String>
    val _sql: String = "UPDATE outfits SET itemIds = ?, tryOnImagePath = NULL WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Encoded with the same converter as the insert adapter, so the reads decode this value the
      // same way as an inserted row.
      val _tmp: String = __converters.fromStringList(itemIds)
      _stmt.bindText(_argIndex, _tmp)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
    Unit
    }

    @JvmStatic
    public fun executeUpdateTryOnPath(id: String, path: String?, _connection: SQLiteConnection): Any = run {
    val _sql: String = "UPDATE outfits SET tryOnImagePath = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      if (path == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, path)
      }
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
    Unit
    }

    @JvmStatic
    public fun executeUpdatePinned(_connection: SQLiteConnection, id: String, pinned: Boolean): Any = run {
    val _sql: String = "UPDATE outfits SET isPinned = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (pinned) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
    Unit
    }

    @JvmStatic
    public fun deleteAllAction(_connection: SQLiteConnection): Any = run {
    val _sql: String = "DELETE FROM outfits"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
    Unit
    }

    @JvmStatic
    public fun deleteUnpinnedAction(_connection: SQLiteConnection): Any = run {
    val _sql: String = "DELETE FROM outfits WHERE isPinned = 0"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
    Unit
    }

    @JvmStatic
    public fun runForId(id: String, dao: OutfitDao_Impl, _connection: SQLiteConnection): OutfitEntity? = with(dao) {
    val _sql: String = "SELECT * FROM outfits WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // Column positions are looked up by name once before stepping and reused for the row. If a
      // column is missing from the result set, for example after a schema change, the lookup
      // throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
      val _columnIndexOfCustomPrompt: Int = getColumnIndexOrThrow(_stmt, "customPrompt")
      val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
      val _columnIndexOfStylingNotes: Int = getColumnIndexOrThrow(_stmt, "stylingNotes")
      val _columnIndexOfBodyAndSkinMatchReason: Int = getColumnIndexOrThrow(_stmt,
          "bodyAndSkinMatchReason")
      val _columnIndexOfWeatherMatchNote: Int = getColumnIndexOrThrow(_stmt, "weatherMatchNote")
      val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
      val _columnIndexOfFeedbackScore: Int = getColumnIndexOrThrow(_stmt, "feedbackScore")
      val _columnIndexOfFeedbackNote: Int = getColumnIndexOrThrow(_stmt, "feedbackNote")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: OutfitEntity?
      if (_stmt.step()) {
        val _tmpId: String
        // The non-null text columns are read with getText without an isNull check, matching the
        // non-null properties of OutfitEntity.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpOccasion: String
        _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
        val _tmpCustomPrompt: String?
        if (_stmt.isNull(_columnIndexOfCustomPrompt)) {
          _tmpCustomPrompt = null
        } else {
          _tmpCustomPrompt = _stmt.getText(_columnIndexOfCustomPrompt)
        }
        val _tmpItemIds: List<String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfItemIds)
        // Decoding the stored text with toStringList restores the list that fromStringList wrote.
        _tmpItemIds = __converters.toStringList(_tmp)
        val _tmpStylingNotes: String
        _tmpStylingNotes = _stmt.getText(_columnIndexOfStylingNotes)
        val _tmpBodyAndSkinMatchReason: String
        _tmpBodyAndSkinMatchReason = _stmt.getText(_columnIndexOfBodyAndSkinMatchReason)
        val _tmpWeatherMatchNote: String?
        if (_stmt.isNull(_columnIndexOfWeatherMatchNote)) {
          _tmpWeatherMatchNote = null
        } else {
          _tmpWeatherMatchNote = _stmt.getText(_columnIndexOfWeatherMatchNote)
        }
        val _tmpTryOnImagePath: String?
        if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
          _tmpTryOnImagePath = null
        } else {
          _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
        }
        val _tmpFeedbackScore: Int
        // The stored Long is narrowed with toInt, which keeps the low 32 bits. A stored 4294967297
        // (2^32 + 1) would come back as 1.
        _tmpFeedbackScore = _stmt.getLong(_columnIndexOfFeedbackScore).toInt()
        val _tmpFeedbackNote: String?
        if (_stmt.isNull(_columnIndexOfFeedbackNote)) {
          _tmpFeedbackNote = null
        } else {
          _tmpFeedbackNote = _stmt.getText(_columnIndexOfFeedbackNote)
        }
        val _tmpIsPinned: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        // Any non-zero value counts as pinned. A stored 2 decodes to true, and a stored 0 decodes
        // to false.
        _tmpIsPinned = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _result = OutfitEntity(
          id = _tmpId,
          title = _tmpTitle,
          occasion = _tmpOccasion,
          customPrompt = _tmpCustomPrompt,
          itemIds = _tmpItemIds,
          stylingNotes = _tmpStylingNotes,
          bodyAndSkinMatchReason = _tmpBodyAndSkinMatchReason,
          weatherMatchNote = _tmpWeatherMatchNote,
          tryOnImagePath = _tmpTryOnImagePath,
          feedbackScore = _tmpFeedbackScore,
          feedbackNote = _tmpFeedbackNote,
          isPinned = _tmpIsPinned,
          createdAt = _tmpCreatedAt,
        )
      } else {
        // No matching row leaves the result null instead of throwing.
        _result = null
      }
      _result
    }
    }

    @JvmStatic
    public fun queryAllSorted(dao: OutfitDao_Impl, _connection: SQLiteConnection): List<OutfitEntity> = with(dao) {
    val _sql: String = "SELECT * FROM outfits ORDER BY isPinned DESC, createdAt DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // try/finally is used instead of use so the statement is closed after every emission,
      // including when decoding a row throws.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
        val _columnIndexOfCustomPrompt: Int = getColumnIndexOrThrow(_stmt, "customPrompt")
        val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
        val _columnIndexOfStylingNotes: Int = getColumnIndexOrThrow(_stmt, "stylingNotes")
        val _columnIndexOfBodyAndSkinMatchReason: Int = getColumnIndexOrThrow(_stmt,
            "bodyAndSkinMatchReason")
        val _columnIndexOfWeatherMatchNote: Int = getColumnIndexOrThrow(_stmt, "weatherMatchNote")
        val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
        val _columnIndexOfFeedbackScore: Int = getColumnIndexOrThrow(_stmt, "feedbackScore")
        val _columnIndexOfFeedbackNote: Int = getColumnIndexOrThrow(_stmt, "feedbackNote")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // A new list is built on each run, so an emitted list is not changed by later emissions.
        val _result: MutableList<OutfitEntity> = mutableListOf()
        // step moves to the next row and returns false after the last one. An empty table gives an
        // empty list, not null.
        while (_stmt.step()) {
          val _item: OutfitEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpOccasion: String
          _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
          val _tmpCustomPrompt: String?
          if (_stmt.isNull(_columnIndexOfCustomPrompt)) {
            _tmpCustomPrompt = null
          } else {
            _tmpCustomPrompt = _stmt.getText(_columnIndexOfCustomPrompt)
          }
          val _tmpItemIds: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfItemIds)
          _tmpItemIds = __converters.toStringList(_tmp)
          val _tmpStylingNotes: String
          _tmpStylingNotes = _stmt.getText(_columnIndexOfStylingNotes)
          val _tmpBodyAndSkinMatchReason: String
          _tmpBodyAndSkinMatchReason = _stmt.getText(_columnIndexOfBodyAndSkinMatchReason)
          val _tmpWeatherMatchNote: String?
          if (_stmt.isNull(_columnIndexOfWeatherMatchNote)) {
            _tmpWeatherMatchNote = null
          } else {
            _tmpWeatherMatchNote = _stmt.getText(_columnIndexOfWeatherMatchNote)
          }
          val _tmpTryOnImagePath: String?
          if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
            _tmpTryOnImagePath = null
          } else {
            _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
          }
          val _tmpFeedbackScore: Int
          _tmpFeedbackScore = _stmt.getLong(_columnIndexOfFeedbackScore).toInt()
          val _tmpFeedbackNote: String?
          if (_stmt.isNull(_columnIndexOfFeedbackNote)) {
            _tmpFeedbackNote = null
          } else {
            _tmpFeedbackNote = _stmt.getText(_columnIndexOfFeedbackNote)
          }
          val _tmpIsPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = OutfitEntity(
            id = _tmpId,
            title = _tmpTitle,
            occasion = _tmpOccasion,
            customPrompt = _tmpCustomPrompt,
            itemIds = _tmpItemIds,
            stylingNotes = _tmpStylingNotes,
            bodyAndSkinMatchReason = _tmpBodyAndSkinMatchReason,
            weatherMatchNote = _tmpWeatherMatchNote,
            tryOnImagePath = _tmpTryOnImagePath,
            feedbackScore = _tmpFeedbackScore,
            feedbackNote = _tmpFeedbackNote,
            isPinned = _tmpIsPinned,
            createdAt = _tmpCreatedAt,
          )
          // Rows are appended in the order the query returns them, so the ORDER BY above decides
          // the emitted order.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun queryAll(dao: OutfitDao_Impl, _connection: SQLiteConnection): List<OutfitEntity> = with(dao) {
    val _sql: String = "SELECT * FROM outfits"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
      val _columnIndexOfCustomPrompt: Int = getColumnIndexOrThrow(_stmt, "customPrompt")
      val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
      val _columnIndexOfStylingNotes: Int = getColumnIndexOrThrow(_stmt, "stylingNotes")
      val _columnIndexOfBodyAndSkinMatchReason: Int = getColumnIndexOrThrow(_stmt,
          "bodyAndSkinMatchReason")
      val _columnIndexOfWeatherMatchNote: Int = getColumnIndexOrThrow(_stmt, "weatherMatchNote")
      val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
      val _columnIndexOfFeedbackScore: Int = getColumnIndexOrThrow(_stmt, "feedbackScore")
      val _columnIndexOfFeedbackNote: Int = getColumnIndexOrThrow(_stmt, "feedbackNote")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: MutableList<OutfitEntity> = mutableListOf()
      // Each row is decoded with the same column handling as getById. An empty table returns an
      // empty list.
      while (_stmt.step()) {
        val _item: OutfitEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpOccasion: String
        _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
        val _tmpCustomPrompt: String?
        if (_stmt.isNull(_columnIndexOfCustomPrompt)) {
          _tmpCustomPrompt = null
        } else {
          _tmpCustomPrompt = _stmt.getText(_columnIndexOfCustomPrompt)
        }
        val _tmpItemIds: List<String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfItemIds)
        _tmpItemIds = __converters.toStringList(_tmp)
        val _tmpStylingNotes: String
        _tmpStylingNotes = _stmt.getText(_columnIndexOfStylingNotes)
        val _tmpBodyAndSkinMatchReason: String
        _tmpBodyAndSkinMatchReason = _stmt.getText(_columnIndexOfBodyAndSkinMatchReason)
        val _tmpWeatherMatchNote: String?
        if (_stmt.isNull(_columnIndexOfWeatherMatchNote)) {
          _tmpWeatherMatchNote = null
        } else {
          _tmpWeatherMatchNote = _stmt.getText(_columnIndexOfWeatherMatchNote)
        }
        val _tmpTryOnImagePath: String?
        if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
          _tmpTryOnImagePath = null
        } else {
          _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
        }
        val _tmpFeedbackScore: Int
        _tmpFeedbackScore = _stmt.getLong(_columnIndexOfFeedbackScore).toInt()
        val _tmpFeedbackNote: String?
        if (_stmt.isNull(_columnIndexOfFeedbackNote)) {
          _tmpFeedbackNote = null
        } else {
          _tmpFeedbackNote = _stmt.getText(_columnIndexOfFeedbackNote)
        }
        val _tmpIsPinned: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        _tmpIsPinned = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = OutfitEntity(
          id = _tmpId,
          title = _tmpTitle,
          occasion = _tmpOccasion,
          customPrompt = _tmpCustomPrompt,
          itemIds = _tmpItemIds,
          stylingNotes = _tmpStylingNotes,
          bodyAndSkinMatchReason = _tmpBodyAndSkinMatchReason,
          weatherMatchNote = _tmpWeatherMatchNote,
          tryOnImagePath = _tmpTryOnImagePath,
          feedbackScore = _tmpFeedbackScore,
          feedbackNote = _tmpFeedbackNote,
          isPinned = _tmpIsPinned,
          createdAt = _tmpCreatedAt,
        )
        _result.add(_item)
      }
      _result
    }
    }

    @JvmStatic
    public fun queryUnpinned(dao: OutfitDao_Impl, _connection: SQLiteConnection): List<OutfitEntity> = with(dao) {
    val _sql: String = "SELECT * FROM outfits WHERE isPinned = 0"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
      val _columnIndexOfCustomPrompt: Int = getColumnIndexOrThrow(_stmt, "customPrompt")
      val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
      val _columnIndexOfStylingNotes: Int = getColumnIndexOrThrow(_stmt, "stylingNotes")
      val _columnIndexOfBodyAndSkinMatchReason: Int = getColumnIndexOrThrow(_stmt,
          "bodyAndSkinMatchReason")
      val _columnIndexOfWeatherMatchNote: Int = getColumnIndexOrThrow(_stmt, "weatherMatchNote")
      val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
      val _columnIndexOfFeedbackScore: Int = getColumnIndexOrThrow(_stmt, "feedbackScore")
      val _columnIndexOfFeedbackNote: Int = getColumnIndexOrThrow(_stmt, "feedbackNote")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: MutableList<OutfitEntity> = mutableListOf()
      // Every row here decodes isPinned as false, because the WHERE clause admits only 0.
      while (_stmt.step()) {
        val _item: OutfitEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpOccasion: String
        _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
        val _tmpCustomPrompt: String?
        if (_stmt.isNull(_columnIndexOfCustomPrompt)) {
          _tmpCustomPrompt = null
        } else {
          _tmpCustomPrompt = _stmt.getText(_columnIndexOfCustomPrompt)
        }
        val _tmpItemIds: List<String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfItemIds)
        _tmpItemIds = __converters.toStringList(_tmp)
        val _tmpStylingNotes: String
        _tmpStylingNotes = _stmt.getText(_columnIndexOfStylingNotes)
        val _tmpBodyAndSkinMatchReason: String
        _tmpBodyAndSkinMatchReason = _stmt.getText(_columnIndexOfBodyAndSkinMatchReason)
        val _tmpWeatherMatchNote: String?
        if (_stmt.isNull(_columnIndexOfWeatherMatchNote)) {
          _tmpWeatherMatchNote = null
        } else {
          _tmpWeatherMatchNote = _stmt.getText(_columnIndexOfWeatherMatchNote)
        }
        val _tmpTryOnImagePath: String?
        if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
          _tmpTryOnImagePath = null
        } else {
          _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
        }
        val _tmpFeedbackScore: Int
        _tmpFeedbackScore = _stmt.getLong(_columnIndexOfFeedbackScore).toInt()
        val _tmpFeedbackNote: String?
        if (_stmt.isNull(_columnIndexOfFeedbackNote)) {
          _tmpFeedbackNote = null
        } else {
          _tmpFeedbackNote = _stmt.getText(_columnIndexOfFeedbackNote)
        }
        val _tmpIsPinned: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        _tmpIsPinned = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = OutfitEntity(
          id = _tmpId,
          title = _tmpTitle,
          occasion = _tmpOccasion,
          customPrompt = _tmpCustomPrompt,
          itemIds = _tmpItemIds,
          stylingNotes = _tmpStylingNotes,
          bodyAndSkinMatchReason = _tmpBodyAndSkinMatchReason,
          weatherMatchNote = _tmpWeatherMatchNote,
          tryOnImagePath = _tmpTryOnImagePath,
          feedbackScore = _tmpFeedbackScore,
          feedbackNote = _tmpFeedbackNote,
          isPinned = _tmpIsPinned,
          createdAt = _tmpCreatedAt,
        )
        _result.add(_item)
      }
      _result
    }
    }

    @JvmStatic
    public fun queryLiked(dao: OutfitDao_Impl, _connection: SQLiteConnection): List<OutfitEntity> = with(dao) {
    val _sql: String = "SELECT * FROM outfits WHERE feedbackScore = 1 ORDER BY createdAt DESC LIMIT 10"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
      val _columnIndexOfCustomPrompt: Int = getColumnIndexOrThrow(_stmt, "customPrompt")
      val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
      val _columnIndexOfStylingNotes: Int = getColumnIndexOrThrow(_stmt, "stylingNotes")
      val _columnIndexOfBodyAndSkinMatchReason: Int = getColumnIndexOrThrow(_stmt,
          "bodyAndSkinMatchReason")
      val _columnIndexOfWeatherMatchNote: Int = getColumnIndexOrThrow(_stmt, "weatherMatchNote")
      val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
      val _columnIndexOfFeedbackScore: Int = getColumnIndexOrThrow(_stmt, "feedbackScore")
      val _columnIndexOfFeedbackNote: Int = getColumnIndexOrThrow(_stmt, "feedbackNote")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: MutableList<OutfitEntity> = mutableListOf()
      // The result may hold fewer than 10 entities, or none, when fewer rows match.
      while (_stmt.step()) {
        val _item: OutfitEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpOccasion: String
        _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
        val _tmpCustomPrompt: String?
        if (_stmt.isNull(_columnIndexOfCustomPrompt)) {
          _tmpCustomPrompt = null
        } else {
          _tmpCustomPrompt = _stmt.getText(_columnIndexOfCustomPrompt)
        }
        val _tmpItemIds: List<String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfItemIds)
        _tmpItemIds = __converters.toStringList(_tmp)
        val _tmpStylingNotes: String
        _tmpStylingNotes = _stmt.getText(_columnIndexOfStylingNotes)
        val _tmpBodyAndSkinMatchReason: String
        _tmpBodyAndSkinMatchReason = _stmt.getText(_columnIndexOfBodyAndSkinMatchReason)
        val _tmpWeatherMatchNote: String?
        if (_stmt.isNull(_columnIndexOfWeatherMatchNote)) {
          _tmpWeatherMatchNote = null
        } else {
          _tmpWeatherMatchNote = _stmt.getText(_columnIndexOfWeatherMatchNote)
        }
        val _tmpTryOnImagePath: String?
        if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
          _tmpTryOnImagePath = null
        } else {
          _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
        }
        val _tmpFeedbackScore: Int
        _tmpFeedbackScore = _stmt.getLong(_columnIndexOfFeedbackScore).toInt()
        val _tmpFeedbackNote: String?
        if (_stmt.isNull(_columnIndexOfFeedbackNote)) {
          _tmpFeedbackNote = null
        } else {
          _tmpFeedbackNote = _stmt.getText(_columnIndexOfFeedbackNote)
        }
        val _tmpIsPinned: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        _tmpIsPinned = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = OutfitEntity(
          id = _tmpId,
          title = _tmpTitle,
          occasion = _tmpOccasion,
          customPrompt = _tmpCustomPrompt,
          itemIds = _tmpItemIds,
          stylingNotes = _tmpStylingNotes,
          bodyAndSkinMatchReason = _tmpBodyAndSkinMatchReason,
          weatherMatchNote = _tmpWeatherMatchNote,
          tryOnImagePath = _tmpTryOnImagePath,
          feedbackScore = _tmpFeedbackScore,
          feedbackNote = _tmpFeedbackNote,
          isPinned = _tmpIsPinned,
          createdAt = _tmpCreatedAt,
        )
        _result.add(_item)
      }
      _result
    }
    }

    @JvmStatic
    public fun queryDisliked(dao: OutfitDao_Impl, _connection: SQLiteConnection): List<OutfitEntity> = with(dao) {
    val _sql: String = "SELECT * FROM outfits WHERE feedbackScore = -1 ORDER BY createdAt DESC LIMIT 10"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
      val _columnIndexOfCustomPrompt: Int = getColumnIndexOrThrow(_stmt, "customPrompt")
      val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
      val _columnIndexOfStylingNotes: Int = getColumnIndexOrThrow(_stmt, "stylingNotes")
      val _columnIndexOfBodyAndSkinMatchReason: Int = getColumnIndexOrThrow(_stmt,
          "bodyAndSkinMatchReason")
      val _columnIndexOfWeatherMatchNote: Int = getColumnIndexOrThrow(_stmt, "weatherMatchNote")
      val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
      val _columnIndexOfFeedbackScore: Int = getColumnIndexOrThrow(_stmt, "feedbackScore")
      val _columnIndexOfFeedbackNote: Int = getColumnIndexOrThrow(_stmt, "feedbackNote")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: MutableList<OutfitEntity> = mutableListOf()
      // Rows are decoded in the query's createdAt DESC order, so the first entity is the most
      // recent dislike.
      while (_stmt.step()) {
        val _item: OutfitEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpOccasion: String
        _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
        val _tmpCustomPrompt: String?
        if (_stmt.isNull(_columnIndexOfCustomPrompt)) {
          _tmpCustomPrompt = null
        } else {
          _tmpCustomPrompt = _stmt.getText(_columnIndexOfCustomPrompt)
        }
        val _tmpItemIds: List<String>
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfItemIds)
        _tmpItemIds = __converters.toStringList(_tmp)
        val _tmpStylingNotes: String
        _tmpStylingNotes = _stmt.getText(_columnIndexOfStylingNotes)
        val _tmpBodyAndSkinMatchReason: String
        _tmpBodyAndSkinMatchReason = _stmt.getText(_columnIndexOfBodyAndSkinMatchReason)
        val _tmpWeatherMatchNote: String?
        if (_stmt.isNull(_columnIndexOfWeatherMatchNote)) {
          _tmpWeatherMatchNote = null
        } else {
          _tmpWeatherMatchNote = _stmt.getText(_columnIndexOfWeatherMatchNote)
        }
        val _tmpTryOnImagePath: String?
        if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
          _tmpTryOnImagePath = null
        } else {
          _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
        }
        val _tmpFeedbackScore: Int
        _tmpFeedbackScore = _stmt.getLong(_columnIndexOfFeedbackScore).toInt()
        val _tmpFeedbackNote: String?
        if (_stmt.isNull(_columnIndexOfFeedbackNote)) {
          _tmpFeedbackNote = null
        } else {
          _tmpFeedbackNote = _stmt.getText(_columnIndexOfFeedbackNote)
        }
        val _tmpIsPinned: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        _tmpIsPinned = _tmp_1 != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = OutfitEntity(
          id = _tmpId,
          title = _tmpTitle,
          occasion = _tmpOccasion,
          customPrompt = _tmpCustomPrompt,
          itemIds = _tmpItemIds,
          stylingNotes = _tmpStylingNotes,
          bodyAndSkinMatchReason = _tmpBodyAndSkinMatchReason,
          weatherMatchNote = _tmpWeatherMatchNote,
          tryOnImagePath = _tmpTryOnImagePath,
          feedbackScore = _tmpFeedbackScore,
          feedbackNote = _tmpFeedbackNote,
          isPinned = _tmpIsPinned,
          createdAt = _tmpCreatedAt,
        )
        _result.add(_item)
      }
      _result
    }
    }

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
