/*
 * Declares the app's Room database of ten tables at schema version 7 and exposes one DAO per
 * table. A lazily built process-wide singleton is the single entry point. Older files are upgraded
 * through a chain of single-step migrations from version 1. A brand-new file skips the migrations
 * and is seeded with default cooldown rules and an empty profile by the creation callback.
 */
package com.dallavia.app.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(
    entities = [
        UserProfileEntity::class,
        ClothingItemEntity::class,
        OutfitEntity::class,
        WearLogEntity::class,
        ShoppingRecommendationEntity::class,
        CooldownRuleEntity::class,
        PackingPlanEntity::class,
        WeatherCacheEntity::class,
        MirrorCheckEntity::class,
        HairstyleCheckEntity::class
    ],
    version = 7,
    exportSchema = true
)
/**
 * Registers the list-to-JSON converters for every entity and DAO in this database.
 */
@TypeConverters(Converters::class)
abstract class DallaViaDatabase : RoomDatabase() {

    abstract fun userProfileDao(): UserProfileDao
    abstract fun clothingItemDao(): ClothingItemDao
    abstract fun outfitDao(): OutfitDao
    abstract fun wearLogDao(): WearLogDao
    abstract fun shoppingDao(): ShoppingDao
    abstract fun cooldownRuleDao(): CooldownRuleDao
    abstract fun packingPlanDao(): PackingPlanDao
    abstract fun weatherCacheDao(): WeatherCacheDao
    abstract fun mirrorCheckDao(): MirrorCheckDao
    abstract fun hairstyleCheckDao(): HairstyleCheckDao

    companion object {
        /**
         * Volatile so that a value assigned under the lock is visible to threads reading it on the
         * lock-free path in getInstance.
         */
        @Volatile
        private var INSTANCE: DallaViaDatabase? = null

        /**
         * Each migration advances exactly one version and Room chains them. For example, a version
         * 3 file runs 3→4, 4→5, 5→6 and 6→7 in order when it is opened.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable with no default, so existing wear_logs rows get NULL.
                db.execSQL("ALTER TABLE wear_logs ADD COLUMN tryOnImagePath TEXT")
                // IF NOT EXISTS keeps this step from failing if the table is already present. Room
                // checks the resulting schema against the entity after migrating, so this column
                // list must match it.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS hairstyle_checks (
                        id TEXT NOT NULL PRIMARY KEY,
                        imagePath TEXT NOT NULL,
                        age INTEGER NOT NULL,
                        dailyLife TEXT NOT NULL,
                        hairNotes TEXT,
                        faceShape TEXT NOT NULL,
                        hairTypeAndDensity TEXT NOT NULL,
                        currentHaircutScore INTEGER NOT NULL,
                        currentHaircutVerdict TEXT NOT NULL,
                        whatsWorking TEXT NOT NULL,
                        quickGroomingTweaks TEXT NOT NULL,
                        suggestionsJson TEXT NOT NULL,
                        createdAt INTEGER NOT NULL
                    )
                """.trimIndent())
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // A NOT NULL column added to existing rows needs a DEFAULT; '[]' is the text of an
                // empty JSON array.
                db.execSQL("ALTER TABLE hairstyle_checks ADD COLUMN imagePaths TEXT NOT NULL DEFAULT '[]'")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE packing_plans ADD COLUMN buySuggestionsJson TEXT NOT NULL DEFAULT '[]'")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE adds one column per statement. Existing profile rows get 1
                // here, and existing outfits get isPinned 0.
                db.execSQL("ALTER TABLE user_profile ADD COLUMN preferGpsForWeather INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN styleGender TEXT NOT NULL DEFAULT 'Unisex'")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN weekdayOccasion TEXT NOT NULL DEFAULT 'College Daily'")
                db.execSQL("ALTER TABLE outfits ADD COLUMN isPinned INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE user_profile ADD COLUMN displayName TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE user_profile ADD COLUMN faceShape TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN seasonalPalette TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN ageGroup TEXT NOT NULL DEFAULT '18–25'")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN fitPreference TEXT NOT NULL DEFAULT 'Regular'")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN dailyEnvironment TEXT NOT NULL DEFAULT 'Campus / Casual'")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN climateZone TEXT NOT NULL DEFAULT 'Moderate / Mixed'")
            }
        }

        /**
         * Double-checked locking: the fast path returns the cached instance without locking, and
         * the second check inside the lock stops two racing callers from each building a database.
         */
        fun getInstance(context: Context): DallaViaDatabase {
            return INSTANCE ?: synchronized(this) {
                // The application context is kept rather than the caller's, so the singleton holds
                // no shorter-lived context.
                INSTANCE ?: buildDatabase(context.applicationContext).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): DallaViaDatabase {
            return Room.databaseBuilder(
                context,
                DallaViaDatabase::class.java,
                "dallavia.db"
            )
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
                .addCallback(object : RoomDatabase.Callback() {
                    // Called only when the database file is first created, not after migrations,
                    // so upgraded installs are never re-seeded here.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // Seed default cooldown rules and an empty profile on first creation
                        CoroutineScope(Dispatchers.IO).launch {
                            val database = getInstance(context)
                            database.cooldownRuleDao()
                                .upsertAll(CooldownRuleEntity.defaultRules())
                            // The null check makes profile seeding do nothing when a profile row
                            // already exists.
                            if (database.userProfileDao().getProfile() == null) {
                                database.userProfileDao().upsert(UserProfileEntity())
                            }
                        }
                    }
                })
                .build()
        }
    }
}
