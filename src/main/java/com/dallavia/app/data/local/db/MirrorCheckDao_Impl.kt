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
import app.ui.outfit.B_2
import app.ui.outfit.E_2
import u4.l0_2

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
      public override fun bind(statement: H2.c_2, entity: MirrorCheckEntity) {
        statement.P(1, entity.id)
        statement.P(2, entity.imagePath)
        // occasion is the only nullable field, so it alone needs a separate branch for null.
        if (entity.occasion == null) {
          statement.c(3)
        } else {
          statement.P(3, entity.occasion)
        }
        // Int scores are widened to Long here and narrowed back in observeAll, so a score of 85
        // round-trips as 85.
        statement.g(entity.overallScore.toLong(), 4)
        statement.g(entity.colorHarmonyScore.toLong(), 5)
        statement.P(6, entity.proportionVerdict)
        statement.P(7, __converters.fromStringList(entity.whatsWorking))
        statement.P(8, __converters.fromStringList(entity.instantTweaks))
        statement.P(9, entity.summaryFeedback)
        statement.g(entity.createdAt, 10)
      }
    }
  }

  public override suspend fun upsert(check: MirrorCheckEntity): Unit = B_2.c(__db, false, true,
      { _connection ->
    __insertAdapterOfMirrorCheckEntity.insert(_connection, check)
  })

  public override suspend fun deleteById(id: String): Unit = B_2.c(__db, false, true,
      { _connection ->
    val _sql: String = "DELETE FROM mirror_checks WHERE id = ?"
    // The statement is closed in finally, so it is released even if binding or execution throws.
    val _stmt = _connection.o0(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.P(_argIndex, id)
      _stmt.e0()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Rows come back ordered by createdAt descending, and mirror_checks is passed as the only table
   * name.
   */
  public override fun observeAll(): g6.g_2<List<MirrorCheckEntity>> = l0_2.a(__db,
      arrayOf("mirror_checks"), { _connection ->
    val _sql: String = "SELECT * FROM mirror_checks ORDER BY createdAt DESC"
    val _stmt = _connection.o0(_sql)
    try {
      // Column positions are looked up by name once, before the row loop, so the column order of
      // SELECT * does not matter.
      val _columnIndexOfId: Int = E_2.c(_stmt, "id")
      val _columnIndexOfImagePath: Int = E_2.c(_stmt, "imagePath")
      val _columnIndexOfOccasion: Int = E_2.c(_stmt, "occasion")
      val _columnIndexOfOverallScore: Int = E_2.c(_stmt, "overallScore")
      val _columnIndexOfColorHarmonyScore: Int = E_2.c(_stmt, "colorHarmonyScore")
      val _columnIndexOfProportionVerdict: Int = E_2.c(_stmt, "proportionVerdict")
      val _columnIndexOfWhatsWorking: Int = E_2.c(_stmt, "whatsWorking")
      val _columnIndexOfInstantTweaks: Int = E_2.c(_stmt, "instantTweaks")
      val _columnIndexOfSummaryFeedback: Int = E_2.c(_stmt, "summaryFeedback")
      val _columnIndexOfCreatedAt: Int = E_2.c(_stmt, "createdAt")
      val _result: MutableList<MirrorCheckEntity> = mutableListOf()
      while (_stmt.e0()) {
        val _item: MirrorCheckEntity
        val _tmpId: String
        _tmpId = _stmt.n(_columnIndexOfId)
        val _tmpImagePath: String
        _tmpImagePath = _stmt.n(_columnIndexOfImagePath)
        val _tmpOccasion: String?
        if (_stmt.W(_columnIndexOfOccasion)) {
          _tmpOccasion = null
        } else {
          _tmpOccasion = _stmt.n(_columnIndexOfOccasion)
        }
        val _tmpOverallScore: Int
        // Stored integers are read as Long and narrowed with toInt, which keeps only the low 32
        // bits if a value ever exceeds the Int range.
        _tmpOverallScore = _stmt.N(_columnIndexOfOverallScore).toInt()
        val _tmpColorHarmonyScore: Int
        _tmpColorHarmonyScore = _stmt.N(_columnIndexOfColorHarmonyScore).toInt()
        val _tmpProportionVerdict: String
        _tmpProportionVerdict = _stmt.n(_columnIndexOfProportionVerdict)
        val _tmp: String
        _tmp = _stmt.n(_columnIndexOfWhatsWorking)
        val _tmpWhatsWorking: List<String>
        // The stored text is turned back into a list by the same converter instance that wrote it.
        _tmpWhatsWorking = __converters.toStringList(_tmp)
        val _tmp_1: String
        _tmp_1 = _stmt.n(_columnIndexOfInstantTweaks)
        val _tmpInstantTweaks: List<String>
        _tmpInstantTweaks = __converters.toStringList(_tmp_1)
        val _tmpSummaryFeedback: String
        _tmpSummaryFeedback = _stmt.n(_columnIndexOfSummaryFeedback)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.N(_columnIndexOfCreatedAt)
        _item = MirrorCheckEntity(_tmpId,_tmpImagePath,_tmpOccasion,_tmpOverallScore,_tmpColorHarmonyScore,_tmpProportionVerdict,_tmpWhatsWorking,_tmpInstantTweaks,_tmpSummaryFeedback,_tmpCreatedAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  })

  public companion object {
    // The list is empty: no external converters are declared, because Converters is created
    // directly in this class.
    public fun getRequiredConverters(): List<Y5.c_2<*>> = emptyList()
  }
}
