/*
 * Stores and reads hairstyle check records in the hairstyle_checks table of a Room database. All
 * writes of whole records go through one insert adapter, whose bind step maps each entity field to
 * a fixed placeholder and turns the three list fields into strings with the shared Converters
 * instance. Reads rebuild entities column by column and turn those strings back into lists.
 * observeAll returns a stream for the whole table, while getById, upsert, updateSuggestionsJson
 * and deleteById are suspending one-shot calls, and every statement is closed in a finally block.
 */
package com.dallavia.app.data.local.db

import androidx.sqlite.SQLiteStatement as c_2
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.Flow as g_2
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.coroutines.createFlow

@Suppress("UNCHECKED_CAST")
class HairstyleCheckDao_Impl(
    private val __db: RoomDatabase
) : HairstyleCheckDao {
  /**
   * One Converters instance serves both binding and reading, so a list is written and read back
   * through the same conversion pair.
   */
  private val __converters: Converters = Converters()
  /**
   * Assigned once in init; the adapter carries both the insert SQL and the field binding that
   * upsert relies on.
   */
  private val __insertAdapterOfHairstyleCheckEntity: EntityInsertAdapter<HairstyleCheckEntity>
  init {
    this.__insertAdapterOfHairstyleCheckEntity = object : EntityInsertAdapter<HairstyleCheckEntity>() {
      // INSERT OR REPLACE makes this an upsert: a row whose id already exists is removed and
      // replaced, so every column, including suggestionsJson and createdAt, takes the new entity's
      // values.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `hairstyle_checks` (`id`,`imagePath`,`imagePaths`,`age`,`dailyLife`,`hairNotes`,`faceShape`,`hairTypeAndDensity`,`currentHaircutScore`,`currentHaircutVerdict`,`whatsWorking`,`quickGroomingTweaks`,`suggestionsJson`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list in createQuery, from 1 for id through 14 for
      // createdAt; adding or reordering a column means renumbering both places together.
      public override fun bind(statement: c_2, entity: HairstyleCheckEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.imagePath)
        val _tmp: String = __converters.fromStringList(entity.imagePaths)
        statement.bindText(3, _tmp)
        // age is an Int and is passed as a Long, as is currentHaircutScore at 9; createdAt is
        // already a Long.
        statement.bindLong(4, entity.age.toLong())
        statement.bindText(5, entity.dailyLife)
        // hairNotes is the only nullable field, so it alone gets a separate branch for the null
        // case at placeholder 6.
        val _tmpHairNotes: String? = entity.hairNotes
        if (_tmpHairNotes == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpHairNotes)
        }
        statement.bindText(7, entity.faceShape)
        statement.bindText(8, entity.hairTypeAndDensity)
        statement.bindLong(9, entity.currentHaircutScore.toLong())
        statement.bindText(10, entity.currentHaircutVerdict)
        val _tmp_1: String = __converters.fromStringList(entity.whatsWorking)
        statement.bindText(11, _tmp_1)
        val _tmp_2: String = __converters.fromStringList(entity.quickGroomingTweaks)
        statement.bindText(12, _tmp_2)
        statement.bindText(13, entity.suggestionsJson)
        statement.bindLong(14, entity.createdAt)
      }
    }
  }

  /**
   * Inserts one entity through the adapter; because of the REPLACE clause, two calls with the same
   * id leave one row that holds the second call's values.
   */
  override suspend fun upsert(entity: HairstyleCheckEntity): Unit = performSuspending(__db, false, true, { _connection ->
    write(this, entity, _connection)
  })

  override fun observeAll(): g_2<List<HairstyleCheckEntity>> {
    // Newest first: a check created at 2000 ms comes before one created at 1000 ms, and rows with
    // equal createdAt have no defined relative order.
    val _sql: String = "SELECT * FROM hairstyle_checks ORDER BY createdAt DESC"
    // hairstyle_checks, the only table this query reads, is passed alongside the block that reads
    // the rows.
    return createFlow(__db, false, arrayOf("hairstyle_checks"), { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once before the row loop and reused for every row,
        // so reading does not depend on the column order that SELECT * returns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _columnIndexOfImagePaths: Int = getColumnIndexOrThrow(_stmt, "imagePaths")
        val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
        val _columnIndexOfDailyLife: Int = getColumnIndexOrThrow(_stmt, "dailyLife")
        val _columnIndexOfHairNotes: Int = getColumnIndexOrThrow(_stmt, "hairNotes")
        val _columnIndexOfFaceShape: Int = getColumnIndexOrThrow(_stmt, "faceShape")
        val _columnIndexOfHairTypeAndDensity: Int = getColumnIndexOrThrow(_stmt, "hairTypeAndDensity")
        val _columnIndexOfCurrentHaircutScore: Int = getColumnIndexOrThrow(_stmt, "currentHaircutScore")
        val _columnIndexOfCurrentHaircutVerdict: Int = getColumnIndexOrThrow(_stmt, "currentHaircutVerdict")
        val _columnIndexOfWhatsWorking: Int = getColumnIndexOrThrow(_stmt, "whatsWorking")
        val _columnIndexOfQuickGroomingTweaks: Int = getColumnIndexOrThrow(_stmt, "quickGroomingTweaks")
        val _columnIndexOfSuggestionsJson: Int = getColumnIndexOrThrow(_stmt, "suggestionsJson")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // An empty table yields an empty list, never null.
        val _result: MutableList<HairstyleCheckEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HairstyleCheckEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpImagePath: String
          _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          val _tmpImagePaths: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImagePaths)
          _tmpImagePaths = __converters.toStringList(_tmp)
          val _tmpAge: Int
          // toInt keeps only the low 32 bits, so a stored 4294967297 would read back as 1; values
          // written from an Int always fit.
          _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
          val _tmpDailyLife: String
          _tmpDailyLife = _stmt.getText(_columnIndexOfDailyLife)
          // A stored NULL in hairNotes becomes null here, matching the null branch in bind.
          val _tmpHairNotes: String?
          if (_stmt.isNull(_columnIndexOfHairNotes)) {
            _tmpHairNotes = null
          } else {
            _tmpHairNotes = _stmt.getText(_columnIndexOfHairNotes)
          }
          val _tmpFaceShape: String
          _tmpFaceShape = _stmt.getText(_columnIndexOfFaceShape)
          val _tmpHairTypeAndDensity: String
          _tmpHairTypeAndDensity = _stmt.getText(_columnIndexOfHairTypeAndDensity)
          val _tmpCurrentHaircutScore: Int
          _tmpCurrentHaircutScore = _stmt.getLong(_columnIndexOfCurrentHaircutScore).toInt()
          val _tmpCurrentHaircutVerdict: String
          _tmpCurrentHaircutVerdict = _stmt.getText(_columnIndexOfCurrentHaircutVerdict)
          val _tmpWhatsWorking: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfWhatsWorking)
          _tmpWhatsWorking = __converters.toStringList(_tmp_1)
          val _tmpQuickGroomingTweaks: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfQuickGroomingTweaks)
          _tmpQuickGroomingTweaks = __converters.toStringList(_tmp_2)
          val _tmpSuggestionsJson: String
          _tmpSuggestionsJson = _stmt.getText(_columnIndexOfSuggestionsJson)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Arguments are positional and must follow the constructor's parameter order; the
          // defaults for imagePaths, hairNotes and createdAt are never used because every value is
          // passed.
          _item = HairstyleCheckEntity(_tmpId,_tmpImagePath,_tmpImagePaths,_tmpAge,_tmpDailyLife,_tmpHairNotes,_tmpFaceShape,_tmpHairTypeAndDensity,_tmpCurrentHaircutScore,_tmpCurrentHaircutVerdict,_tmpWhatsWorking,_tmpQuickGroomingTweaks,_tmpSuggestionsJson,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column read or list conversion
        // throws.
        _stmt.close()
      }
    })
  }

  override suspend fun getById(id: String): HairstyleCheckEntity? {
    // id is the primary key, so at most one row matches, and no match returns null.
    return performSuspending(__db, true, false, { _connection ->
      runForId(id, this, _connection)
    })
  }

  /**
   * Changes only suggestionsJson and leaves createdAt and all other columns as stored; an id with
   * no row updates nothing and raises no error.
   */
  override suspend fun updateSuggestionsJson(id: String, suggestionsJson: String): Unit = performSuspending(__db, false, true, { _connection ->
    updateSuggestionsJsonAction(id, suggestionsJson, _connection)
  })

  /**
   * Deleting an id that has no row changes nothing and raises no error.
   */
  override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM hairstyle_checks WHERE id = ?"
    val _stmt: c_2 = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public companion object {
    @JvmStatic
    public fun write(dao: HairstyleCheckDao_Impl, entity: HairstyleCheckEntity, _connection: SQLiteConnection): Any = with(dao) {
    __insertAdapterOfHairstyleCheckEntity.insert(_connection, entity)
    Unit
    }

    @JvmStatic
    public fun runForId(id: String, dao: HairstyleCheckDao_Impl, _connection: SQLiteConnection): HairstyleCheckEntity? = with(dao) {
    val _sql: String = "SELECT * FROM hairstyle_checks WHERE id = ?"
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _columnIndexOfImagePaths: Int = getColumnIndexOrThrow(_stmt, "imagePaths")
        val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
        val _columnIndexOfDailyLife: Int = getColumnIndexOrThrow(_stmt, "dailyLife")
        val _columnIndexOfHairNotes: Int = getColumnIndexOrThrow(_stmt, "hairNotes")
        val _columnIndexOfFaceShape: Int = getColumnIndexOrThrow(_stmt, "faceShape")
        val _columnIndexOfHairTypeAndDensity: Int = getColumnIndexOrThrow(_stmt, "hairTypeAndDensity")
        val _columnIndexOfCurrentHaircutScore: Int = getColumnIndexOrThrow(_stmt, "currentHaircutScore")
        val _columnIndexOfCurrentHaircutVerdict: Int = getColumnIndexOrThrow(_stmt, "currentHaircutVerdict")
        val _columnIndexOfWhatsWorking: Int = getColumnIndexOrThrow(_stmt, "whatsWorking")
        val _columnIndexOfQuickGroomingTweaks: Int = getColumnIndexOrThrow(_stmt, "quickGroomingTweaks")
        val _columnIndexOfSuggestionsJson: Int = getColumnIndexOrThrow(_stmt, "suggestionsJson")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: HairstyleCheckEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpImagePath: String
          _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          val _tmpImagePaths: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImagePaths)
          _tmpImagePaths = __converters.toStringList(_tmp)
          val _tmpAge: Int
          _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
          val _tmpDailyLife: String
          _tmpDailyLife = _stmt.getText(_columnIndexOfDailyLife)
          val _tmpHairNotes: String?
          if (_stmt.isNull(_columnIndexOfHairNotes)) {
            _tmpHairNotes = null
          } else {
            _tmpHairNotes = _stmt.getText(_columnIndexOfHairNotes)
          }
          val _tmpFaceShape: String
          _tmpFaceShape = _stmt.getText(_columnIndexOfFaceShape)
          val _tmpHairTypeAndDensity: String
          _tmpHairTypeAndDensity = _stmt.getText(_columnIndexOfHairTypeAndDensity)
          val _tmpCurrentHaircutScore: Int
          _tmpCurrentHaircutScore = _stmt.getLong(_columnIndexOfCurrentHaircutScore).toInt()
          val _tmpCurrentHaircutVerdict: String
          _tmpCurrentHaircutVerdict = _stmt.getText(_columnIndexOfCurrentHaircutVerdict)
          val _tmpWhatsWorking: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfWhatsWorking)
          _tmpWhatsWorking = __converters.toStringList(_tmp_1)
          val _tmpQuickGroomingTweaks: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfQuickGroomingTweaks)
          _tmpQuickGroomingTweaks = __converters.toStringList(_tmp_2)
          val _tmpSuggestionsJson: String
          _tmpSuggestionsJson = _stmt.getText(_columnIndexOfSuggestionsJson)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = HairstyleCheckEntity(_tmpId,_tmpImagePath,_tmpImagePaths,_tmpAge,_tmpDailyLife,_tmpHairNotes,_tmpFaceShape,_tmpHairTypeAndDensity,_tmpCurrentHaircutScore,_tmpCurrentHaircutVerdict,_tmpWhatsWorking,_tmpQuickGroomingTweaks,_tmpSuggestionsJson,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun updateSuggestionsJsonAction(id: String, suggestionsJson: String, _connection: SQLiteConnection): Any = run {
    val _sql: String = "UPDATE hairstyle_checks SET suggestionsJson = ? WHERE id = ?"
    val _stmt: c_2 = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Arguments bind in SQL order, suggestionsJson for the SET placeholder at 1 and id for the
      // WHERE placeholder at 2; swapping them would match rows on the JSON text.
      _stmt.bindText(_argIndex, suggestionsJson)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
    }

    // Returns an empty list; the Converters this DAO uses is created in its own field rather than
    // supplied from outside.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
