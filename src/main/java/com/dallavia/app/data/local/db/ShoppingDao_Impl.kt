/*
 * Writes, streams, updates and deletes shopping recommendation rows in the
 * shopping_recommendations table. The insert adapter binds each entity's fields to eleven
 * positional parameters, turning the id list into text through Converters and the purchased flag
 * into 1 or 0. observeAll reverses that mapping and emits a new list whenever the table changes.
 * The column order in the insert SQL, the bind indexes and the constructor order used when reading
 * must stay aligned.
 */
package com.dallavia.app.data.local.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.ArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
class ShoppingDao_Impl(
  private val __db: RoomDatabase,
) : ShoppingDao {
  /**
   * One Converters instance serves both writing and reading, so pairsWithItemIds is encoded and
   * decoded by the same fromStringList and toStringList pair.
   */
  private val __converters: Converters = Converters()

  private val __insertAdapterOfShoppingRecommendationEntity: EntityInsertAdapter<ShoppingRecommendationEntity> = object : EntityInsertAdapter<ShoppingRecommendationEntity>() {
    // INSERT OR REPLACE overwrites a row whose key conflicts instead of failing, which makes
    // upsertAll an upsert.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `shopping_recommendations` (`id`,`itemTitle`,`category`,`colorAndFitAdvice`,`whyItFitsUser`,`unlocksNewOutfitsCount`,`pairsWithItemIds`,`estimatedPriceRange`,`searchQuery`,`isPurchased`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter indexes are 1-based and follow the column list above. For example, index 6
    // receives unlocksNewOutfitsCount widened to Long.
    protected override fun bind(statement: SQLiteStatement, entity: ShoppingRecommendationEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.itemTitle)
      statement.bindText(3, entity.category)
      statement.bindText(4, entity.colorAndFitAdvice)
      statement.bindText(5, entity.whyItFitsUser)
      statement.bindLong(6, entity.unlocksNewOutfitsCount.toLong())
      statement.bindText(7, __converters.fromStringList(entity.pairsWithItemIds))
      statement.bindText(8, entity.estimatedPriceRange)
      statement.bindText(9, entity.searchQuery)
      // SQLite has no boolean type, so the flag is stored as 1 or 0. The ORDER BY in observeAll
      // and the filter in clearUnpurchased depend on this encoding.
      val _tmp: Int = if (entity.isPurchased) 1 else 0
      statement.bindLong(10, _tmp.toLong())
      statement.bindLong(11, entity.createdAt)
    }
  }

  /**
   * Runs as a writable transaction, so every item in the list is written together. An empty list
   * writes nothing.
   */
  public override suspend fun upsertAll(items: List<ShoppingRecommendationEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    writeAll(this, items, _connection)
  }

  public override fun observeAll(): Flow<List<ShoppingRecommendationEntity>> {
    // Unpurchased rows (0) come first. Within each group the higher unlocksNewOutfitsCount leads,
    // and ties go to the newest createdAt. For example, unpurchased counts 3 and 5 list as 5 then
    // 3, followed by the purchased rows.
    val _sql: String = "SELECT * FROM shopping_recommendations ORDER BY isPurchased ASC, unlocksNewOutfitsCount DESC, createdAt DESC"
    // The block runs again whenever shopping_recommendations is invalidated, so collectors receive
    // a complete fresh list after each write through this DAO.
    return createFlow(__db, false, arrayOf("shopping_recommendations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name once per query, so the column order of SELECT * does not
        // matter. A missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemTitle: Int = getColumnIndexOrThrow(_stmt, "itemTitle")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfColorAndFitAdvice: Int = getColumnIndexOrThrow(_stmt, "colorAndFitAdvice")
        val _columnIndexOfWhyItFitsUser: Int = getColumnIndexOrThrow(_stmt, "whyItFitsUser")
        val _columnIndexOfUnlocksNewOutfitsCount: Int = getColumnIndexOrThrow(_stmt, "unlocksNewOutfitsCount")
        val _columnIndexOfPairsWithItemIds: Int = getColumnIndexOrThrow(_stmt, "pairsWithItemIds")
        val _columnIndexOfEstimatedPriceRange: Int = getColumnIndexOrThrow(_stmt, "estimatedPriceRange")
        val _columnIndexOfSearchQuery: Int = getColumnIndexOrThrow(_stmt, "searchQuery")
        val _columnIndexOfIsPurchased: Int = getColumnIndexOrThrow(_stmt, "isPurchased")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<ShoppingRecommendationEntity> = ArrayList<ShoppingRecommendationEntity>()
        while (_stmt.step()) {
          val _item: ShoppingRecommendationEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpItemTitle: String
          _tmpItemTitle = _stmt.getText(_columnIndexOfItemTitle)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpColorAndFitAdvice: String
          _tmpColorAndFitAdvice = _stmt.getText(_columnIndexOfColorAndFitAdvice)
          val _tmpWhyItFitsUser: String
          _tmpWhyItFitsUser = _stmt.getText(_columnIndexOfWhyItFitsUser)
          val _tmpUnlocksNewOutfitsCount: Int
          _tmpUnlocksNewOutfitsCount = _stmt.getLong(_columnIndexOfUnlocksNewOutfitsCount).toInt()
          val _tmpPairsWithItemIds: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfPairsWithItemIds)
          // Decodes the text that fromStringList produced on insert.
          _tmpPairsWithItemIds = __converters.toStringList(_tmp)
          val _tmpEstimatedPriceRange: String
          _tmpEstimatedPriceRange = _stmt.getText(_columnIndexOfEstimatedPriceRange)
          val _tmpSearchQuery: String
          _tmpSearchQuery = _stmt.getText(_columnIndexOfSearchQuery)
          val _tmpIsPurchased: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPurchased).toInt()
          // Any nonzero stored value reads back as purchased.
          _tmpIsPurchased = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Arguments are positional, so they must follow the constructor's parameter order.
          _item = ShoppingRecommendationEntity(_tmpId,_tmpItemTitle,_tmpCategory,_tmpColorAndFitAdvice,_tmpWhyItFitsUser,_tmpUnlocksNewOutfitsCount,_tmpPairsWithItemIds,_tmpEstimatedPriceRange,_tmpSearchQuery,_tmpIsPurchased,_tmpCreatedAt)
          _result.add(_item)
        }
        // An empty table yields an empty list.
        _result
      } finally {
        // The statement is closed even when reading or conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the flag, which moves the row within observeAll's ordering. An id that matches no
   * row changes nothing.
   */
  public override suspend fun setPurchased(id: String, purchased: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    createSetPurchasedAction(_connection, id, purchased)
  }

  /**
   * Deleting an id that is not present changes nothing.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM shopping_recommendations WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row still stored as 0 and keeps the purchased rows.
   */
  public override suspend fun clearUnpurchased(): Unit = performSuspending(__db, false, true) { _connection ->
    clearUnpurchasedAction(_connection)
  }

  public companion object {
    @JvmStatic
    public fun writeAll(dao: ShoppingDao_Impl, items: List<*>, _connection: SQLiteConnection): Any = with(dao) {
    @Suppress("UNCHECKED_CAST") val items = items as List<ShoppingRecommendationEntity>
    __insertAdapterOfShoppingRecommendationEntity.insert(_connection, items)
    Unit
    }

    @JvmStatic
    public fun createSetPurchasedAction(_connection: SQLiteConnection, id: String, purchased: Boolean): Any = run {
    val _sql: String = "UPDATE shopping_recommendations SET isPurchased = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex: Int = 1
      val _tmp: Int = if (purchased) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      val _argIndex_1: Int = 2
      _stmt.bindText(_argIndex_1, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
    }

    @JvmStatic
    public fun clearUnpurchasedAction(_connection: SQLiteConnection): Any = run {
    val _sql: String = "DELETE FROM shopping_recommendations WHERE isPurchased = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
    }

    /**
     * The database supplies no converters to this class, because it builds its own Converters
     * instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
