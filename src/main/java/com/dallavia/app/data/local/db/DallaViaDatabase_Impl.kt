/*
 * Supplies the concrete Room database behind the abstract database class: it creates ten app
 * tables on an empty file, checks an opened file's tables against the expected columns, and hands
 * out one DAO object per table. Room drives the open sequence through the delegate from
 * createOpenDelegate: createAllTables for a fresh file, onPreMigrate and onPostMigrate around
 * migrations, onValidateSchema to compare layouts, then onOpen to start change tracking.
 * createAllTables, onValidateSchema, dropAllTables, createInvalidationTracker and clearAllTables
 * each spell out the same ten table names and must stay in step. Every DAO receives this instance,
 * so all DAOs share its connections and its invalidation tracker.
 */
package com.dallavia.app.data.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Silences these warning categories across the whole class; annotations like this change nothing
 * at run time.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DallaViaDatabase_Impl : DallaViaDatabase() {
  /**
   * Each DAO is built on its first request, not when the database is constructed. Kotlin's lazy
   * defaults to synchronized initialization, so concurrent first calls still share one instance
   * per database. Passing this hands the DAO the database it runs its statements through.
   */
  private val _userProfileDao: Lazy<UserProfileDao> = lazy { createUserProfileDao(this) }

  private val _clothingItemDao: Lazy<ClothingItemDao> = lazy { createClothingItemDao(this) }

  /**
   * cooldown_rules is keyed by category, so this DAO can hold at most one row per category value.
   */
  private val _cooldownRuleDao: Lazy<CooldownRuleDao> = lazy { createCooldownRuleDao(this) }

  private val _outfitDao: Lazy<OutfitDao> = lazy { createOutfitDao(this) }

  /**
   * wear_logs rows refer to outfits and items only by id strings, with no foreign key, so this DAO
   * reads ids that the database never checks against other tables.
   */
  private val _wearLogDao: Lazy<WearLogDao> = lazy { createWearLogDao(this) }

  private val _shoppingDao: Lazy<ShoppingDao> = lazy { createShoppingDao(this) }

  private val _packingPlanDao: Lazy<PackingPlanDao> = lazy { createPackingPlanDao(this) }

  private val _mirrorCheckDao: Lazy<MirrorCheckDao> = lazy { createMirrorCheckDao(this) }

  /**
   * weather_cache is keyed by an INTEGER id supplied on insert. Reusing an id addresses the same
   * row rather than adding a new one.
   */
  private val _weatherCacheDao: Lazy<WeatherCacheDao> = lazy { createWeatherCacheDao(this) }

  private val _hairstyleCheckDao: Lazy<HairstyleCheckDao> = lazy { createHairstyleCheckDao(this) }

  /**
   * Room calls this when it opens the file and uses the returned object for table creation, the
   * migration hooks and schema validation. The object keeps no state beyond the version number and
   * the two hash strings.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // 7 is the schema version that Room compares with the file's stored version to decide whether
    // migrations must run. The first string is the identity that createAllTables writes into
    // room_master_table. The second string is an alternate identity that is also accepted when the
    // stored value is checked.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7,
        "9d074036cbdc31d701cc4bca4c9e1b7c", "e55098778b664c15dc40e3914f8c048e") {
      // Runs only when the file has no schema yet. IF NOT EXISTS stops a statement from failing
      // when a table of that name is already present. No table declares a foreign key, so the
      // order of these statements does not matter, except that the identity row comes last.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Only manualCityName, manualLat, manualLon and profileAnalyzedAt lack NOT NULL. An insert
        // that leaves any other column null fails with a constraint error. Any column added here
        // must also be added, with the same type and nullability, to the user_profile map in
        // onValidateSchema. Otherwise every freshly created file fails validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `fullBodyImagePaths` TEXT NOT NULL, `skinUndertone` TEXT NOT NULL, `skinDepthAndContrast` TEXT NOT NULL, `bodyShapeAndProportions` TEXT NOT NULL, `faceShape` TEXT NOT NULL, `seasonalPalette` TEXT NOT NULL, `ageGroup` TEXT NOT NULL, `fitPreference` TEXT NOT NULL, `dailyEnvironment` TEXT NOT NULL, `climateZone` TEXT NOT NULL, `bestColors` TEXT NOT NULL, `colorsToAvoid` TEXT NOT NULL, `flatteringSilhouettes` TEXT NOT NULL, `aiStyleSummary` TEXT NOT NULL, `targetAesthetics` TEXT NOT NULL, `budgetMin` INTEGER NOT NULL, `budgetMax` INTEGER NOT NULL, `currencySymbol` TEXT NOT NULL, `preferredStores` TEXT NOT NULL, `manualCityName` TEXT, `manualLat` REAL, `manualLon` REAL, `preferGpsForWeather` INTEGER NOT NULL, `styleGender` TEXT NOT NULL, `weekdayOccasion` TEXT NOT NULL, `morningNotificationEnabled` INTEGER NOT NULL, `notificationHour` INTEGER NOT NULL, `notificationMinute` INTEGER NOT NULL, `onboardingCompleted` INTEGER NOT NULL, `profileAnalyzedAt` INTEGER, PRIMARY KEY(`id`))")
        // lastWornTimestamp is the only nullable column, so an item with no recorded wear can
        // store null there, while wearCount must always hold a number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `clothing_items` (`id` TEXT NOT NULL, `originalImagePath` TEXT NOT NULL, `cutoutImagePath` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `subCategory` TEXT NOT NULL, `primaryColor` TEXT NOT NULL, `secondaryColors` TEXT NOT NULL, `colorHex` TEXT NOT NULL, `pattern` TEXT NOT NULL, `fabricWeight` TEXT NOT NULL, `formality` TEXT NOT NULL, `fit` TEXT NOT NULL, `styleTags` TEXT NOT NULL, `availabilityStatus` TEXT NOT NULL, `wearCount` INTEGER NOT NULL, `lastWornTimestamp` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // category alone forms the key. A second rule for the same category collides with the
        // first rather than adding a row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cooldown_rules` (`category` TEXT NOT NULL, `cooldownDays` INTEGER NOT NULL, PRIMARY KEY(`category`))")
        // itemIds is one TEXT column per row and has no foreign key. The database neither rejects
        // nor removes ids that point at clothing items that do not exist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `outfits` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `occasion` TEXT NOT NULL, `customPrompt` TEXT, `itemIds` TEXT NOT NULL, `stylingNotes` TEXT NOT NULL, `bodyAndSkinMatchReason` TEXT NOT NULL, `weatherMatchNote` TEXT, `tryOnImagePath` TEXT, `feedbackScore` INTEGER NOT NULL, `feedbackNote` TEXT, `isPinned` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // dateEpochDay is stored as a plain INTEGER. outfitId is nullable and unchecked, so a log
        // can exist without any outfit row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `wear_logs` (`id` TEXT NOT NULL, `dateEpochDay` INTEGER NOT NULL, `outfitId` TEXT, `itemIds` TEXT NOT NULL, `occasion` TEXT NOT NULL, `weatherSummary` TEXT, `notes` TEXT, `tryOnImagePath` TEXT, PRIMARY KEY(`id`))")
        // Every column here is NOT NULL, so an insert must supply all of them, including
        // pairsWithItemIds and estimatedPriceRange.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shopping_recommendations` (`id` TEXT NOT NULL, `itemTitle` TEXT NOT NULL, `category` TEXT NOT NULL, `colorAndFitAdvice` TEXT NOT NULL, `whyItFitsUser` TEXT NOT NULL, `unlocksNewOutfitsCount` INTEGER NOT NULL, `pairsWithItemIds` TEXT NOT NULL, `estimatedPriceRange` TEXT NOT NULL, `searchQuery` TEXT NOT NULL, `isPurchased` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // dayScheduleJson and buySuggestionsJson are plain TEXT. SQLite does not parse them, so
        // any string is accepted and any structure is enforced only by the code that reads them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `packing_plans` (`id` TEXT NOT NULL, `destination` TEXT NOT NULL, `days` INTEGER NOT NULL, `weatherSummary` TEXT NOT NULL, `occasions` TEXT NOT NULL, `packingItemIds` TEXT NOT NULL, `checkedItemIds` TEXT NOT NULL, `dayScheduleJson` TEXT NOT NULL, `packingTips` TEXT NOT NULL, `buySuggestionsJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // occasion is the only nullable column. The two scores are INTEGER with no range
        // constraint at the table level.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mirror_checks` (`id` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `occasion` TEXT, `overallScore` INTEGER NOT NULL, `colorHarmonyScore` INTEGER NOT NULL, `proportionVerdict` TEXT NOT NULL, `whatsWorking` TEXT NOT NULL, `instantTweaks` TEXT NOT NULL, `summaryFeedback` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Coordinates and temperatures are REAL, and humidity and precipitation are INTEGER. The
        // table does not limit the percentage columns to the range 0 to 100.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_cache` (`id` INTEGER NOT NULL, `cityName` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `currentTempC` REAL NOT NULL, `highTempC` REAL NOT NULL, `lowTempC` REAL NOT NULL, `humidityPercent` INTEGER NOT NULL, `precipProbabilityPercent` INTEGER NOT NULL, `weatherCode` INTEGER NOT NULL, `conditionLabel` TEXT NOT NULL, `fetchedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // hairNotes is the only nullable column. imagePath and imagePaths are separate required
        // TEXT columns, so both must be supplied on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hairstyle_checks` (`id` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `imagePaths` TEXT NOT NULL, `age` INTEGER NOT NULL, `dailyLife` TEXT NOT NULL, `hairNotes` TEXT, `faceShape` TEXT NOT NULL, `hairTypeAndDensity` TEXT NOT NULL, `currentHaircutScore` INTEGER NOT NULL, `currentHaircutVerdict` TEXT NOT NULL, `whatsWorking` TEXT NOT NULL, `quickGroomingTweaks` TEXT NOT NULL, `suggestionsJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room's bookkeeping table is created last and outside the app's table list. dropAllTables
        // and clearAllTables therefore never touch it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed and the statement is INSERT OR REPLACE, so the table only ever holds
        // one row. Rerunning the statement overwrites that row instead of adding another. The
        // stored hash equals the first string passed to the delegate constructor, which is what a
        // later open compares against.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d074036cbdc31d701cc4bca4c9e1b7c')")
      }

      // Removes only the ten app tables and leaves room_master_table in place. IF EXISTS makes a
      // table that is already missing a no-op rather than an error.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `user_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `clothing_items`")
        connection.execSQL("DROP TABLE IF EXISTS `cooldown_rules`")
        connection.execSQL("DROP TABLE IF EXISTS `outfits`")
        connection.execSQL("DROP TABLE IF EXISTS `wear_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `shopping_recommendations`")
        connection.execSQL("DROP TABLE IF EXISTS `packing_plans`")
        connection.execSQL("DROP TABLE IF EXISTS `mirror_checks`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_cache`")
        // This list must match createAllTables. A table created there but left out here would
        // survive the drop, and the next CREATE TABLE IF NOT EXISTS would silently keep its old
        // columns.
        connection.execSQL("DROP TABLE IF EXISTS `hairstyle_checks`")
      }

      // No extra work runs after table creation; createAllTables has already written the identity
      // row.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up the invalidation tracker built by createInvalidationTracker on this connection.
      // From this point, writes to the ten listed tables can notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears Room's full-text-search sync triggers before any migration runs. None of these
      // tables is a full-text table, since the shadow table map is empty, so this normally finds
      // nothing to drop.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No step runs after migrations; Room moves on to onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, this builds the expected TableInfo, reads the live table through
      // the connection, and returns a failure at the first mismatch. Later tables are then not
      // checked. For example, if outfits lacks isPinned, the result names only outfits, even if
      // later tables also differ. The method reaches the final true result only when all ten
      // tables match.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Column arguments are, in order: name, declared type, NOT NULL flag, position in the
        // primary key (0 means not part of it), declared default (null means none), and origin.
        // LinkedHashMap keeps insertion order for the printed message, while map equality ignores
        // order.
        val _columnsUserProfile: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Position 1 marks id as the first and only key column, matching PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsUserProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("fullBodyImagePaths", TableInfo.Column("fullBodyImagePaths", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("skinUndertone", TableInfo.Column("skinUndertone", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("skinDepthAndContrast",
            TableInfo.Column("skinDepthAndContrast", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("bodyShapeAndProportions",
            TableInfo.Column("bodyShapeAndProportions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("faceShape", TableInfo.Column("faceShape", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("seasonalPalette", TableInfo.Column("seasonalPalette", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("ageGroup", TableInfo.Column("ageGroup", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("fitPreference", TableInfo.Column("fitPreference", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("dailyEnvironment", TableInfo.Column("dailyEnvironment", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("climateZone", TableInfo.Column("climateZone", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("bestColors", TableInfo.Column("bestColors", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("colorsToAvoid", TableInfo.Column("colorsToAvoid", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("flatteringSilhouettes",
            TableInfo.Column("flatteringSilhouettes", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("aiStyleSummary", TableInfo.Column("aiStyleSummary", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("targetAesthetics", TableInfo.Column("targetAesthetics", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("budgetMin", TableInfo.Column("budgetMin", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("budgetMax", TableInfo.Column("budgetMax", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("currencySymbol", TableInfo.Column("currencySymbol", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("preferredStores", TableInfo.Column("preferredStores", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // false here matches the missing NOT NULL on manualCityName. Flipping just one side makes
        // the comparison fail on every open.
        _columnsUserProfile.put("manualCityName", TableInfo.Column("manualCityName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("manualLat", TableInfo.Column("manualLat", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("manualLon", TableInfo.Column("manualLon", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("preferGpsForWeather",
            TableInfo.Column("preferGpsForWeather", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("styleGender", TableInfo.Column("styleGender", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("weekdayOccasion", TableInfo.Column("weekdayOccasion", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("morningNotificationEnabled",
            TableInfo.Column("morningNotificationEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("notificationHour", TableInfo.Column("notificationHour", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("notificationMinute", TableInfo.Column("notificationMinute",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("onboardingCompleted",
            TableInfo.Column("onboardingCompleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // profileAnalyzedAt is nullable in both places. Unlike the other INTEGER columns here, it
        // may be null when read back.
        _columnsUserProfile.put("profileAnalyzedAt", TableInfo.Column("profileAnalyzedAt", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the table must have no foreign keys and no indices. An index added to
        // the live table without a matching entry here fails validation.
        val _foreignKeysUserProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserProfile: TableInfo = TableInfo("user_profile", _columnsUserProfile,
            _foreignKeysUserProfile, _indicesUserProfile)
        // Reads the actual columns, keys and indices of the live table through the connection. If
        // the table is absent, the result has no columns and cannot equal the expected info.
        val _existingUserProfile: TableInfo = read(connection, "user_profile")
        // Equality covers the table name, the column map, the foreign keys and the indices
        // together.
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          // trimMargin strips each line up to the bar, so the message reads as the table and
          // entity name, then Expected with the built info, then Found with the read info, each
          // label on its own line.
          return RoomOpenDelegate.ValidationResult(false, """
              |user_profile(com.dallavia.app.data.local.db.UserProfileEntity).
              | Expected:
              |""".trimMargin() + _infoUserProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserProfile)
        }
        // clothing_items is checked the same way. Its key column is a TEXT id, not an INTEGER one.
        val _columnsClothingItems: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsClothingItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("originalImagePath", TableInfo.Column("originalImagePath", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("cutoutImagePath", TableInfo.Column("cutoutImagePath", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("category", TableInfo.Column("category", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("subCategory", TableInfo.Column("subCategory", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("primaryColor", TableInfo.Column("primaryColor", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("secondaryColors", TableInfo.Column("secondaryColors", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("colorHex", TableInfo.Column("colorHex", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("fabricWeight", TableInfo.Column("fabricWeight", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("formality", TableInfo.Column("formality", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("fit", TableInfo.Column("fit", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("styleTags", TableInfo.Column("styleTags", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("availabilityStatus", TableInfo.Column("availabilityStatus", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("wearCount", TableInfo.Column("wearCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // lastWornTimestamp is the single nullable column in this table, matching createAllTables.
        _columnsClothingItems.put("lastWornTimestamp", TableInfo.Column("lastWornTimestamp",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClothingItems.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysClothingItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesClothingItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoClothingItems: TableInfo = TableInfo("clothing_items", _columnsClothingItems,
            _foreignKeysClothingItems, _indicesClothingItems)
        val _existingClothingItems: TableInfo = read(connection, "clothing_items")
        if (!_infoClothingItems.equals(_existingClothingItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |clothing_items(com.dallavia.app.data.local.db.ClothingItemEntity).
              | Expected:
              |""".trimMargin() + _infoClothingItems + """
              |
              | Found:
              |""".trimMargin() + _existingClothingItems)
        }
        // cooldown_rules has just two columns, with category as the key at position 1.
        val _columnsCooldownRules: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCooldownRules.put("category", TableInfo.Column("category", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCooldownRules.put("cooldownDays", TableInfo.Column("cooldownDays", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCooldownRules: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCooldownRules: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCooldownRules: TableInfo = TableInfo("cooldown_rules", _columnsCooldownRules,
            _foreignKeysCooldownRules, _indicesCooldownRules)
        val _existingCooldownRules: TableInfo = read(connection, "cooldown_rules")
        if (!_infoCooldownRules.equals(_existingCooldownRules)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cooldown_rules(com.dallavia.app.data.local.db.CooldownRuleEntity).
              | Expected:
              |""".trimMargin() + _infoCooldownRules + """
              |
              | Found:
              |""".trimMargin() + _existingCooldownRules)
        }
        // In outfits, customPrompt, weatherMatchNote, tryOnImagePath and feedbackNote are the
        // nullable columns. Every other column is NOT NULL.
        val _columnsOutfits: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOutfits.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("occasion", TableInfo.Column("occasion", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // false matches the missing NOT NULL on customPrompt in createAllTables.
        _columnsOutfits.put("customPrompt", TableInfo.Column("customPrompt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("itemIds", TableInfo.Column("itemIds", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("stylingNotes", TableInfo.Column("stylingNotes", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("bodyAndSkinMatchReason",
            TableInfo.Column("bodyAndSkinMatchReason", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("weatherMatchNote", TableInfo.Column("weatherMatchNote", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("tryOnImagePath", TableInfo.Column("tryOnImagePath", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("feedbackScore", TableInfo.Column("feedbackScore", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("feedbackNote", TableInfo.Column("feedbackNote", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("isPinned", TableInfo.Column("isPinned", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOutfits.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOutfits: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOutfits: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOutfits: TableInfo = TableInfo("outfits", _columnsOutfits, _foreignKeysOutfits,
            _indicesOutfits)
        val _existingOutfits: TableInfo = read(connection, "outfits")
        if (!_infoOutfits.equals(_existingOutfits)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |outfits(com.dallavia.app.data.local.db.OutfitEntity).
              | Expected:
              |""".trimMargin() + _infoOutfits + """
              |
              | Found:
              |""".trimMargin() + _existingOutfits)
        }
        // In wear_logs, outfitId, weatherSummary, notes and tryOnImagePath are nullable, and the
        // other four columns are required.
        val _columnsWearLogs: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsWearLogs.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWearLogs.put("dateEpochDay", TableInfo.Column("dateEpochDay", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // outfitId is checked only for type and nullability. No foreign key is expected, since the
        // foreign key set below stays empty.
        _columnsWearLogs.put("outfitId", TableInfo.Column("outfitId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWearLogs.put("itemIds", TableInfo.Column("itemIds", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWearLogs.put("occasion", TableInfo.Column("occasion", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWearLogs.put("weatherSummary", TableInfo.Column("weatherSummary", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWearLogs.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWearLogs.put("tryOnImagePath", TableInfo.Column("tryOnImagePath", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWearLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWearLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWearLogs: TableInfo = TableInfo("wear_logs", _columnsWearLogs, _foreignKeysWearLogs,
            _indicesWearLogs)
        val _existingWearLogs: TableInfo = read(connection, "wear_logs")
        if (!_infoWearLogs.equals(_existingWearLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |wear_logs(com.dallavia.app.data.local.db.WearLogEntity).
              | Expected:
              |""".trimMargin() + _infoWearLogs + """
              |
              | Found:
              |""".trimMargin() + _existingWearLogs)
        }
        // shopping_recommendations expects every column as NOT NULL, so any nullable column found
        // in the file fails the check.
        val _columnsShoppingRecommendations: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsShoppingRecommendations.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("itemTitle", TableInfo.Column("itemTitle", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("category", TableInfo.Column("category", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("colorAndFitAdvice",
            TableInfo.Column("colorAndFitAdvice", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("whyItFitsUser", TableInfo.Column("whyItFitsUser", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("unlocksNewOutfitsCount",
            TableInfo.Column("unlocksNewOutfitsCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("pairsWithItemIds",
            TableInfo.Column("pairsWithItemIds", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("estimatedPriceRange",
            TableInfo.Column("estimatedPriceRange", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("searchQuery", TableInfo.Column("searchQuery", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("isPurchased", TableInfo.Column("isPurchased", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingRecommendations.put("createdAt", TableInfo.Column("createdAt", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShoppingRecommendations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShoppingRecommendations: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShoppingRecommendations: TableInfo = TableInfo("shopping_recommendations",
            _columnsShoppingRecommendations, _foreignKeysShoppingRecommendations,
            _indicesShoppingRecommendations)
        val _existingShoppingRecommendations: TableInfo = read(connection, "shopping_recommendations")
        if (!_infoShoppingRecommendations.equals(_existingShoppingRecommendations)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |shopping_recommendations(com.dallavia.app.data.local.db.ShoppingRecommendationEntity).
              | Expected:
              |""".trimMargin() + _infoShoppingRecommendations + """
              |
              | Found:
              |""".trimMargin() + _existingShoppingRecommendations)
        }
        // packing_plans also expects every column as NOT NULL, including both JSON text columns.
        val _columnsPackingPlans: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPackingPlans.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("destination", TableInfo.Column("destination", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("days", TableInfo.Column("days", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("weatherSummary", TableInfo.Column("weatherSummary", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("occasions", TableInfo.Column("occasions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("packingItemIds", TableInfo.Column("packingItemIds", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("checkedItemIds", TableInfo.Column("checkedItemIds", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("dayScheduleJson", TableInfo.Column("dayScheduleJson", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("packingTips", TableInfo.Column("packingTips", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("buySuggestionsJson", TableInfo.Column("buySuggestionsJson", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPackingPlans.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPackingPlans: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPackingPlans: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPackingPlans: TableInfo = TableInfo("packing_plans", _columnsPackingPlans,
            _foreignKeysPackingPlans, _indicesPackingPlans)
        val _existingPackingPlans: TableInfo = read(connection, "packing_plans")
        if (!_infoPackingPlans.equals(_existingPackingPlans)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |packing_plans(com.dallavia.app.data.local.db.PackingPlanEntity).
              | Expected:
              |""".trimMargin() + _infoPackingPlans + """
              |
              | Found:
              |""".trimMargin() + _existingPackingPlans)
        }
        // In mirror_checks, only occasion is expected to be nullable.
        val _columnsMirrorChecks: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMirrorChecks.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("imagePath", TableInfo.Column("imagePath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("occasion", TableInfo.Column("occasion", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("overallScore", TableInfo.Column("overallScore", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("colorHarmonyScore", TableInfo.Column("colorHarmonyScore", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("proportionVerdict", TableInfo.Column("proportionVerdict", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("whatsWorking", TableInfo.Column("whatsWorking", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("instantTweaks", TableInfo.Column("instantTweaks", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("summaryFeedback", TableInfo.Column("summaryFeedback", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMirrorChecks.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMirrorChecks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMirrorChecks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMirrorChecks: TableInfo = TableInfo("mirror_checks", _columnsMirrorChecks,
            _foreignKeysMirrorChecks, _indicesMirrorChecks)
        val _existingMirrorChecks: TableInfo = read(connection, "mirror_checks")
        if (!_infoMirrorChecks.equals(_existingMirrorChecks)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |mirror_checks(com.dallavia.app.data.local.db.MirrorCheckEntity).
              | Expected:
              |""".trimMargin() + _infoMirrorChecks + """
              |
              | Found:
              |""".trimMargin() + _existingMirrorChecks)
        }
        // weather_cache is the only table besides user_profile with an INTEGER key. Its REAL
        // columns must still read back as REAL.
        val _columnsWeatherCache: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsWeatherCache.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("cityName", TableInfo.Column("cityName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("currentTempC", TableInfo.Column("currentTempC", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("highTempC", TableInfo.Column("highTempC", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("lowTempC", TableInfo.Column("lowTempC", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("humidityPercent", TableInfo.Column("humidityPercent", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("precipProbabilityPercent",
            TableInfo.Column("precipProbabilityPercent", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("weatherCode", TableInfo.Column("weatherCode", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("conditionLabel", TableInfo.Column("conditionLabel", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherCache.put("fetchedAtMillis", TableInfo.Column("fetchedAtMillis", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeatherCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeatherCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeatherCache: TableInfo = TableInfo("weather_cache", _columnsWeatherCache,
            _foreignKeysWeatherCache, _indicesWeatherCache)
        val _existingWeatherCache: TableInfo = read(connection, "weather_cache")
        if (!_infoWeatherCache.equals(_existingWeatherCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |weather_cache(com.dallavia.app.data.local.db.WeatherCacheEntity).
              | Expected:
              |""".trimMargin() + _infoWeatherCache + """
              |
              | Found:
              |""".trimMargin() + _existingWeatherCache)
        }
        // In hairstyle_checks, hairNotes is the only nullable column, and age is expected as a
        // required INTEGER.
        val _columnsHairstyleChecks: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHairstyleChecks.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("imagePath", TableInfo.Column("imagePath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("imagePaths", TableInfo.Column("imagePaths", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("age", TableInfo.Column("age", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("dailyLife", TableInfo.Column("dailyLife", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("hairNotes", TableInfo.Column("hairNotes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("faceShape", TableInfo.Column("faceShape", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("hairTypeAndDensity",
            TableInfo.Column("hairTypeAndDensity", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("currentHaircutScore",
            TableInfo.Column("currentHaircutScore", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("currentHaircutVerdict",
            TableInfo.Column("currentHaircutVerdict", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("whatsWorking", TableInfo.Column("whatsWorking", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("quickGroomingTweaks",
            TableInfo.Column("quickGroomingTweaks", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("suggestionsJson", TableInfo.Column("suggestionsJson", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHairstyleChecks.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHairstyleChecks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHairstyleChecks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHairstyleChecks: TableInfo = TableInfo("hairstyle_checks", _columnsHairstyleChecks,
            _foreignKeysHairstyleChecks, _indicesHairstyleChecks)
        val _existingHairstyleChecks: TableInfo = read(connection, "hairstyle_checks")
        if (!_infoHairstyleChecks.equals(_existingHairstyleChecks)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |hairstyle_checks(com.dallavia.app.data.local.db.HairstyleCheckEntity).
              | Expected:
              |""".trimMargin() + _infoHairstyleChecks + """
              |
              | Found:
              |""".trimMargin() + _existingHairstyleChecks)
        }
        // Reached only when all ten tables matched. A null message means there is nothing to
        // report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The same delegate object serves creation, migration hooks and validation for this open.
    return _openDelegate
  }

  /**
   * The tracker observes exactly the listed tables. A table missing from this list would never
   * notify observers when its rows change.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table here is a full-text table with shadow tables to map.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the schema defines no views that depend on these tables.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_profile",
        "clothing_items", "cooldown_rules", "outfits", "wear_logs", "shopping_recommendations",
        "packing_plans", "mirror_checks", "weather_cache", "hairstyle_checks")
  }

  /**
   * Deletes every row from the listed tables and keeps the tables themselves. The first argument
   * is false because no table declares foreign keys. room_master_table is not listed, so the
   * stored identity survives a clear.
   */
  public override fun clearAllTables() {
    performClear(false, "user_profile", "clothing_items", "cooldown_rules", "outfits", "wear_logs",
        "shopping_recommendations", "packing_plans", "mirror_checks", "weather_cache",
        "hairstyle_checks")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares it needs. Room
   * uses this map to check the converter instances it must supply before a DAO runs queries.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each entry comes from the matching implementation class, so adding a DAO means adding its
    // line here.
    _typeConvertersMap.put(UserProfileDao::class, UserProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ClothingItemDao::class, ClothingItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CooldownRuleDao::class, CooldownRuleDao_Impl.requiredConverters)
    _typeConvertersMap.put(OutfitDao::class, OutfitDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WearLogDao::class, WearLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShoppingDao::class, ShoppingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PackingPlanDao::class, PackingPlanDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MirrorCheckDao::class, MirrorCheckDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WeatherCacheDao::class, WeatherCacheDao_Impl.requiredConverters)
    _typeConvertersMap.put(HairstyleCheckDao::class, HairstyleCheckDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec instances are required when the database is
   * built.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migration steps are contributed from this class,
   * whatever specs are passed in.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazily built instance, so repeated calls on one database return the
   * same DAO object.
   */
  public override fun userProfileDao(): UserProfileDao = _userProfileDao.value

  public override fun clothingItemDao(): ClothingItemDao = _clothingItemDao.value

  public override fun cooldownRuleDao(): CooldownRuleDao = _cooldownRuleDao.value

  public override fun outfitDao(): OutfitDao = _outfitDao.value

  public override fun wearLogDao(): WearLogDao = _wearLogDao.value

  public override fun shoppingDao(): ShoppingDao = _shoppingDao.value

  public override fun packingPlanDao(): PackingPlanDao = _packingPlanDao.value

  public override fun mirrorCheckDao(): MirrorCheckDao = _mirrorCheckDao.value

  public override fun weatherCacheDao(): WeatherCacheDao = _weatherCacheDao.value

  /**
   * Like the other accessors, this creates the DAO on the first call and returns that same object
   * on every later call.
   */
  public override fun hairstyleCheckDao(): HairstyleCheckDao = _hairstyleCheckDao.value

  /**
   * One factory per DAO; DaoFactory calls the same functions by kind (0 to 9 in this order).
   */
  public companion object {
    @JvmStatic
    public fun createUserProfileDao(database: DallaViaDatabase_Impl): UserProfileDao = UserProfileDao_Impl(database)

    @JvmStatic
    public fun createClothingItemDao(database: DallaViaDatabase_Impl): ClothingItemDao = ClothingItemDao_Impl(database)

    @JvmStatic
    public fun createCooldownRuleDao(database: DallaViaDatabase_Impl): CooldownRuleDao = CooldownRuleDao_Impl(database)

    @JvmStatic
    public fun createOutfitDao(database: DallaViaDatabase_Impl): OutfitDao = OutfitDao_Impl(database)

    @JvmStatic
    public fun createWearLogDao(database: DallaViaDatabase_Impl): WearLogDao = WearLogDao_Impl(database)

    @JvmStatic
    public fun createShoppingDao(database: DallaViaDatabase_Impl): ShoppingDao = ShoppingDao_Impl(database)

    @JvmStatic
    public fun createPackingPlanDao(database: DallaViaDatabase_Impl): PackingPlanDao = PackingPlanDao_Impl(database)

    @JvmStatic
    public fun createMirrorCheckDao(database: DallaViaDatabase_Impl): MirrorCheckDao = MirrorCheckDao_Impl(database)

    @JvmStatic
    public fun createWeatherCacheDao(database: DallaViaDatabase_Impl): WeatherCacheDao = WeatherCacheDao_Impl(database)

    @JvmStatic
    public fun createHairstyleCheckDao(database: DallaViaDatabase_Impl): HairstyleCheckDao = HairstyleCheckDao_Impl(database)
  }
}
