/*
 * Implements PackingPlanDao over the packing_plans table of a RoomDatabase. upsert writes through
 * one insert adapter built at construction, getById and observeAll map rows back into
 * PackingPlanEntity, and updateCheckedItems and deleteById each run one statement. The three list
 * columns go through a single Converters instance, fromStringList when writing and toStringList
 * when reading, so both directions must stay matched. Every method prepares its own SqlStatement
 * and closes it in a finally block. Reads pass true, false to performSuspending and writes pass
 * false, true.
 */
package com.dallavia.app.data.local.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass as RequiredConverter
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.flow.Flow as ClothingFlow
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteStatement as SqlStatement

public class PackingPlanDao_Impl(
  __db: RoomDatabase,
) : PackingPlanDao {
  /**
   * The database that supplies the connection for every method and that observeAll's flow is built
   * from.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert call, so its column list and bind positions are
   * fixed for the life of the DAO.
   */
  private val __insertAdapterOfPackingPlanEntity: EntityInsertAdapter<PackingPlanEntity>

  /**
   * One shared instance serves both the insert adapter and the row readers, which keeps list
   * encoding and decoding consistent.
   */
  private val __converters: Converters = Converters()
  init {
    this.__db = __db
    // INSERT OR REPLACE means a plan whose id already exists replaces the whole stored row instead
    // of causing a conflict error.
    this.__insertAdapterOfPackingPlanEntity = object : EntityInsertAdapter<PackingPlanEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `packing_plans` (`id`,`destination`,`days`,`weatherSummary`,`occasions`,`packingItemIds`,`checkedItemIds`,`dayScheduleJson`,`packingTips`,`buySuggestionsJson`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 11 follow the column order in createQuery. The occasions, packingItemIds
      // and checkedItemIds lists are flattened to text with fromStringList, while dayScheduleJson,
      // buySuggestionsJson and packingTips are bound as the strings already held.
      override fun bind(statement: SqlStatement, entity: PackingPlanEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.destination)
        statement.bindLong(3, entity.days.toLong())
        statement.bindText(4, entity.weatherSummary)
        statement.bindText(5, __converters.fromStringList(entity.occasions))
        statement.bindText(6, __converters.fromStringList(entity.packingItemIds))
        statement.bindText(7, __converters.fromStringList(entity.checkedItemIds))
        statement.bindText(8, entity.dayScheduleJson)
        statement.bindText(9, entity.packingTips)
        statement.bindText(10, entity.buySuggestionsJson)
        statement.bindLong(11, entity.createdAt)
      }
    }
  }

  /**
   * Writes the plan through the shared adapter. With the replace clause, calling it again with the
   * same id overwrites the earlier row.
   */
  public override suspend fun upsert(plan: PackingPlanEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    write(this, plan, _connection)
  }

  /**
   * Returns the first row whose id matches, or null when no row matches. Only one step is taken,
   * so any further matches are ignored.
   */
  public override suspend fun getById(id: String): PackingPlanEntity? {
    return performSuspending(__db, true, false) { _connection ->
      runForId(id, this, _connection)
    }
  }

  /**
   * Replaces the whole checkedItemIds list with ids and does not merge with the stored value. An
   * id that matches no row updates nothing and reports nothing.
   */
  public override suspend fun updateCheckedItems(id: String, ids: List<String>): Unit =
      performSuspending(__db, false, true) { _connection ->
    updateCheckedItemsLambda(this, ids, id, _connection)
  }

  /**
   * Removes the plan with this id. A missing id deletes nothing and raises no error.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM packing_plans WHERE id = ?"
    val _stmt: SqlStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Hands the query block and the packing_plans table name to FlowUtil.createFlow. Each run of the
   * block reads the full table into a fresh list.
   */
  public override fun observeAll(): ClothingFlow<List<PackingPlanEntity>> {
    // Newest plans come first. Plans with equal createdAt have no defined relative order.
    val _sql: String = "SELECT * FROM packing_plans ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("packing_plans"), { _connection ->
      val _stmt: SqlStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
        val _columnIndexOfDays: Int = getColumnIndexOrThrow(_stmt, "days")
        val _columnIndexOfWeatherSummary: Int = getColumnIndexOrThrow(_stmt, "weatherSummary")
        val _columnIndexOfOccasions: Int = getColumnIndexOrThrow(_stmt, "occasions")
        val _columnIndexOfPackingItemIds: Int = getColumnIndexOrThrow(_stmt, "packingItemIds")
        val _columnIndexOfCheckedItemIds: Int = getColumnIndexOrThrow(_stmt, "checkedItemIds")
        val _columnIndexOfDayScheduleJson: Int = getColumnIndexOrThrow(_stmt, "dayScheduleJson")
        val _columnIndexOfPackingTips: Int = getColumnIndexOrThrow(_stmt, "packingTips")
        val _columnIndexOfBuySuggestionsJson: Int = getColumnIndexOrThrow(_stmt, "buySuggestionsJson")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // An empty table yields an empty list, never null.
        val _result: MutableList<PackingPlanEntity> = ArrayList<PackingPlanEntity>()
        // Each successful step is one row and becomes one entity, using the same column mapping as
        // getById.
        while (_stmt.step()) {
          val _item: PackingPlanEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDestination: String
          _tmpDestination = _stmt.getText(_columnIndexOfDestination)
          val _tmpDays: Int
          _tmpDays = _stmt.getLong(_columnIndexOfDays).toInt()
          val _tmpWeatherSummary: String
          _tmpWeatherSummary = _stmt.getText(_columnIndexOfWeatherSummary)
          val _tmpOccasions: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfOccasions)
          _tmpOccasions = __converters.toStringList(_tmp)
          val _tmpPackingItemIds: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPackingItemIds)
          _tmpPackingItemIds = __converters.toStringList(_tmp_1)
          val _tmpCheckedItemIds: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfCheckedItemIds)
          _tmpCheckedItemIds = __converters.toStringList(_tmp_2)
          val _tmpDayScheduleJson: String
          _tmpDayScheduleJson = _stmt.getText(_columnIndexOfDayScheduleJson)
          val _tmpPackingTips: String
          _tmpPackingTips = _stmt.getText(_columnIndexOfPackingTips)
          val _tmpBuySuggestionsJson: String
          _tmpBuySuggestionsJson = _stmt.getText(_columnIndexOfBuySuggestionsJson)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              PackingPlanEntity(_tmpId,_tmpDestination,_tmpDays,_tmpWeatherSummary,_tmpOccasions,_tmpPackingItemIds,_tmpCheckedItemIds,_tmpDayScheduleJson,_tmpPackingTips,_tmpBuySuggestionsJson,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun write(dao: PackingPlanDao_Impl, plan: PackingPlanEntity, _connection: SQLiteConnection): Any = with(dao) {
    __insertAdapterOfPackingPlanEntity.insert(_connection, plan)
    Unit
    }

    @JvmStatic
    public fun runForId(id: String, dao: PackingPlanDao_Impl, _connection: SQLiteConnection): PackingPlanEntity? = with(dao) {
    val _sql: String = "SELECT * FROM packing_plans WHERE id = ?"
      val _stmt: SqlStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are resolved by name before stepping, so the order SELECT * returns does not
        // matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
        val _columnIndexOfDays: Int = getColumnIndexOrThrow(_stmt, "days")
        val _columnIndexOfWeatherSummary: Int = getColumnIndexOrThrow(_stmt, "weatherSummary")
        val _columnIndexOfOccasions: Int = getColumnIndexOrThrow(_stmt, "occasions")
        val _columnIndexOfPackingItemIds: Int = getColumnIndexOrThrow(_stmt, "packingItemIds")
        val _columnIndexOfCheckedItemIds: Int = getColumnIndexOrThrow(_stmt, "checkedItemIds")
        val _columnIndexOfDayScheduleJson: Int = getColumnIndexOrThrow(_stmt, "dayScheduleJson")
        val _columnIndexOfPackingTips: Int = getColumnIndexOrThrow(_stmt, "packingTips")
        val _columnIndexOfBuySuggestionsJson: Int = getColumnIndexOrThrow(_stmt, "buySuggestionsJson")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: PackingPlanEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDestination: String
          _tmpDestination = _stmt.getText(_columnIndexOfDestination)
          val _tmpDays: Int
          // days is read as a Long and narrowed with toInt.
          _tmpDays = _stmt.getLong(_columnIndexOfDays).toInt()
          val _tmpWeatherSummary: String
          _tmpWeatherSummary = _stmt.getText(_columnIndexOfWeatherSummary)
          val _tmpOccasions: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfOccasions)
          // toStringList must reverse fromStringList exactly. If either side changes, lists
          // already saved will decode differently.
          _tmpOccasions = __converters.toStringList(_tmp)
          val _tmpPackingItemIds: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPackingItemIds)
          _tmpPackingItemIds = __converters.toStringList(_tmp_1)
          val _tmpCheckedItemIds: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfCheckedItemIds)
          _tmpCheckedItemIds = __converters.toStringList(_tmp_2)
          val _tmpDayScheduleJson: String
          _tmpDayScheduleJson = _stmt.getText(_columnIndexOfDayScheduleJson)
          val _tmpPackingTips: String
          _tmpPackingTips = _stmt.getText(_columnIndexOfPackingTips)
          val _tmpBuySuggestionsJson: String
          _tmpBuySuggestionsJson = _stmt.getText(_columnIndexOfBuySuggestionsJson)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Arguments are positional and must follow PackingPlanEntity's constructor order.
          _result = PackingPlanEntity(_tmpId,_tmpDestination,_tmpDays,_tmpWeatherSummary,_tmpOccasions,_tmpPackingItemIds,_tmpCheckedItemIds,_tmpDayScheduleJson,_tmpPackingTips,_tmpBuySuggestionsJson,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally frees the statement even if a getter or converter throws partway
        // through a row.
        _stmt.close()
      }
    }

    @JvmStatic
    public fun updateCheckedItemsLambda(dao: PackingPlanDao_Impl, ids: List<*>, id: String, _connection: SQLiteConnection): Any = with(dao) {
    @Suppress("UNCHECKED_CAST") val ids = ids as List<String>
    val _sql: String = "UPDATE packing_plans SET checkedItemIds = ? WHERE id = ?"
    val _stmt: SqlStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The list is encoded with the same converter used by upsert, so a later getById decodes it
      // the same way.
      val _tmp: String = __converters.fromStringList(ids)
      _stmt.bindText(_argIndex, _tmp)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      // A single step runs the UPDATE. No result row is expected.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
    }

    /**
     * Returns an empty list. Converters is created directly in this class and is not supplied from
     * outside.
     */
    public fun getRequiredConverters(): List<RequiredConverter<*>> = emptyList()
  }
}
