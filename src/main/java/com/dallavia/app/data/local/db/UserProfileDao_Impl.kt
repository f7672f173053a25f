/*
 * Stores and reads a single user profile row in the `user_profile` table of a Room database,
 * mapping every column to and from a UserProfileEntity. All writes use one insert adapter, which
 * is reused on each call. The adapter binds the entity's 32 fields into an INSERT OR REPLACE
 * statement, turning list fields into text through the shared Converters instance and turning
 * booleans into 1 or 0. There are two ways to read: a one-shot suspending lookup, and a Flow that
 * runs the query again whenever the table changes. Both decode the row with the same
 * column-by-column steps, and both look only for id 1, so a profile saved under any other id is
 * never returned.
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
 * Silences the named warnings for the whole class; it changes nothing at runtime.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserProfileDao_Impl(
  __db: RoomDatabase,
) : UserProfileDao {
  /**
   * Supplies connections to upsert, getProfile and observeProfile, and is also the database whose
   * table changes drive the Flow from observeProfile.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert, so the SQL text and the binding order live in
   * one place.
   */
  private val __insertAdapterOfUserProfileEntity: EntityInsertAdapter<UserProfileEntity>

  /**
   * A single Converters instance is shared by the write adapter and both readers, so the list
   * encoding written by bind is the same one that toStringList decodes on read.
   */
  private val __converters: Converters = Converters()
  /**
   * The adapter only captures __converters; bind runs later, at insert time, and by then
   * __converters has been set by its initializer above.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfUserProfileEntity = object : EntityInsertAdapter<UserProfileEntity>() {
      // INSERT OR REPLACE means that when the new row conflicts with an existing row on a unique
      // or primary key, SQLite deletes the old row and inserts this one, so an upsert replaces the
      // whole row instead of failing. The order of the column list fixes the placeholder numbers
      // used in bind.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_profile` (`id`,`displayName`,`fullBodyImagePaths`,`skinUndertone`,`skinDepthAndContrast`,`bodyShapeAndProportions`,`faceShape`,`seasonalPalette`,`ageGroup`,`fitPreference`,`dailyEnvironment`,`climateZone`,`bestColors`,`colorsToAvoid`,`flatteringSilhouettes`,`aiStyleSummary`,`targetAesthetics`,`budgetMin`,`budgetMax`,`currencySymbol`,`preferredStores`,`manualCityName`,`manualLat`,`manualLon`,`preferGpsForWeather`,`styleGender`,`weekdayOccasion`,`morningNotificationEnabled`,`notificationHour`,`notificationMinute`,`onboardingCompleted`,`profileAnalyzedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 and must follow the column list above. Adding a column
      // means adding it to the query, adding a bind call at the matching index here, and adding a
      // read in both query methods.
      protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
        // The id is bound from the entity and not left to the database, so the readers, which
        // always ask for id = 1, only see a profile that was saved with id 1.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.displayName)
        // Each list field is stored as one text value: fromStringList encodes it here and
        // toStringList decodes it in the readers, and the text format is set by Converters.
        statement.bindText(3, __converters.fromStringList(entity.fullBodyImagePaths))
        statement.bindText(4, entity.skinUndertone)
        statement.bindText(5, entity.skinDepthAndContrast)
        statement.bindText(6, entity.bodyShapeAndProportions)
        statement.bindText(7, entity.faceShape)
        statement.bindText(8, entity.seasonalPalette)
        statement.bindText(9, entity.ageGroup)
        statement.bindText(10, entity.fitPreference)
        statement.bindText(11, entity.dailyEnvironment)
        statement.bindText(12, entity.climateZone)
        statement.bindText(13, __converters.fromStringList(entity.bestColors))
        statement.bindText(14, __converters.fromStringList(entity.colorsToAvoid))
        statement.bindText(15, __converters.fromStringList(entity.flatteringSilhouettes))
        statement.bindText(16, entity.aiStyleSummary)
        statement.bindText(17, __converters.fromStringList(entity.targetAesthetics))
        // budgetMin and budgetMax are Ints widened to Long for bindLong. A budget of 200 binds as
        // 200L, and the readers narrow it back with toInt, which gives 200 again.
        statement.bindLong(18, entity.budgetMin.toLong())
        statement.bindLong(19, entity.budgetMax.toLong())
        statement.bindText(20, entity.currencySymbol)
        statement.bindText(21, __converters.fromStringList(entity.preferredStores))
        // Each nullable field is copied to a local so the null check and the bind see the same
        // value. A null binds SQL NULL, which the readers test with isNull before reading.
        val _tmpManualCityName: String? = entity.manualCityName
        if (_tmpManualCityName == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpManualCityName)
        }
        val _tmpManualLat: Double? = entity.manualLat
        if (_tmpManualLat == null) {
          statement.bindNull(23)
        } else {
          statement.bindDouble(23, _tmpManualLat)
        }
        val _tmpManualLon: Double? = entity.manualLon
        if (_tmpManualLon == null) {
          statement.bindNull(24)
        } else {
          statement.bindDouble(24, _tmpManualLon)
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, and the readers turn
        // any nonzero value back into true.
        val _tmp: Int = if (entity.preferGpsForWeather) 1 else 0
        statement.bindLong(25, _tmp.toLong())
        statement.bindText(26, entity.styleGender)
        statement.bindText(27, entity.weekdayOccasion)
        val _tmp_1: Int = if (entity.morningNotificationEnabled) 1 else 0
        statement.bindLong(28, _tmp_1.toLong())
        // The hour and minute are bound exactly as given; this class does no range check, so
        // whatever Int the entity holds is the value stored.
        statement.bindLong(29, entity.notificationHour.toLong())
        statement.bindLong(30, entity.notificationMinute.toLong())
        val _tmp_2: Int = if (entity.onboardingCompleted) 1 else 0
        statement.bindLong(31, _tmp_2.toLong())
        // A null timestamp stores SQL NULL at index 32 and reads back as null, not as 0.
        val _tmpProfileAnalyzedAt: Long? = entity.profileAnalyzedAt
        if (_tmpProfileAnalyzedAt == null) {
          statement.bindNull(32)
        } else {
          statement.bindLong(32, _tmpProfileAnalyzedAt)
        }
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction (isReadOnly false, inTransaction
   * true) and suspends the caller instead of blocking it. This write to user_profile is what makes
   * observeProfile run its query again.
   */
  public override suspend fun upsert(entity: UserProfileEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    write(this, entity, _connection)
  }

  /**
   * Returns the profile with id 1 once, or null when no such row exists.
   */
  public override suspend fun getProfile(): UserProfileEntity? {
    // SELECT * returns the columns in table order, so each index below is looked up by name
    // instead of being assumed from the entity's field order.
    // Runs on a read-only connection without a transaction; the block's value becomes the method's
    // result.
    return performSuspending(__db, true, false) { _connection ->
      queryProfile(this, _connection)
    }
  }

  /**
   * Emits the profile with id 1, or null when it is absent, and emits again each time the
   * user_profile table changes.
   */
  public override fun observeProfile(): Flow<UserProfileEntity?> {
    // This is the same query as in getProfile; if columns change, the two readers must be kept
    // identical.
    // createFlow runs this block when the Flow is collected, and runs it again whenever Room marks
    // user_profile as changed, such as after upsert. It passes inTransaction as false, and each
    // run prepares a fresh statement.
    return createFlow(__db, false, arrayOf("user_profile")) { _connection ->
      queryObservedProfile(this, _connection)
    }
  }

  /**
   * Kept on the companion so it can be called without an instance of the class.
   */
  public companion object {
    @JvmStatic
    public fun write(dao: UserProfileDao_Impl, entity: UserProfileEntity, _connection: SQLiteConnection): Any = with(dao) {
    __insertAdapterOfUserProfileEntity.insert(_connection, entity)
    Unit
    }

    @JvmStatic
    public fun queryProfile(dao: UserProfileDao_Impl, _connection: SQLiteConnection): UserProfileEntity? = with(dao) {
    val _sql: String = "SELECT * FROM user_profile WHERE id = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement even when a column lookup or a read throws.
      try {
        // Each getColumnIndexOrThrow call throws if its column is missing, so a table that lacks
        // any of these columns fails here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfFullBodyImagePaths: Int = getColumnIndexOrThrow(_stmt,
            "fullBodyImagePaths")
        val _columnIndexOfSkinUndertone: Int = getColumnIndexOrThrow(_stmt, "skinUndertone")
        val _columnIndexOfSkinDepthAndContrast: Int = getColumnIndexOrThrow(_stmt,
            "skinDepthAndContrast")
        val _columnIndexOfBodyShapeAndProportions: Int = getColumnIndexOrThrow(_stmt,
            "bodyShapeAndProportions")
        val _columnIndexOfFaceShape: Int = getColumnIndexOrThrow(_stmt, "faceShape")
        val _columnIndexOfSeasonalPalette: Int = getColumnIndexOrThrow(_stmt, "seasonalPalette")
        val _columnIndexOfAgeGroup: Int = getColumnIndexOrThrow(_stmt, "ageGroup")
        val _columnIndexOfFitPreference: Int = getColumnIndexOrThrow(_stmt, "fitPreference")
        val _columnIndexOfDailyEnvironment: Int = getColumnIndexOrThrow(_stmt,
            "dailyEnvironment")
        val _columnIndexOfClimateZone: Int = getColumnIndexOrThrow(_stmt, "climateZone")
        val _columnIndexOfBestColors: Int = getColumnIndexOrThrow(_stmt, "bestColors")
        val _columnIndexOfColorsToAvoid: Int = getColumnIndexOrThrow(_stmt, "colorsToAvoid")
        val _columnIndexOfFlatteringSilhouettes: Int = getColumnIndexOrThrow(_stmt,
            "flatteringSilhouettes")
        val _columnIndexOfAiStyleSummary: Int = getColumnIndexOrThrow(_stmt, "aiStyleSummary")
        val _columnIndexOfTargetAesthetics: Int = getColumnIndexOrThrow(_stmt,
            "targetAesthetics")
        val _columnIndexOfBudgetMin: Int = getColumnIndexOrThrow(_stmt, "budgetMin")
        val _columnIndexOfBudgetMax: Int = getColumnIndexOrThrow(_stmt, "budgetMax")
        val _columnIndexOfCurrencySymbol: Int = getColumnIndexOrThrow(_stmt, "currencySymbol")
        val _columnIndexOfPreferredStores: Int = getColumnIndexOrThrow(_stmt, "preferredStores")
        val _columnIndexOfManualCityName: Int = getColumnIndexOrThrow(_stmt, "manualCityName")
        val _columnIndexOfManualLat: Int = getColumnIndexOrThrow(_stmt, "manualLat")
        val _columnIndexOfManualLon: Int = getColumnIndexOrThrow(_stmt, "manualLon")
        val _columnIndexOfPreferGpsForWeather: Int = getColumnIndexOrThrow(_stmt,
            "preferGpsForWeather")
        val _columnIndexOfStyleGender: Int = getColumnIndexOrThrow(_stmt, "styleGender")
        val _columnIndexOfWeekdayOccasion: Int = getColumnIndexOrThrow(_stmt, "weekdayOccasion")
        val _columnIndexOfMorningNotificationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "morningNotificationEnabled")
        val _columnIndexOfNotificationHour: Int = getColumnIndexOrThrow(_stmt,
            "notificationHour")
        val _columnIndexOfNotificationMinute: Int = getColumnIndexOrThrow(_stmt,
            "notificationMinute")
        val _columnIndexOfOnboardingCompleted: Int = getColumnIndexOrThrow(_stmt,
            "onboardingCompleted")
        val _columnIndexOfProfileAnalyzedAt: Int = getColumnIndexOrThrow(_stmt,
            "profileAnalyzedAt")
        // Holds the mapped entity, or null when the query yields no rows.
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          // step() has moved to the first row; only that row is mapped, and any further rows are
          // never read.
          val _tmpId: Int
          // The id is read as a Long and narrowed with toInt, so a stored 1 comes back as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDisplayName: String
          // Non-nullable text columns are read with getText and no isNull check, to match the
          // entity's non-null String fields.
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpFullBodyImagePaths: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFullBodyImagePaths)
          // Decodes the stored text back into a list with the same Converters instance that
          // encoded it in bind.
          _tmpFullBodyImagePaths = __converters.toStringList(_tmp)
          val _tmpSkinUndertone: String
          _tmpSkinUndertone = _stmt.getText(_columnIndexOfSkinUndertone)
          val _tmpSkinDepthAndContrast: String
          _tmpSkinDepthAndContrast = _stmt.getText(_columnIndexOfSkinDepthAndContrast)
          val _tmpBodyShapeAndProportions: String
          _tmpBodyShapeAndProportions = _stmt.getText(_columnIndexOfBodyShapeAndProportions)
          val _tmpFaceShape: String
          _tmpFaceShape = _stmt.getText(_columnIndexOfFaceShape)
          val _tmpSeasonalPalette: String
          _tmpSeasonalPalette = _stmt.getText(_columnIndexOfSeasonalPalette)
          val _tmpAgeGroup: String
          _tmpAgeGroup = _stmt.getText(_columnIndexOfAgeGroup)
          val _tmpFitPreference: String
          _tmpFitPreference = _stmt.getText(_columnIndexOfFitPreference)
          val _tmpDailyEnvironment: String
          _tmpDailyEnvironment = _stmt.getText(_columnIndexOfDailyEnvironment)
          val _tmpClimateZone: String
          _tmpClimateZone = _stmt.getText(_columnIndexOfClimateZone)
          val _tmpBestColors: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfBestColors)
          _tmpBestColors = __converters.toStringList(_tmp_1)
          val _tmpColorsToAvoid: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfColorsToAvoid)
          _tmpColorsToAvoid = __converters.toStringList(_tmp_2)
          val _tmpFlatteringSilhouettes: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfFlatteringSilhouettes)
          _tmpFlatteringSilhouettes = __converters.toStringList(_tmp_3)
          val _tmpAiStyleSummary: String
          _tmpAiStyleSummary = _stmt.getText(_columnIndexOfAiStyleSummary)
          val _tmpTargetAesthetics: List<String>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfTargetAesthetics)
          _tmpTargetAesthetics = __converters.toStringList(_tmp_4)
          val _tmpBudgetMin: Int
          _tmpBudgetMin = _stmt.getLong(_columnIndexOfBudgetMin).toInt()
          val _tmpBudgetMax: Int
          _tmpBudgetMax = _stmt.getLong(_columnIndexOfBudgetMax).toInt()
          val _tmpCurrencySymbol: String
          _tmpCurrencySymbol = _stmt.getText(_columnIndexOfCurrencySymbol)
          val _tmpPreferredStores: List<String>
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfPreferredStores)
          _tmpPreferredStores = __converters.toStringList(_tmp_5)
          // The three manual location columns are checked with isNull first, so a NULL becomes a
          // Kotlin null and not a default value. For example, a profile saved with manualLat null
          // binds NULL at index 23 and comes back as null here.
          val _tmpManualCityName: String?
          if (_stmt.isNull(_columnIndexOfManualCityName)) {
            _tmpManualCityName = null
          } else {
            _tmpManualCityName = _stmt.getText(_columnIndexOfManualCityName)
          }
          val _tmpManualLat: Double?
          if (_stmt.isNull(_columnIndexOfManualLat)) {
            _tmpManualLat = null
          } else {
            _tmpManualLat = _stmt.getDouble(_columnIndexOfManualLat)
          }
          val _tmpManualLon: Double?
          if (_stmt.isNull(_columnIndexOfManualLon)) {
            _tmpManualLon = null
          } else {
            _tmpManualLon = _stmt.getDouble(_columnIndexOfManualLon)
          }
          // The stored integer becomes a Boolean by comparing it with zero: a stored 1 gives true
          // and a stored 0 gives false.
          val _tmpPreferGpsForWeather: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfPreferGpsForWeather).toInt()
          _tmpPreferGpsForWeather = _tmp_6 != 0
          val _tmpStyleGender: String
          _tmpStyleGender = _stmt.getText(_columnIndexOfStyleGender)
          val _tmpWeekdayOccasion: String
          _tmpWeekdayOccasion = _stmt.getText(_columnIndexOfWeekdayOccasion)
          val _tmpMorningNotificationEnabled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfMorningNotificationEnabled).toInt()
          _tmpMorningNotificationEnabled = _tmp_7 != 0
          val _tmpNotificationHour: Int
          // Hour and minute are narrowed from Long to Int; values written by bind fit in an Int,
          // so they come back unchanged.
          _tmpNotificationHour = _stmt.getLong(_columnIndexOfNotificationHour).toInt()
          val _tmpNotificationMinute: Int
          _tmpNotificationMinute = _stmt.getLong(_columnIndexOfNotificationMinute).toInt()
          val _tmpOnboardingCompleted: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfOnboardingCompleted).toInt()
          _tmpOnboardingCompleted = _tmp_8 != 0
          val _tmpProfileAnalyzedAt: Long?
          if (_stmt.isNull(_columnIndexOfProfileAnalyzedAt)) {
            _tmpProfileAnalyzedAt = null
          } else {
            _tmpProfileAnalyzedAt = _stmt.getLong(_columnIndexOfProfileAnalyzedAt)
          }
          // Constructor arguments are passed by position, so their order must match
          // UserProfileEntity's parameter list. Swapping two fields of the same type, such as
          // budgetMin and budgetMax, would still compile but would quietly mix up the values.
          _result = UserProfileEntity(_tmpId,_tmpDisplayName,_tmpFullBodyImagePaths,_tmpSkinUndertone,_tmpSkinDepthAndContrast,_tmpBodyShapeAndProportions,_tmpFaceShape,_tmpSeasonalPalette,_tmpAgeGroup,_tmpFitPreference,_tmpDailyEnvironment,_tmpClimateZone,_tmpBestColors,_tmpColorsToAvoid,_tmpFlatteringSilhouettes,_tmpAiStyleSummary,_tmpTargetAesthetics,_tmpBudgetMin,_tmpBudgetMax,_tmpCurrencySymbol,_tmpPreferredStores,_tmpManualCityName,_tmpManualLat,_tmpManualLon,_tmpPreferGpsForWeather,_tmpStyleGender,_tmpWeekdayOccasion,_tmpMorningNotificationEnabled,_tmpNotificationHour,_tmpNotificationMinute,_tmpOnboardingCompleted,_tmpProfileAnalyzedAt)
        } else {
          // An empty result maps to null instead of throwing.
          _result = null
        }
        // The last expression of the block is its value, so performSuspending hands _result back
        // to the caller.
        _result
      } finally {
        // Closing here releases the statement on both paths, whether or not a row was found.
        _stmt.close()
      }
    }

    @JvmStatic
    public fun queryObservedProfile(dao: UserProfileDao_Impl, _connection: SQLiteConnection): UserProfileEntity? = with(dao) {
    val _sql: String = "SELECT * FROM user_profile WHERE id = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Each run closes its own statement in finally, so no statement outlives a single emission.
      try {
        // Column indices are looked up again on every run instead of being kept between emissions.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfFullBodyImagePaths: Int = getColumnIndexOrThrow(_stmt,
            "fullBodyImagePaths")
        val _columnIndexOfSkinUndertone: Int = getColumnIndexOrThrow(_stmt, "skinUndertone")
        val _columnIndexOfSkinDepthAndContrast: Int = getColumnIndexOrThrow(_stmt,
            "skinDepthAndContrast")
        val _columnIndexOfBodyShapeAndProportions: Int = getColumnIndexOrThrow(_stmt,
            "bodyShapeAndProportions")
        val _columnIndexOfFaceShape: Int = getColumnIndexOrThrow(_stmt, "faceShape")
        val _columnIndexOfSeasonalPalette: Int = getColumnIndexOrThrow(_stmt, "seasonalPalette")
        val _columnIndexOfAgeGroup: Int = getColumnIndexOrThrow(_stmt, "ageGroup")
        val _columnIndexOfFitPreference: Int = getColumnIndexOrThrow(_stmt, "fitPreference")
        val _columnIndexOfDailyEnvironment: Int = getColumnIndexOrThrow(_stmt,
            "dailyEnvironment")
        val _columnIndexOfClimateZone: Int = getColumnIndexOrThrow(_stmt, "climateZone")
        val _columnIndexOfBestColors: Int = getColumnIndexOrThrow(_stmt, "bestColors")
        val _columnIndexOfColorsToAvoid: Int = getColumnIndexOrThrow(_stmt, "colorsToAvoid")
        val _columnIndexOfFlatteringSilhouettes: Int = getColumnIndexOrThrow(_stmt,
            "flatteringSilhouettes")
        val _columnIndexOfAiStyleSummary: Int = getColumnIndexOrThrow(_stmt, "aiStyleSummary")
        val _columnIndexOfTargetAesthetics: Int = getColumnIndexOrThrow(_stmt,
            "targetAesthetics")
        val _columnIndexOfBudgetMin: Int = getColumnIndexOrThrow(_stmt, "budgetMin")
        val _columnIndexOfBudgetMax: Int = getColumnIndexOrThrow(_stmt, "budgetMax")
        val _columnIndexOfCurrencySymbol: Int = getColumnIndexOrThrow(_stmt, "currencySymbol")
        val _columnIndexOfPreferredStores: Int = getColumnIndexOrThrow(_stmt, "preferredStores")
        val _columnIndexOfManualCityName: Int = getColumnIndexOrThrow(_stmt, "manualCityName")
        val _columnIndexOfManualLat: Int = getColumnIndexOrThrow(_stmt, "manualLat")
        val _columnIndexOfManualLon: Int = getColumnIndexOrThrow(_stmt, "manualLon")
        val _columnIndexOfPreferGpsForWeather: Int = getColumnIndexOrThrow(_stmt,
            "preferGpsForWeather")
        val _columnIndexOfStyleGender: Int = getColumnIndexOrThrow(_stmt, "styleGender")
        val _columnIndexOfWeekdayOccasion: Int = getColumnIndexOrThrow(_stmt, "weekdayOccasion")
        val _columnIndexOfMorningNotificationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "morningNotificationEnabled")
        val _columnIndexOfNotificationHour: Int = getColumnIndexOrThrow(_stmt,
            "notificationHour")
        val _columnIndexOfNotificationMinute: Int = getColumnIndexOrThrow(_stmt,
            "notificationMinute")
        val _columnIndexOfOnboardingCompleted: Int = getColumnIndexOrThrow(_stmt,
            "onboardingCompleted")
        val _columnIndexOfProfileAnalyzedAt: Int = getColumnIndexOrThrow(_stmt,
            "profileAnalyzedAt")
        // Uses the same mapping as getProfile. The Flow emits null while there is no row with id
        // 1, then emits the entity once such a row is written.
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpFullBodyImagePaths: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFullBodyImagePaths)
          _tmpFullBodyImagePaths = __converters.toStringList(_tmp)
          val _tmpSkinUndertone: String
          _tmpSkinUndertone = _stmt.getText(_columnIndexOfSkinUndertone)
          val _tmpSkinDepthAndContrast: String
          _tmpSkinDepthAndContrast = _stmt.getText(_columnIndexOfSkinDepthAndContrast)
          val _tmpBodyShapeAndProportions: String
          _tmpBodyShapeAndProportions = _stmt.getText(_columnIndexOfBodyShapeAndProportions)
          val _tmpFaceShape: String
          _tmpFaceShape = _stmt.getText(_columnIndexOfFaceShape)
          val _tmpSeasonalPalette: String
          _tmpSeasonalPalette = _stmt.getText(_columnIndexOfSeasonalPalette)
          val _tmpAgeGroup: String
          _tmpAgeGroup = _stmt.getText(_columnIndexOfAgeGroup)
          val _tmpFitPreference: String
          _tmpFitPreference = _stmt.getText(_columnIndexOfFitPreference)
          val _tmpDailyEnvironment: String
          _tmpDailyEnvironment = _stmt.getText(_columnIndexOfDailyEnvironment)
          val _tmpClimateZone: String
          _tmpClimateZone = _stmt.getText(_columnIndexOfClimateZone)
          val _tmpBestColors: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfBestColors)
          _tmpBestColors = __converters.toStringList(_tmp_1)
          val _tmpColorsToAvoid: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfColorsToAvoid)
          _tmpColorsToAvoid = __converters.toStringList(_tmp_2)
          val _tmpFlatteringSilhouettes: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfFlatteringSilhouettes)
          _tmpFlatteringSilhouettes = __converters.toStringList(_tmp_3)
          val _tmpAiStyleSummary: String
          _tmpAiStyleSummary = _stmt.getText(_columnIndexOfAiStyleSummary)
          val _tmpTargetAesthetics: List<String>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfTargetAesthetics)
          _tmpTargetAesthetics = __converters.toStringList(_tmp_4)
          val _tmpBudgetMin: Int
          _tmpBudgetMin = _stmt.getLong(_columnIndexOfBudgetMin).toInt()
          val _tmpBudgetMax: Int
          _tmpBudgetMax = _stmt.getLong(_columnIndexOfBudgetMax).toInt()
          val _tmpCurrencySymbol: String
          _tmpCurrencySymbol = _stmt.getText(_columnIndexOfCurrencySymbol)
          val _tmpPreferredStores: List<String>
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfPreferredStores)
          _tmpPreferredStores = __converters.toStringList(_tmp_5)
          val _tmpManualCityName: String?
          if (_stmt.isNull(_columnIndexOfManualCityName)) {
            _tmpManualCityName = null
          } else {
            _tmpManualCityName = _stmt.getText(_columnIndexOfManualCityName)
          }
          val _tmpManualLat: Double?
          if (_stmt.isNull(_columnIndexOfManualLat)) {
            _tmpManualLat = null
          } else {
            _tmpManualLat = _stmt.getDouble(_columnIndexOfManualLat)
          }
          val _tmpManualLon: Double?
          if (_stmt.isNull(_columnIndexOfManualLon)) {
            _tmpManualLon = null
          } else {
            _tmpManualLon = _stmt.getDouble(_columnIndexOfManualLon)
          }
          val _tmpPreferGpsForWeather: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfPreferGpsForWeather).toInt()
          // A stored 1 gives true and a stored 0 gives false, the same as in getProfile.
          _tmpPreferGpsForWeather = _tmp_6 != 0
          val _tmpStyleGender: String
          _tmpStyleGender = _stmt.getText(_columnIndexOfStyleGender)
          val _tmpWeekdayOccasion: String
          _tmpWeekdayOccasion = _stmt.getText(_columnIndexOfWeekdayOccasion)
          val _tmpMorningNotificationEnabled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfMorningNotificationEnabled).toInt()
          _tmpMorningNotificationEnabled = _tmp_7 != 0
          val _tmpNotificationHour: Int
          _tmpNotificationHour = _stmt.getLong(_columnIndexOfNotificationHour).toInt()
          val _tmpNotificationMinute: Int
          _tmpNotificationMinute = _stmt.getLong(_columnIndexOfNotificationMinute).toInt()
          val _tmpOnboardingCompleted: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfOnboardingCompleted).toInt()
          _tmpOnboardingCompleted = _tmp_8 != 0
          val _tmpProfileAnalyzedAt: Long?
          if (_stmt.isNull(_columnIndexOfProfileAnalyzedAt)) {
            _tmpProfileAnalyzedAt = null
          } else {
            _tmpProfileAnalyzedAt = _stmt.getLong(_columnIndexOfProfileAnalyzedAt)
          }
          // Arguments are passed by position and must match the constructor order, exactly as in
          // getProfile.
          _result = UserProfileEntity(_tmpId,_tmpDisplayName,_tmpFullBodyImagePaths,_tmpSkinUndertone,_tmpSkinDepthAndContrast,_tmpBodyShapeAndProportions,_tmpFaceShape,_tmpSeasonalPalette,_tmpAgeGroup,_tmpFitPreference,_tmpDailyEnvironment,_tmpClimateZone,_tmpBestColors,_tmpColorsToAvoid,_tmpFlatteringSilhouettes,_tmpAiStyleSummary,_tmpTargetAesthetics,_tmpBudgetMin,_tmpBudgetMax,_tmpCurrencySymbol,_tmpPreferredStores,_tmpManualCityName,_tmpManualLat,_tmpManualLon,_tmpPreferGpsForWeather,_tmpStyleGender,_tmpWeekdayOccasion,_tmpMorningNotificationEnabled,_tmpNotificationHour,_tmpNotificationMinute,_tmpOnboardingCompleted,_tmpProfileAnalyzedAt)
        } else {
          // When there is no row this emits null and does not throw, so collectors keep receiving
          // updates.
          _result = null
        }
        _result
      } finally {
        // Releases the statement before the next emission prepares a new one.
        _stmt.close()
      }
    }

    /**
     * Returns an empty list, meaning no converter class has to be supplied from outside;
     * __converters is created directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
