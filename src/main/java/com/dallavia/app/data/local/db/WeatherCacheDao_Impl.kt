/*
 * Stores and reads the one cached weather record in the weather_cache table. Writes go through an
 * insert adapter whose statement replaces any existing row with the same id. Both the one-shot
 * read and the observed read run the same query fixed to id 1, and each maps that row into a
 * WeatherCacheEntity or yields null. The suspend methods and the observer each hand a connection
 * to a private companion function, so all SQL and column mapping lives in the companion while the
 * instance holds only the database and the adapter.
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

@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
class WeatherCacheDao_Impl(
  private val db: RoomDatabase
) : WeatherCacheDao {
  /**
   * Built once per DAO instance and shared by every upsert; its statement text and its bind order
   * must stay in step with each other and with the entity's fields.
   */
  private val insertAdapterOfWeatherCacheEntity: EntityInsertAdapter<WeatherCacheEntity>
    = object : EntityInsertAdapter<WeatherCacheEntity>() {
    protected override fun createQuery(): String {
      // OR REPLACE makes this an upsert on the primary key: since the entity defaults id to 1,
      // saving Paris and then Oslo leaves one row holding Oslo instead of failing on a duplicate
      // key. The twelve placeholders map one-to-one onto the column list.
      return "INSERT OR REPLACE INTO `weather_cache` (`id`,`cityName`,`latitude`,`longitude`,`currentTempC`,`highTempC`,`lowTempC`,`humidityPercent`,`precipProbabilityPercent`,`weatherCode`,`conditionLabel`,`fetchedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    // Positions are 1-based and follow the column list in the query, so adding a column means
    // adding a placeholder there and a binding here with the next index. Int fields are widened
    // with toLong().
    protected override fun bind(statement: SQLiteStatement, entity: WeatherCacheEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.cityName)
      statement.bindDouble(3, entity.latitude)
      statement.bindDouble(4, entity.longitude)
      statement.bindDouble(5, entity.currentTempC)
      statement.bindDouble(6, entity.highTempC)
      statement.bindDouble(7, entity.lowTempC)
      statement.bindLong(8, entity.humidityPercent.toLong())
      statement.bindLong(9, entity.precipProbabilityPercent.toLong())
      statement.bindLong(10, entity.weatherCode.toLong())
      statement.bindText(11, entity.conditionLabel)
      statement.bindLong(12, entity.fetchedAtMillis)
    }
  }


  /**
   * The lambda receives a connection and passes it, together with this DAO, to write,
   * which needs the instance to reach the private adapter.
   */
  override suspend fun upsert(weather: WeatherCacheEntity): Unit = performSuspending(db, false, true) { _connection ->
        WeatherCacheDao_Impl.write(this, weather, _connection) }

  override suspend fun getWeather(): WeatherCacheEntity? = performSuspending(db, true, false) { _connection ->
    WeatherCacheDao_Impl.queryWeather(_connection)
  }

  /**
   * The array names weather_cache, the only table the query reads.
   */
  override fun observeWeather(): Flow<WeatherCacheEntity?> = createFlow(db, false, arrayOf("weather_cache"), { _connection ->
    WeatherCacheDao_Impl.observeWeatherQuery(_connection)
  })

  public companion object {
    // Companion functions have no receiver instance, so the DAO is passed in explicitly to use its
    // private adapter.
    @JvmStatic
    public fun write(
      __impl: WeatherCacheDao_Impl,
      weather: WeatherCacheEntity,
      _connection: SQLiteConnection,
    ): Any {
      __impl.insertAdapterOfWeatherCacheEntity.insert(_connection, weather)
      return Unit
    }

    // Same query and mapping as queryWeather, so any change to the columns or the id filter must
    // be made in both.
    @JvmStatic
    public fun observeWeatherQuery(_connection: SQLiteConnection): WeatherCacheEntity? {
      // Only the row with id 1 is read, so a row saved under any other id is never returned here.
      val _sql: String = "SELECT * FROM weather_cache WHERE id = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each index is looked up by a column-name string, which must match the names used in the
        // INSERT column list.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCurrentTempC: Int = getColumnIndexOrThrow(_stmt, "currentTempC")
        val _columnIndexOfHighTempC: Int = getColumnIndexOrThrow(_stmt, "highTempC")
        val _columnIndexOfLowTempC: Int = getColumnIndexOrThrow(_stmt, "lowTempC")
        val _columnIndexOfHumidityPercent: Int = getColumnIndexOrThrow(_stmt, "humidityPercent")
        val _columnIndexOfPrecipProbabilityPercent: Int = getColumnIndexOrThrow(_stmt, "precipProbabilityPercent")
        val _columnIndexOfWeatherCode: Int = getColumnIndexOrThrow(_stmt, "weatherCode")
        val _columnIndexOfConditionLabel: Int = getColumnIndexOrThrow(_stmt, "conditionLabel")
        val _columnIndexOfFetchedAtMillis: Int = getColumnIndexOrThrow(_stmt, "fetchedAtMillis")
        // Set in exactly one branch below: either a fully built entity or null.
        val _result: WeatherCacheEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits, so a stored 4294967297 would become 1. fetchedAtMillis below stays Long.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCityName: String
          _tmpCityName = _stmt.getText(_columnIndexOfCityName)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCurrentTempC: Double
          _tmpCurrentTempC = _stmt.getDouble(_columnIndexOfCurrentTempC)
          val _tmpHighTempC: Double
          _tmpHighTempC = _stmt.getDouble(_columnIndexOfHighTempC)
          val _tmpLowTempC: Double
          _tmpLowTempC = _stmt.getDouble(_columnIndexOfLowTempC)
          val _tmpHumidityPercent: Int
          _tmpHumidityPercent = _stmt.getLong(_columnIndexOfHumidityPercent).toInt()
          val _tmpPrecipProbabilityPercent: Int
          _tmpPrecipProbabilityPercent = _stmt.getLong(_columnIndexOfPrecipProbabilityPercent).toInt()
          val _tmpWeatherCode: Int
          _tmpWeatherCode = _stmt.getLong(_columnIndexOfWeatherCode).toInt()
          val _tmpConditionLabel: String
          _tmpConditionLabel = _stmt.getText(_columnIndexOfConditionLabel)
          val _tmpFetchedAtMillis: Long
          _tmpFetchedAtMillis = _stmt.getLong(_columnIndexOfFetchedAtMillis)
          // Arguments are positional and follow the constructor order of WeatherCacheEntity, so
          // reordering its properties requires reordering them here.
          _result = WeatherCacheEntity(_tmpId,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpCurrentTempC,_tmpHighTempC,_tmpLowTempC,_tmpHumidityPercent,_tmpPrecipProbabilityPercent,_tmpWeatherCode,_tmpConditionLabel,_tmpFetchedAtMillis)
        } else {
          _result = null
        }
        return _result
      } finally {
        // Runs on every path, including when a column lookup or a read throws, so the statement is
        // always closed.
        _stmt.close()
      }
    }

    // Used by the one-shot getWeather; its body mirrors observeWeatherQuery line for line.
    @JvmStatic
    public fun queryWeather(_connection: SQLiteConnection): WeatherCacheEntity? {
      val _sql: String = "SELECT * FROM weather_cache WHERE id = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCurrentTempC: Int = getColumnIndexOrThrow(_stmt, "currentTempC")
        val _columnIndexOfHighTempC: Int = getColumnIndexOrThrow(_stmt, "highTempC")
        val _columnIndexOfLowTempC: Int = getColumnIndexOrThrow(_stmt, "lowTempC")
        val _columnIndexOfHumidityPercent: Int = getColumnIndexOrThrow(_stmt, "humidityPercent")
        val _columnIndexOfPrecipProbabilityPercent: Int = getColumnIndexOrThrow(_stmt, "precipProbabilityPercent")
        val _columnIndexOfWeatherCode: Int = getColumnIndexOrThrow(_stmt, "weatherCode")
        val _columnIndexOfConditionLabel: Int = getColumnIndexOrThrow(_stmt, "conditionLabel")
        val _columnIndexOfFetchedAtMillis: Int = getColumnIndexOrThrow(_stmt, "fetchedAtMillis")
        val _result: WeatherCacheEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCityName: String
          _tmpCityName = _stmt.getText(_columnIndexOfCityName)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCurrentTempC: Double
          _tmpCurrentTempC = _stmt.getDouble(_columnIndexOfCurrentTempC)
          val _tmpHighTempC: Double
          _tmpHighTempC = _stmt.getDouble(_columnIndexOfHighTempC)
          val _tmpLowTempC: Double
          _tmpLowTempC = _stmt.getDouble(_columnIndexOfLowTempC)
          val _tmpHumidityPercent: Int
          _tmpHumidityPercent = _stmt.getLong(_columnIndexOfHumidityPercent).toInt()
          val _tmpPrecipProbabilityPercent: Int
          _tmpPrecipProbabilityPercent = _stmt.getLong(_columnIndexOfPrecipProbabilityPercent).toInt()
          val _tmpWeatherCode: Int
          _tmpWeatherCode = _stmt.getLong(_columnIndexOfWeatherCode).toInt()
          val _tmpConditionLabel: String
          _tmpConditionLabel = _stmt.getText(_columnIndexOfConditionLabel)
          val _tmpFetchedAtMillis: Long
          _tmpFetchedAtMillis = _stmt.getLong(_columnIndexOfFetchedAtMillis)
          _result = WeatherCacheEntity(_tmpId,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpCurrentTempC,_tmpHighTempC,_tmpLowTempC,_tmpHumidityPercent,_tmpPrecipProbabilityPercent,_tmpWeatherCode,_tmpConditionLabel,_tmpFetchedAtMillis)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Declared on the companion, so it can be read without a DAO instance.
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
