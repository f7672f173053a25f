package com.dallavia.app.data.local.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class ClothingItemDao_Impl(__db: RoomDatabase) : ClothingItemDao {
  private val db: RoomDatabase

  private val converters: Converters

  private val insertAdapterOfClothingItemEntity: EntityInsertAdapter<ClothingItemEntity>

  private val updateAdapterOfClothingItemEntity: EntityDeleteOrUpdateAdapter<ClothingItemEntity>
  init {
    this.db = __db
    this.converters = Converters()
    this.insertAdapterOfClothingItemEntity = object : EntityInsertAdapter<ClothingItemEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `clothing_items` (`id`,`originalImagePath`,`cutoutImagePath`,`name`,`category`,`subCategory`,`primaryColor`,`secondaryColors`,`colorHex`,`pattern`,`fabricWeight`,`formality`,`fit`,`styleTags`,`availabilityStatus`,`wearCount`,`lastWornTimestamp`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ClothingItemEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.originalImagePath)
        statement.bindText(3, entity.cutoutImagePath)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.category)
        statement.bindText(6, entity.subCategory)
        statement.bindText(7, entity.primaryColor)
        val _tmpSecondaryColors: String = converters.fromStringList(entity.secondaryColors)
        statement.bindText(8, _tmpSecondaryColors)
        statement.bindText(9, entity.colorHex)
        statement.bindText(10, entity.pattern)
        statement.bindText(11, entity.fabricWeight)
        statement.bindText(12, entity.formality)
        statement.bindText(13, entity.fit)
        val _tmpStyleTags: String = converters.fromStringList(entity.styleTags)
        statement.bindText(14, _tmpStyleTags)
        statement.bindText(15, entity.availabilityStatus)
        statement.bindLong(16, entity.wearCount.toLong())
        val _tmpLastWornTimestamp: Long? = entity.lastWornTimestamp
        if (_tmpLastWornTimestamp == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpLastWornTimestamp)
        }
        statement.bindLong(18, entity.createdAt)
      }
    }
    this.updateAdapterOfClothingItemEntity = object : EntityDeleteOrUpdateAdapter<ClothingItemEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `clothing_items` SET `id` = ?,`originalImagePath` = ?,`cutoutImagePath` = ?,`name` = ?,`category` = ?,`subCategory` = ?,`primaryColor` = ?,`secondaryColors` = ?,`colorHex` = ?,`pattern` = ?,`fabricWeight` = ?,`formality` = ?,`fit` = ?,`styleTags` = ?,`availabilityStatus` = ?,`wearCount` = ?,`lastWornTimestamp` = ?,`createdAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ClothingItemEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.originalImagePath)
        statement.bindText(3, entity.cutoutImagePath)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.category)
        statement.bindText(6, entity.subCategory)
        statement.bindText(7, entity.primaryColor)
        val _tmpSecondaryColors: String = converters.fromStringList(entity.secondaryColors)
        statement.bindText(8, _tmpSecondaryColors)
        statement.bindText(9, entity.colorHex)
        statement.bindText(10, entity.pattern)
        statement.bindText(11, entity.fabricWeight)
        statement.bindText(12, entity.formality)
        statement.bindText(13, entity.fit)
        val _tmpStyleTags: String = converters.fromStringList(entity.styleTags)
        statement.bindText(14, _tmpStyleTags)
        statement.bindText(15, entity.availabilityStatus)
        statement.bindLong(16, entity.wearCount.toLong())
        val _tmpLastWornTimestamp: Long? = entity.lastWornTimestamp
        if (_tmpLastWornTimestamp == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpLastWornTimestamp)
        }
        statement.bindLong(18, entity.createdAt)
        statement.bindText(19, entity.id)
      }
    }
  }

  public override suspend fun upsert(item: ClothingItemEntity) {
    val _connectionUpsert: (SQLiteConnection) -> Unit = {
      _connection ->
      upsertAction(this, item, _connection)
    }
    return performSuspending(db, false, true, _connectionUpsert)
  }

  public override suspend fun upsertAll(items: List<ClothingItemEntity>) {
    val _connectionUpsertAll: (SQLiteConnection) -> Unit = {
      _connection ->
      writeAll(this, items, _connection)
    }
    return performSuspending(db, false, true, _connectionUpsertAll)
  }

  public override suspend fun update(item: ClothingItemEntity) {
    val _connectionUpdate: (SQLiteConnection) -> Unit = {
      _connection ->
      updateAction(this, item, _connection)
    }
    return performSuspending(db, false, true, _connectionUpdate)
  }

  public override suspend fun deleteById(id: String) {
    val _connectionDeleteById: (SQLiteConnection) -> Unit = {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM clothing_items WHERE id = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    return performSuspending(db, false, true, _connectionDeleteById)
  }

  public override suspend fun deleteByIds(ids: List<String>) {
          val _stringBuilder: StringBuilder = StringBuilder()
          _stringBuilder.append("DELETE FROM clothing_items WHERE id IN (")
          val _inputSize: Int = ids.size
          appendPlaceholders(_stringBuilder, _inputSize)
          _stringBuilder.append(")")
          val _sql: String = _stringBuilder.toString()
    val _connectionFun: (SQLiteConnection) -> Unit = {
          _connection ->
          runForIds(_sql, ids, _connection)
        }
    return performSuspending(db, false, true, _connectionFun)
  }

  public override suspend fun updateAvailability(id: String, status: String) {
    val _connectionUpdateAvailability: (SQLiteConnection) -> Unit = {
      _connection ->
      updateAvailabilityAction(id, status, _connection)
    }
    return performSuspending(db, false, true, _connectionUpdateAvailability)
  }

  public override suspend fun updateAvailabilityForIds(ids: List<String>, status: String) {
          val _stringBuilder: StringBuilder = StringBuilder()
          _stringBuilder.append("UPDATE clothing_items SET availabilityStatus = ? WHERE id IN (")
          val _inputSize: Int = ids.size
          appendPlaceholders(_stringBuilder, _inputSize)
          _stringBuilder.append(")")
          val _sql: String = _stringBuilder.toString()
    val _connectionFun: (SQLiteConnection) -> Unit = {
          _connection ->
          updateAvailabilityForIdsLambda(_sql, status, ids, _connection)
        }
    return performSuspending(db, false, true, _connectionFun)
  }

  public override suspend fun washAllLaundry() {
    val _connectionWashAllLaundry: (SQLiteConnection) -> Unit = {
      _connection ->
      runStatement(_connection)
    }
    return performSuspending(db, false, true, _connectionWashAllLaundry)
  }

  public override suspend fun markItemsWorn(ids: List<String>, timestamp: Long) {
          val _stringBuilder: StringBuilder = StringBuilder()
          _stringBuilder.append("UPDATE clothing_items SET wearCount = wearCount + 1, lastWornTimestamp = ? WHERE id IN (")
          val _inputSize: Int = ids.size
          appendPlaceholders(_stringBuilder, _inputSize)
          _stringBuilder.append(")")
          val _sql: String = _stringBuilder.toString()
    val _connectionFun: (SQLiteConnection) -> Unit = {
          _connection ->
          markItemsWornAction(_sql, timestamp, ids, _connection)
        }
    return performSuspending(db, false, true, _connectionFun)
  }

  public override suspend fun markItemsWornOnDate(ids: List<String>, timestamp: Long) {
          val _stringBuilder: StringBuilder = StringBuilder()
          _stringBuilder.append("UPDATE clothing_items SET wearCount = wearCount + 1, lastWornTimestamp = CASE WHEN lastWornTimestamp IS NULL OR ? > lastWornTimestamp THEN ? ELSE lastWornTimestamp END WHERE id IN (")
          val _inputSize: Int = ids.size
          appendPlaceholders(_stringBuilder, _inputSize)
          _stringBuilder.append(")")
          val _sql: String = _stringBuilder.toString()
    val _connectionFun: (SQLiteConnection) -> Unit = {
          _connection ->
          markItemsWornOnDateAction(_sql, timestamp, ids, _connection)
        }
    return performSuspending(db, false, true, _connectionFun)
  }

  public override suspend fun getById(id: String): ClothingItemEntity? {
    return performSuspending(db, true, false) { _connection ->
      getByIdAction(id, this, _connection)
    }
  }

  public override fun observeById(id: String): Flow<ClothingItemEntity?> {
    return createFlow(db, false, arrayOf("clothing_items")) { _connection ->
      observeByIdAction(id, this, _connection)
    }
  }

  public override suspend fun getAll(): List<ClothingItemEntity> {
    return performSuspending(db, true, false) { _connection ->
      getAllAction(this, _connection)
    }
  }

  public override fun observeAll(): Flow<List<ClothingItemEntity>> {
    return createFlow(db, false, arrayOf("clothing_items")) { _connection ->
      observeAllAction(this, _connection)
    }
  }

  public companion object {
    @JvmStatic
    public fun upsertAction(dao: ClothingItemDao_Impl, item: ClothingItemEntity, _connection: SQLiteConnection): Any = with(dao) {
      insertAdapterOfClothingItemEntity.insert(_connection, item)
      Unit
    }

    @JvmStatic
    public fun writeAll(dao: ClothingItemDao_Impl, items: List<*>, _connection: SQLiteConnection): Any = with(dao) {
      @Suppress("UNCHECKED_CAST") val items = items as List<ClothingItemEntity>
      insertAdapterOfClothingItemEntity.insert(_connection, items)
      Unit
    }

    @JvmStatic
    public fun updateAction(dao: ClothingItemDao_Impl, item: ClothingItemEntity, _connection: SQLiteConnection): Any = with(dao) {
      updateAdapterOfClothingItemEntity.handle(_connection, item)
      Unit
    }

    @JvmStatic
    public fun runForIds(_sql: String, ids: List<*>, _connection: SQLiteConnection): Any = run {
          @Suppress("UNCHECKED_CAST") val ids = ids as List<String>
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            for (_item: String in ids) {
              _stmt.bindText(_argIndex, _item)
              _argIndex++
            }
            _stmt.step()
          } finally {
            _stmt.close()
          }
          Unit
    }

    @JvmStatic
    public fun updateAvailabilityAction(id: String, status: String, _connection: SQLiteConnection): Any = run {
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE clothing_items SET availabilityStatus = ? WHERE id = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }

    @JvmStatic
    public fun updateAvailabilityForIdsLambda(_sql: String, status: String, ids: List<*>, _connection: SQLiteConnection): Any = run {
          @Suppress("UNCHECKED_CAST") val ids = ids as List<String>
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, status)
            _argIndex = 2
            for (_item: String in ids) {
              _stmt.bindText(_argIndex, _item)
              _argIndex++
            }
            _stmt.step()
          } finally {
            _stmt.close()
          }
          Unit
    }

    @JvmStatic
    public fun runStatement(_connection: SQLiteConnection): Any = run {
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE clothing_items SET availabilityStatus = 'CLEAN' WHERE availabilityStatus = 'IN_LAUNDRY'")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }

    @JvmStatic
    public fun markItemsWornAction(_sql: String, timestamp: Long, ids: List<*>, _connection: SQLiteConnection): Any = run {
          @Suppress("UNCHECKED_CAST") val ids = ids as List<String>
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, timestamp)
            _argIndex = 2
            for (_item: String in ids) {
              _stmt.bindText(_argIndex, _item)
              _argIndex++
            }
            _stmt.step()
          } finally {
            _stmt.close()
          }
          Unit
    }

    @JvmStatic
    public fun markItemsWornOnDateAction(_sql: String, timestamp: Long, ids: List<*>, _connection: SQLiteConnection): Any = run {
          @Suppress("UNCHECKED_CAST") val ids = ids as List<String>
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, timestamp)
            _argIndex = 2
            _stmt.bindLong(_argIndex, timestamp)
            _argIndex = 3
            for (_item: String in ids) {
              _stmt.bindText(_argIndex, _item)
              _argIndex++
            }
            _stmt.step()
          } finally {
            _stmt.close()
          }
          Unit
    }

    @JvmStatic
    public fun getByIdAction(id: String, dao: ClothingItemDao_Impl, _connection: SQLiteConnection): ClothingItemEntity? = with(dao) {
    val _sql: String = "SELECT * FROM clothing_items WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfOriginalImagePath: Int = getColumnIndex(_stmt, "originalImagePath")
        val _columnIndexOfCutoutImagePath: Int = getColumnIndex(_stmt, "cutoutImagePath")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfCategory: Int = getColumnIndex(_stmt, "category")
        val _columnIndexOfSubCategory: Int = getColumnIndex(_stmt, "subCategory")
        val _columnIndexOfPrimaryColor: Int = getColumnIndex(_stmt, "primaryColor")
        val _columnIndexOfSecondaryColors: Int = getColumnIndex(_stmt, "secondaryColors")
        val _columnIndexOfColorHex: Int = getColumnIndex(_stmt, "colorHex")
        val _columnIndexOfPattern: Int = getColumnIndex(_stmt, "pattern")
        val _columnIndexOfFabricWeight: Int = getColumnIndex(_stmt, "fabricWeight")
        val _columnIndexOfFormality: Int = getColumnIndex(_stmt, "formality")
        val _columnIndexOfFit: Int = getColumnIndex(_stmt, "fit")
        val _columnIndexOfStyleTags: Int = getColumnIndex(_stmt, "styleTags")
        val _columnIndexOfAvailabilityStatus: Int = getColumnIndex(_stmt, "availabilityStatus")
        val _columnIndexOfWearCount: Int = getColumnIndex(_stmt, "wearCount")
        val _columnIndexOfLastWornTimestamp: Int = getColumnIndex(_stmt, "lastWornTimestamp")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _result: ClothingItemEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOriginalImagePath: String
          _tmpOriginalImagePath = _stmt.getText(_columnIndexOfOriginalImagePath)
          val _tmpCutoutImagePath: String
          _tmpCutoutImagePath = _stmt.getText(_columnIndexOfCutoutImagePath)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpSubCategory: String
          _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory)
          val _tmpPrimaryColor: String
          _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSecondaryColors)
          val _tmpSecondaryColors: List<String>
          _tmpSecondaryColors = converters.toStringList(_tmp)
          val _tmpColorHex: String
          _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpFabricWeight: String
          _tmpFabricWeight = _stmt.getText(_columnIndexOfFabricWeight)
          val _tmpFormality: String
          _tmpFormality = _stmt.getText(_columnIndexOfFormality)
          val _tmpFit: String
          _tmpFit = _stmt.getText(_columnIndexOfFit)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStyleTags)
          val _tmpStyleTags: List<String>
          _tmpStyleTags = converters.toStringList(_tmp_1)
          val _tmpAvailabilityStatus: String
          _tmpAvailabilityStatus = _stmt.getText(_columnIndexOfAvailabilityStatus)
          val _tmpWearCount: Int
          _tmpWearCount = _stmt.getLong(_columnIndexOfWearCount).toInt()
          val _tmpLastWornTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfLastWornTimestamp)) {
            _tmpLastWornTimestamp = null
          } else {
            _tmpLastWornTimestamp = _stmt.getLong(_columnIndexOfLastWornTimestamp)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ClothingItemEntity(_tmpId,_tmpOriginalImagePath,_tmpCutoutImagePath,_tmpName,_tmpCategory,_tmpSubCategory,_tmpPrimaryColor,_tmpSecondaryColors,_tmpColorHex,_tmpPattern,_tmpFabricWeight,_tmpFormality,_tmpFit,_tmpStyleTags,_tmpAvailabilityStatus,_tmpWearCount,_tmpLastWornTimestamp,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun observeByIdAction(id: String, dao: ClothingItemDao_Impl, _connection: SQLiteConnection): ClothingItemEntity? = with(dao) {
    val _sql: String = "SELECT * FROM clothing_items WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfOriginalImagePath: Int = getColumnIndex(_stmt, "originalImagePath")
        val _columnIndexOfCutoutImagePath: Int = getColumnIndex(_stmt, "cutoutImagePath")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfCategory: Int = getColumnIndex(_stmt, "category")
        val _columnIndexOfSubCategory: Int = getColumnIndex(_stmt, "subCategory")
        val _columnIndexOfPrimaryColor: Int = getColumnIndex(_stmt, "primaryColor")
        val _columnIndexOfSecondaryColors: Int = getColumnIndex(_stmt, "secondaryColors")
        val _columnIndexOfColorHex: Int = getColumnIndex(_stmt, "colorHex")
        val _columnIndexOfPattern: Int = getColumnIndex(_stmt, "pattern")
        val _columnIndexOfFabricWeight: Int = getColumnIndex(_stmt, "fabricWeight")
        val _columnIndexOfFormality: Int = getColumnIndex(_stmt, "formality")
        val _columnIndexOfFit: Int = getColumnIndex(_stmt, "fit")
        val _columnIndexOfStyleTags: Int = getColumnIndex(_stmt, "styleTags")
        val _columnIndexOfAvailabilityStatus: Int = getColumnIndex(_stmt, "availabilityStatus")
        val _columnIndexOfWearCount: Int = getColumnIndex(_stmt, "wearCount")
        val _columnIndexOfLastWornTimestamp: Int = getColumnIndex(_stmt, "lastWornTimestamp")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _result: ClothingItemEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOriginalImagePath: String
          _tmpOriginalImagePath = _stmt.getText(_columnIndexOfOriginalImagePath)
          val _tmpCutoutImagePath: String
          _tmpCutoutImagePath = _stmt.getText(_columnIndexOfCutoutImagePath)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpSubCategory: String
          _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory)
          val _tmpPrimaryColor: String
          _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSecondaryColors)
          val _tmpSecondaryColors: List<String>
          _tmpSecondaryColors = converters.toStringList(_tmp)
          val _tmpColorHex: String
          _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpFabricWeight: String
          _tmpFabricWeight = _stmt.getText(_columnIndexOfFabricWeight)
          val _tmpFormality: String
          _tmpFormality = _stmt.getText(_columnIndexOfFormality)
          val _tmpFit: String
          _tmpFit = _stmt.getText(_columnIndexOfFit)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStyleTags)
          val _tmpStyleTags: List<String>
          _tmpStyleTags = converters.toStringList(_tmp_1)
          val _tmpAvailabilityStatus: String
          _tmpAvailabilityStatus = _stmt.getText(_columnIndexOfAvailabilityStatus)
          val _tmpWearCount: Int
          _tmpWearCount = _stmt.getLong(_columnIndexOfWearCount).toInt()
          val _tmpLastWornTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfLastWornTimestamp)) {
            _tmpLastWornTimestamp = null
          } else {
            _tmpLastWornTimestamp = _stmt.getLong(_columnIndexOfLastWornTimestamp)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ClothingItemEntity(_tmpId,_tmpOriginalImagePath,_tmpCutoutImagePath,_tmpName,_tmpCategory,_tmpSubCategory,_tmpPrimaryColor,_tmpSecondaryColors,_tmpColorHex,_tmpPattern,_tmpFabricWeight,_tmpFormality,_tmpFit,_tmpStyleTags,_tmpAvailabilityStatus,_tmpWearCount,_tmpLastWornTimestamp,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun getAllAction(dao: ClothingItemDao_Impl, _connection: SQLiteConnection): List<ClothingItemEntity> = with(dao) {
    val _sql: String = "SELECT * FROM clothing_items ORDER BY createdAt DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfOriginalImagePath: Int = getColumnIndex(_stmt, "originalImagePath")
        val _columnIndexOfCutoutImagePath: Int = getColumnIndex(_stmt, "cutoutImagePath")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfCategory: Int = getColumnIndex(_stmt, "category")
        val _columnIndexOfSubCategory: Int = getColumnIndex(_stmt, "subCategory")
        val _columnIndexOfPrimaryColor: Int = getColumnIndex(_stmt, "primaryColor")
        val _columnIndexOfSecondaryColors: Int = getColumnIndex(_stmt, "secondaryColors")
        val _columnIndexOfColorHex: Int = getColumnIndex(_stmt, "colorHex")
        val _columnIndexOfPattern: Int = getColumnIndex(_stmt, "pattern")
        val _columnIndexOfFabricWeight: Int = getColumnIndex(_stmt, "fabricWeight")
        val _columnIndexOfFormality: Int = getColumnIndex(_stmt, "formality")
        val _columnIndexOfFit: Int = getColumnIndex(_stmt, "fit")
        val _columnIndexOfStyleTags: Int = getColumnIndex(_stmt, "styleTags")
        val _columnIndexOfAvailabilityStatus: Int = getColumnIndex(_stmt, "availabilityStatus")
        val _columnIndexOfWearCount: Int = getColumnIndex(_stmt, "wearCount")
        val _columnIndexOfLastWornTimestamp: Int = getColumnIndex(_stmt, "lastWornTimestamp")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _result: MutableList<ClothingItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ClothingItemEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOriginalImagePath: String
          _tmpOriginalImagePath = _stmt.getText(_columnIndexOfOriginalImagePath)
          val _tmpCutoutImagePath: String
          _tmpCutoutImagePath = _stmt.getText(_columnIndexOfCutoutImagePath)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpSubCategory: String
          _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory)
          val _tmpPrimaryColor: String
          _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSecondaryColors)
          val _tmpSecondaryColors: List<String>
          _tmpSecondaryColors = converters.toStringList(_tmp)
          val _tmpColorHex: String
          _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpFabricWeight: String
          _tmpFabricWeight = _stmt.getText(_columnIndexOfFabricWeight)
          val _tmpFormality: String
          _tmpFormality = _stmt.getText(_columnIndexOfFormality)
          val _tmpFit: String
          _tmpFit = _stmt.getText(_columnIndexOfFit)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStyleTags)
          val _tmpStyleTags: List<String>
          _tmpStyleTags = converters.toStringList(_tmp_1)
          val _tmpAvailabilityStatus: String
          _tmpAvailabilityStatus = _stmt.getText(_columnIndexOfAvailabilityStatus)
          val _tmpWearCount: Int
          _tmpWearCount = _stmt.getLong(_columnIndexOfWearCount).toInt()
          val _tmpLastWornTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfLastWornTimestamp)) {
            _tmpLastWornTimestamp = null
          } else {
            _tmpLastWornTimestamp = _stmt.getLong(_columnIndexOfLastWornTimestamp)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ClothingItemEntity(_tmpId,_tmpOriginalImagePath,_tmpCutoutImagePath,_tmpName,_tmpCategory,_tmpSubCategory,_tmpPrimaryColor,_tmpSecondaryColors,_tmpColorHex,_tmpPattern,_tmpFabricWeight,_tmpFormality,_tmpFit,_tmpStyleTags,_tmpAvailabilityStatus,_tmpWearCount,_tmpLastWornTimestamp,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun observeAllAction(dao: ClothingItemDao_Impl, _connection: SQLiteConnection): List<ClothingItemEntity> = with(dao) {
    val _sql: String = "SELECT * FROM clothing_items ORDER BY createdAt DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfOriginalImagePath: Int = getColumnIndex(_stmt, "originalImagePath")
        val _columnIndexOfCutoutImagePath: Int = getColumnIndex(_stmt, "cutoutImagePath")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfCategory: Int = getColumnIndex(_stmt, "category")
        val _columnIndexOfSubCategory: Int = getColumnIndex(_stmt, "subCategory")
        val _columnIndexOfPrimaryColor: Int = getColumnIndex(_stmt, "primaryColor")
        val _columnIndexOfSecondaryColors: Int = getColumnIndex(_stmt, "secondaryColors")
        val _columnIndexOfColorHex: Int = getColumnIndex(_stmt, "colorHex")
        val _columnIndexOfPattern: Int = getColumnIndex(_stmt, "pattern")
        val _columnIndexOfFabricWeight: Int = getColumnIndex(_stmt, "fabricWeight")
        val _columnIndexOfFormality: Int = getColumnIndex(_stmt, "formality")
        val _columnIndexOfFit: Int = getColumnIndex(_stmt, "fit")
        val _columnIndexOfStyleTags: Int = getColumnIndex(_stmt, "styleTags")
        val _columnIndexOfAvailabilityStatus: Int = getColumnIndex(_stmt, "availabilityStatus")
        val _columnIndexOfWearCount: Int = getColumnIndex(_stmt, "wearCount")
        val _columnIndexOfLastWornTimestamp: Int = getColumnIndex(_stmt, "lastWornTimestamp")
        val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
        val _result: MutableList<ClothingItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ClothingItemEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOriginalImagePath: String
          _tmpOriginalImagePath = _stmt.getText(_columnIndexOfOriginalImagePath)
          val _tmpCutoutImagePath: String
          _tmpCutoutImagePath = _stmt.getText(_columnIndexOfCutoutImagePath)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpSubCategory: String
          _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory)
          val _tmpPrimaryColor: String
          _tmpPrimaryColor = _stmt.getText(_columnIndexOfPrimaryColor)
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSecondaryColors)
          val _tmpSecondaryColors: List<String>
          _tmpSecondaryColors = converters.toStringList(_tmp)
          val _tmpColorHex: String
          _tmpColorHex = _stmt.getText(_columnIndexOfColorHex)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpFabricWeight: String
          _tmpFabricWeight = _stmt.getText(_columnIndexOfFabricWeight)
          val _tmpFormality: String
          _tmpFormality = _stmt.getText(_columnIndexOfFormality)
          val _tmpFit: String
          _tmpFit = _stmt.getText(_columnIndexOfFit)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfStyleTags)
          val _tmpStyleTags: List<String>
          _tmpStyleTags = converters.toStringList(_tmp_1)
          val _tmpAvailabilityStatus: String
          _tmpAvailabilityStatus = _stmt.getText(_columnIndexOfAvailabilityStatus)
          val _tmpWearCount: Int
          _tmpWearCount = _stmt.getLong(_columnIndexOfWearCount).toInt()
          val _tmpLastWornTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfLastWornTimestamp)) {
            _tmpLastWornTimestamp = null
          } else {
            _tmpLastWornTimestamp = _stmt.getLong(_columnIndexOfLastWornTimestamp)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ClothingItemEntity(_tmpId,_tmpOriginalImagePath,_tmpCutoutImagePath,_tmpName,_tmpCategory,_tmpSubCategory,_tmpPrimaryColor,_tmpSecondaryColors,_tmpColorHex,_tmpPattern,_tmpFabricWeight,_tmpFormality,_tmpFit,_tmpStyleTags,_tmpAvailabilityStatus,_tmpWearCount,_tmpLastWornTimestamp,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
