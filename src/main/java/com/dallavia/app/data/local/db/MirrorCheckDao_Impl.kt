/*
 * Implements MirrorCheckDao against the mirror_checks table of the given RoomDatabase. Writes go
 * through one insert adapter built in init, deleteById runs a single parameterized DELETE, and
 * observeAll reads every row back into MirrorCheckEntity objects, newest first. Both list fields
 * pass through the same Converters instance going in and coming out, so whatever text
 * fromStringList writes must be readable by toStringList.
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
import androidx.room.coroutines.createFlow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MirrorCheckDao_Impl(
  __db: RoomDatabase,
) : MirrorCheckDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert; its SQL uses INSERT OR REPLACE, so an entity
   * whose id already exists replaces that whole row instead of failing on the primary key.
   */
  private val __insertAdapterOfMirrorCheckEntity: EntityInsertAdapter<MirrorCheckEntity>

  /**
   * One instance is shared by bind and observeAll, so list columns are written and read with the
   * same conversion.
   */
  private val __converters: Converters = Converters()

  init {
    this.__db = __db
    this.__insertAdapterOfMirrorCheckEntity = object : EntityInsertAdapter<MirrorCheckEntity>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `mirror_checks` (`id`,`imagePath`,`occasion`,`overallScore`,`colorHarmonyScore`,`proportionVerdict`,`whatsWorking`,`instantTweaks`,`summaryFeedback`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 10 follow the column list in createQuery, so adding or
      // reordering a column means changing both together.
      public override fun bind(statement: SQLiteStatement, entity: MirrorCheckEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.imagePath)
        // occasion is the only nullable field, so it alone needs a separate branch for null.
        if (entity.occasion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.occasion)
        }
        // Int scores are widened to Long here and narrowed back in observeAll, so a score of 85
        // round-trips as 85.
        statement.bindLong(4, entity.overallScore.toLong())
        statement.bindLong(5, entity.colorHarmonyScore.toLong())
        statement.bindText(6, entity.proportionVerdict)
        statement.bindText(7, __converters.fromStringList(entity.whatsWorking))
        statement.bindText(8, __converters.fromStringList(entity.instantTweaks))
        statement.bindText(9, entity.summaryFeedback)
        statement.bindLong(10, entity.createdAt)
      }
    }
  }

  public override suspend fun upsert(check: MirrorCheckEntity): Unit = performSuspending(__db, false, true,
      { _connection ->
    write(this, check, _connection)
  })

  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true,
      { _connection ->
    val _sql: String = "DELETE FROM mirror_checks WHERE id = ?"
    // The statement is closed in finally, so it is released even if binding or execution throws.
    val _stmt = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Rows come back ordered by createdAt descending, and mirror_checks is passed as the only table
   * name.
   */
  public override fun observeAll(): Flow<List<MirrorCheckEntity>> = createFlow(__db, false,
      arrayOf("mirror_checks"), { _connection ->
    val _sql: String = "SELECT * FROM mirror_checks ORDER BY createdAt DESC"
    val _stmt = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before the row loop, so the column order of
      // SELECT * does not matter.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
      val _columnIndexOfOccasion: Int = getColumnIndexOrThrow(_stmt, "occasion")
      val _columnIndexOfOverallScore: Int = getColumnIndexOrThrow(_stmt, "overallScore")
      val _columnIndexOfColorHarmonyScore: Int = getColumnIndexOrThrow(_stmt, "colorHarmonyScore")
      val _columnIndexOfProportionVerdict: Int = getColumnIndexOrThrow(_stmt, "proportionVerdict")
      val _columnIndexOfWhatsWorking: Int = getColumnIndexOrThrow(_stmt, "whatsWorking")
      val _columnIndexOfInstantTweaks: Int = getColumnIndexOrThrow(_stmt, "instantTweaks")
      val _columnIndexOfSummaryFeedback: Int = getColumnIndexOrThrow(_stmt, "summaryFeedback")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: MutableList<MirrorCheckEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: MirrorCheckEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpImagePath: String
        _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
        val _tmpOccasion: String?
        if (_stmt.isNull(_columnIndexOfOccasion)) {
          _tmpOccasion = null
        } else {
          _tmpOccasion = _stmt.getText(_columnIndexOfOccasion)
        }
        val _tmpOverallScore: Int
        // Stored integers are read as Long and narrowed with toInt, which keeps only the low 32
        // bits if a value ever exceeds the Int range.
        _tmpOverallScore = _stmt.getLong(_columnIndexOfOverallScore).toInt()
        val _tmpColorHarmonyScore: Int
        _tmpColorHarmonyScore = _stmt.getLong(_columnIndexOfColorHarmonyScore).toInt()
        val _tmpProportionVerdict: String
        _tmpProportionVerdict = _stmt.getText(_columnIndexOfProportionVerdict)
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfWhatsWorking)
        val _tmpWhatsWorking: List<String>
        // The stored text is turned back into a list by the same converter instance that wrote it.
        _tmpWhatsWorking = __converters.toStringList(_tmp)
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfInstantTweaks)
        val _tmpInstantTweaks: List<String>
        _tmpInstantTweaks = __converters.toStringList(_tmp_1)
        val _tmpSummaryFeedback: String
        _tmpSummaryFeedback = _stmt.getText(_columnIndexOfSummaryFeedback)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = MirrorCheckEntity(_tmpId,_tmpImagePath,_tmpOccasion,_tmpOverallScore,_tmpColorHarmonyScore,_tmpProportionVerdict,_tmpWhatsWorking,_tmpInstantTweaks,_tmpSummaryFeedback,_tmpCreatedAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  })

  public companion object {
    @JvmStatic
    public fun write(dao: MirrorCheckDao_Impl, check: MirrorCheckEntity, _connection: SQLiteConnection): Any = with(dao) {
    __insertAdapterOfMirrorCheckEntity.insert(_connection, check)
    Unit
    }

    // The list is empty: no external converters are declared, because Converters is created
    // directly in this class.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
