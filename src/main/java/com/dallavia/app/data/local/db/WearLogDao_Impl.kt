/*
 * Reads and writes rows of the wear_logs table as WearLogEntity values through the RoomDatabase
 * passed in. Writes go through insertAdapterOfWearLogEntity, which maps the eight entity fields to
 * numbered placeholders. The four readers run SELECT statements and rebuild entities column by
 * column in the same eight-field shape. The shared converters instance turns itemIds into one
 * stored string on write and back into a list on read, so both directions must stay in step.
 */
package com.dallavia.app.data.local.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow

import androidx.sqlite.SQLiteStatement as c_2

import androidx.room.coroutines.createFlow

import kotlinx.coroutines.flow.Flow as g_2

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class WearLogDao_Impl public constructor(
  private val __db: RoomDatabase,
) : WearLogDao {
  /**
   * One Converters instance serves the insert adapter and every reader, so the string written for
   * itemIds is the same form that is parsed back.
   */
  private val converters: Converters = Converters()

  /**
   * Positions 1 through 8 in bind follow the column order in the INSERT text, so reordering one
   * side without the other would store fields in the wrong columns.
   */
  private val insertAdapterOfWearLogEntity: EntityInsertAdapter<WearLogEntity> = object :
      EntityInsertAdapter<WearLogEntity>() {
    // INSERT OR REPLACE means an upsert whose id already exists replaces the whole row instead of
    // failing on the primary key, so a null field in the new entity also overwrites an earlier
    // value.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `wear_logs` (`id`,`dateEpochDay`,`outfitId`,`itemIds`,`occasion`,`weatherSummary`,`notes`,`tryOnImagePath`) VALUES (?,?,?,?,?,?,?,?)"

    // Non-null fields are passed straight to bindText; each nullable field is checked first, and a
    // null takes the bindNull branch with only its position.
    public override fun bind(statement: c_2, entity: WearLogEntity) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dateEpochDay)
      val _tmpOutfitId: String? = entity.outfitId
      if (_tmpOutfitId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpOutfitId)
      }
      // itemIds is non-nullable, so it is always bound; the whole list is stored as the single
      // string from fromStringList, and every reader depends on toStringList accepting that same
      // text.
      statement.bindText(4, converters.fromStringList(entity.itemIds))
      statement.bindText(5, entity.occasion)
      val _tmpWeatherSummary: String? = entity.weatherSummary
      if (_tmpWeatherSummary == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpWeatherSummary)
      }
      val _tmpNotes: String? = entity.notes
      if (_tmpNotes == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpNotes)
      }
      val _tmpTryOnImagePath: String? = entity.tryOnImagePath
      if (_tmpTryOnImagePath == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpTryOnImagePath)
      }
    }
  }

  /**
   * The replace-on-conflict behaviour comes from the adapter's INSERT OR REPLACE text, not from
   * this method; performSuspending gets false, true here, the reverse of the flags the readers pass.
   */
  public override suspend fun upsert(entity: WearLogEntity) {
    performSuspending(__db, false, true) { connection ->
      write(this, entity, connection)
    }
  }

  /**
   * Removes at most one row because id is the primary key; an id with no matching row leaves the
   * table unchanged.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM wear_logs WHERE id = ?"
    val _stmt: c_2 = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns logs on or after the given day, newest first; with 19000, rows for days 19005 and
   * 19000 are returned in that order and 18999 is left out. ORDER BY names only dateEpochDay, so
   * logs sharing one day have no defined order among themselves.
   */
  public override suspend fun getSince(dateEpochDay: Long): List<WearLogEntity> {
    return performSuspending(__db, true, false) { _connection ->
      querySince(dateEpochDay, this, _connection)
    }
  }

  /**
   * Matches only rows whose dateEpochDay equals the argument exactly; without ORDER BY, several
   * logs on one day come back in whatever order the query yields.
   */
  public override suspend fun getForDay(dateEpochDay: Long): List<WearLogEntity> {
    return performSuspending(__db, true, false) { _connection ->
      queryForDay(dateEpochDay, this, _connection)
    }
  }

  /**
   * Unlike the suspend readers, this returns the Flow built by createFlow from the table name list and
   * a block holding the unfiltered query, newest day first.
   */
  public override fun observeAll(): g_2<List<WearLogEntity>> {
    val _sql: String = "SELECT * FROM wear_logs ORDER BY dateEpochDay DESC"
    val _refTables: (Array<String>) = arrayOf("wear_logs")
    return createFlow(__db, false, _refTables) { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateEpochDay")
        val _columnIndexOfOutfitId: Int = getColumnIndexOrThrow(_stmt, "outfitId")
        val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
        val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
        val _columnIndexOfWeatherSummary: Int = getColumnIndexOrThrow(_stmt, "weatherSummary")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
        val _result: MutableList<WearLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WearLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDateEpochDay: Long
          _tmpDateEpochDay = _stmt.getLong(_columnIndexOfDateEpochDay)
          val _tmpOutfitId: String?
          if (_stmt.isNull(_columnIndexOfOutfitId)) {
            _tmpOutfitId = null
          } else {
            _tmpOutfitId = _stmt.getText(_columnIndexOfOutfitId)
          }
          val _tmpItemIds: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfItemIds)
          _tmpItemIds = converters.toStringList(_tmp)
          val _tmpOccasion: String
          _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
          val _tmpWeatherSummary: String?
          if (_stmt.isNull(_columnIndexOfWeatherSummary)) {
            _tmpWeatherSummary = null
          } else {
            _tmpWeatherSummary = _stmt.getText(_columnIndexOfWeatherSummary)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpTryOnImagePath: String?
          if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
            _tmpTryOnImagePath = null
          } else {
            _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
          }
          _item = WearLogEntity(_tmpId,_tmpDateEpochDay,_tmpOutfitId,_tmpItemIds,_tmpOccasion,_tmpWeatherSummary,_tmpNotes,_tmpTryOnImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Applies getForDay's exact-day filter, but produces its result through createFlow like observeAll;
   * dateEpochDay is captured by the block and bound inside it each time the block runs.
   */
  public override fun observeForDay(dateEpochDay: Long): g_2<List<WearLogEntity>> {
    val _refTables: (Array<String>) = arrayOf("wear_logs")
    return createFlow(__db, false, _refTables) { _connection ->
      queryObserveForDay(dateEpochDay, this, _connection)
    }
  }

  public companion object {
    @JvmStatic
    public fun write(dao: WearLogDao_Impl, entity: WearLogEntity, connection: SQLiteConnection): Any = with(dao) {
      insertAdapterOfWearLogEntity.insert(connection, entity)
      Unit
    }

    @JvmStatic
    public fun querySince(dateEpochDay: Long, dao: WearLogDao_Impl, _connection: SQLiteConnection): List<WearLogEntity> = with(dao) {
    val _sql: String = "SELECT * FROM wear_logs WHERE dateEpochDay >= ? ORDER BY dateEpochDay DESC"
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dateEpochDay)
        // Column positions are looked up by name once, before the loop, and reused for every row,
        // so the mapping does not depend on the order in which SELECT * returns columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateEpochDay")
        val _columnIndexOfOutfitId: Int = getColumnIndexOrThrow(_stmt, "outfitId")
        val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
        val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
        val _columnIndexOfWeatherSummary: Int = getColumnIndexOrThrow(_stmt, "weatherSummary")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
        val _result: MutableList<WearLogEntity> = mutableListOf()
        // The loop runs once per row step reports; with no matching rows the body never runs and an
        // empty list is returned.
        while (_stmt.step()) {
          val _item: WearLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDateEpochDay: Long
          _tmpDateEpochDay = _stmt.getLong(_columnIndexOfDateEpochDay)
          // Each nullable column is tested with isNull before it is read, so a stored null becomes a
          // null field instead of being read through getText.
          val _tmpOutfitId: String?
          if (_stmt.isNull(_columnIndexOfOutfitId)) {
            _tmpOutfitId = null
          } else {
            _tmpOutfitId = _stmt.getText(_columnIndexOfOutfitId)
          }
          val _tmpItemIds: List<String>
          val _tmp: String
          // itemIds comes back as one string and toStringList expands it, the inverse of the
          // fromStringList call in bind.
          _tmp = _stmt.getText(_columnIndexOfItemIds)
          _tmpItemIds = converters.toStringList(_tmp)
          val _tmpOccasion: String
          _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
          val _tmpWeatherSummary: String?
          if (_stmt.isNull(_columnIndexOfWeatherSummary)) {
            _tmpWeatherSummary = null
          } else {
            _tmpWeatherSummary = _stmt.getText(_columnIndexOfWeatherSummary)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpTryOnImagePath: String?
          if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
            _tmpTryOnImagePath = null
          } else {
            _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
          }
          // The constructor arguments are positional, so their order must match WearLogEntity's
          // declaration: id, dateEpochDay, outfitId, itemIds, occasion, weatherSummary, notes,
          // tryOnImagePath.
          _item = WearLogEntity(_tmpId,_tmpDateEpochDay,_tmpOutfitId,_tmpItemIds,_tmpOccasion,_tmpWeatherSummary,_tmpNotes,_tmpTryOnImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun queryForDay(dateEpochDay: Long, dao: WearLogDao_Impl, _connection: SQLiteConnection): List<WearLogEntity> = with(dao) {
    val _sql: String = "SELECT * FROM wear_logs WHERE dateEpochDay = ?"
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dateEpochDay)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateEpochDay")
        val _columnIndexOfOutfitId: Int = getColumnIndexOrThrow(_stmt, "outfitId")
        val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
        val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
        val _columnIndexOfWeatherSummary: Int = getColumnIndexOrThrow(_stmt, "weatherSummary")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
        val _result: MutableList<WearLogEntity> = mutableListOf()
        // This row mapping repeats getSince line for line, so a change to the entity's columns has
        // to be made in all four readers.
        while (_stmt.step()) {
          val _item: WearLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDateEpochDay: Long
          _tmpDateEpochDay = _stmt.getLong(_columnIndexOfDateEpochDay)
          val _tmpOutfitId: String?
          if (_stmt.isNull(_columnIndexOfOutfitId)) {
            _tmpOutfitId = null
          } else {
            _tmpOutfitId = _stmt.getText(_columnIndexOfOutfitId)
          }
          val _tmpItemIds: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfItemIds)
          _tmpItemIds = converters.toStringList(_tmp)
          val _tmpOccasion: String
          _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
          val _tmpWeatherSummary: String?
          if (_stmt.isNull(_columnIndexOfWeatherSummary)) {
            _tmpWeatherSummary = null
          } else {
            _tmpWeatherSummary = _stmt.getText(_columnIndexOfWeatherSummary)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpTryOnImagePath: String?
          if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
            _tmpTryOnImagePath = null
          } else {
            _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
          }
          _item = WearLogEntity(_tmpId,_tmpDateEpochDay,_tmpOutfitId,_tmpItemIds,_tmpOccasion,_tmpWeatherSummary,_tmpNotes,_tmpTryOnImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun queryObserveForDay(dateEpochDay: Long, dao: WearLogDao_Impl, _connection: SQLiteConnection): List<WearLogEntity> = with(dao) {
    val _sql: String = "SELECT * FROM wear_logs WHERE dateEpochDay = ?"
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dateEpochDay)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDateEpochDay: Int = getColumnIndexOrThrow(_stmt, "dateEpochDay")
        val _columnIndexOfOutfitId: Int = getColumnIndexOrThrow(_stmt, "outfitId")
        val _columnIndexOfItemIds: Int = getColumnIndexOrThrow(_stmt, "itemIds")
        val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
        val _columnIndexOfWeatherSummary: Int = getColumnIndexOrThrow(_stmt, "weatherSummary")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfTryOnImagePath: Int = getColumnIndexOrThrow(_stmt, "tryOnImagePath")
        val _result: MutableList<WearLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WearLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDateEpochDay: Long
          _tmpDateEpochDay = _stmt.getLong(_columnIndexOfDateEpochDay)
          val _tmpOutfitId: String?
          if (_stmt.isNull(_columnIndexOfOutfitId)) {
            _tmpOutfitId = null
          } else {
            _tmpOutfitId = _stmt.getText(_columnIndexOfOutfitId)
          }
          val _tmpItemIds: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfItemIds)
          _tmpItemIds = converters.toStringList(_tmp)
          val _tmpOccasion: String
          _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
          val _tmpWeatherSummary: String?
          if (_stmt.isNull(_columnIndexOfWeatherSummary)) {
            _tmpWeatherSummary = null
          } else {
            _tmpWeatherSummary = _stmt.getText(_columnIndexOfWeatherSummary)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpTryOnImagePath: String?
          if (_stmt.isNull(_columnIndexOfTryOnImagePath)) {
            _tmpTryOnImagePath = null
          } else {
            _tmpTryOnImagePath = _stmt.getText(_columnIndexOfTryOnImagePath)
          }
          _item = WearLogEntity(_tmpId,_tmpDateEpochDay,_tmpOutfitId,_tmpItemIds,_tmpOccasion,_tmpWeatherSummary,_tmpNotes,_tmpTryOnImagePath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Returns an empty list; the converters field used above is built by this class itself, not
     * taken from this list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
