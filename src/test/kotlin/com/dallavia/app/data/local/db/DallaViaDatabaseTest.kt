/*
 * Tests the Room database directly, with no UI: a DAO round trip on an in-memory instance, seeding
 * of a newly created file through the shared getInstance, and the migration chain from a
 * hand-built version-1 file up to version 7. A plain Application is configured so that the app's
 * own start-up does not run alongside these tests.
 */
package com.dallavia.app.data.local.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own Application class, so no container or start-up work
 * is created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DallaViaDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Two list columns, secondaryColors and styleTags, exercise the list converters on the round
     * trip.
     */
    private fun item(id: String) = ClothingItemEntity(
        id = id, originalImagePath = "/o/$id.jpg", cutoutImagePath = "/c/$id.png", name = "Shirt $id",
        category = "TOP", subCategory = "Shirt", primaryColor = "Navy", secondaryColors = listOf("White"),
        colorHex = "#000080", pattern = "SOLID", fabricWeight = "ALL_SEASON", formality = "CASUAL",
        fit = "Regular", styleTags = listOf("Minimalist", "Preppy")
    )

    @Test
    fun clothingItemRoundTripsThroughDao() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java)
            .setDriver(AndroidSQLiteDriver()).build()
        val dao = db.clothingItemDao()
        dao.upsert(item("a"))
        // Each call to item builds a new entity, so createdAt is copied from the stored row before
        // comparing; every other field must come back unchanged.
        assertEquals(listOf(item("a").copy(createdAt = dao.getById("a")!!.createdAt)), dao.observeAll().first())
        // The list column keeps its order through storage.
        assertEquals(listOf("Minimalist", "Preppy"), dao.getById("a")!!.styleTags)

        // The status is stored as given, here a value that the fit tests do not use.
        dao.updateAvailability("a", "IN_LAUNDRY")
        assertEquals("IN_LAUNDRY", dao.getById("a")!!.availabilityStatus)

        dao.deleteById("a")
        assertNull(dao.getById("a"))
        db.close()
    }

    @Test
    fun newDatabaseFileIsSeededWithDefaultRulesAndProfile() = runBlocking {
        // The shared instance may be left over from an earlier test (and its app): start anew.
        DallaViaDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Uses the shared instance, so it creates a real database file rather than an in-memory
        // one.
        val db = DallaViaDatabase.getInstance(context)
        // The first query creates the file; the creation callback seeds it on Dispatchers.IO.
        db.clothingItemDao().getAll()
        var rules = db.cooldownRuleDao().getAll()
        // Polls up to 50 × 100 ms = 5 s for the seeding to finish.
        repeat(50) { if (rules.isEmpty()) { Thread.sleep(100); rules = db.cooldownRuleDao().getAll() } }
        // Compared as sets, so row order does not matter.
        assertEquals(CooldownRuleEntity.defaultRules().toSet(), rules.toSet())
        repeat(50) { if (db.userProfileDao().getProfile() == null) Thread.sleep(100) }
        // The seeded profile equals one built with every default.
        assertEquals(UserProfileEntity(), db.userProfileDao().getProfile())
    }

    @Test
    fun version1DatabaseMigratesToCurrentSchema() = runBlocking {
        val file = context.getDatabasePath("migrate-test.db")
        file.parentFile!!.mkdirs()
        // Removes the file left by an earlier run, so the hand-built tables below are created
        // fresh.
        file.delete()
        // Version-1 layout: the current tables without the columns and table that migrations 1→7 add.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `user_profile` (`id` INTEGER NOT NULL, `fullBodyImagePaths` TEXT NOT NULL, `skinUndertone` TEXT NOT NULL, `skinDepthAndContrast` TEXT NOT NULL, `bodyShapeAndProportions` TEXT NOT NULL, `bestColors` TEXT NOT NULL, `colorsToAvoid` TEXT NOT NULL, `flatteringSilhouettes` TEXT NOT NULL, `aiStyleSummary` TEXT NOT NULL, `targetAesthetics` TEXT NOT NULL, `budgetMin` INTEGER NOT NULL, `budgetMax` INTEGER NOT NULL, `currencySymbol` TEXT NOT NULL, `preferredStores` TEXT NOT NULL, `manualCityName` TEXT, `manualLat` REAL, `manualLon` REAL, `morningNotificationEnabled` INTEGER NOT NULL, `notificationHour` INTEGER NOT NULL, `notificationMinute` INTEGER NOT NULL, `onboardingCompleted` INTEGER NOT NULL, `profileAnalyzedAt` INTEGER, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `clothing_items` (`id` TEXT NOT NULL, `originalImagePath` TEXT NOT NULL, `cutoutImagePath` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `subCategory` TEXT NOT NULL, `primaryColor` TEXT NOT NULL, `secondaryColors` TEXT NOT NULL, `colorHex` TEXT NOT NULL, `pattern` TEXT NOT NULL, `fabricWeight` TEXT NOT NULL, `formality` TEXT NOT NULL, `fit` TEXT NOT NULL, `styleTags` TEXT NOT NULL, `availabilityStatus` TEXT NOT NULL, `wearCount` INTEGER NOT NULL, `lastWornTimestamp` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `cooldown_rules` (`category` TEXT NOT NULL, `cooldownDays` INTEGER NOT NULL, PRIMARY KEY(`category`))")
            v1.execSQL("CREATE TABLE `outfits` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `occasion` TEXT NOT NULL, `customPrompt` TEXT, `itemIds` TEXT NOT NULL, `stylingNotes` TEXT NOT NULL, `bodyAndSkinMatchReason` TEXT NOT NULL, `weatherMatchNote` TEXT, `tryOnImagePath` TEXT, `feedbackScore` INTEGER NOT NULL, `feedbackNote` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `wear_logs` (`id` TEXT NOT NULL, `dateEpochDay` INTEGER NOT NULL, `outfitId` TEXT, `itemIds` TEXT NOT NULL, `occasion` TEXT NOT NULL, `weatherSummary` TEXT, `notes` TEXT, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `shopping_recommendations` (`id` TEXT NOT NULL, `itemTitle` TEXT NOT NULL, `category` TEXT NOT NULL, `colorAndFitAdvice` TEXT NOT NULL, `whyItFitsUser` TEXT NOT NULL, `unlocksNewOutfitsCount` INTEGER NOT NULL, `pairsWithItemIds` TEXT NOT NULL, `estimatedPriceRange` TEXT NOT NULL, `searchQuery` TEXT NOT NULL, `isPurchased` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `packing_plans` (`id` TEXT NOT NULL, `destination` TEXT NOT NULL, `days` INTEGER NOT NULL, `weatherSummary` TEXT NOT NULL, `occasions` TEXT NOT NULL, `packingItemIds` TEXT NOT NULL, `checkedItemIds` TEXT NOT NULL, `dayScheduleJson` TEXT NOT NULL, `packingTips` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `mirror_checks` (`id` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `occasion` TEXT, `overallScore` INTEGER NOT NULL, `colorHarmonyScore` INTEGER NOT NULL, `proportionVerdict` TEXT NOT NULL, `whatsWorking` TEXT NOT NULL, `instantTweaks` TEXT NOT NULL, `summaryFeedback` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `weather_cache` (`id` INTEGER NOT NULL, `cityName` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `currentTempC` REAL NOT NULL, `highTempC` REAL NOT NULL, `lowTempC` REAL NOT NULL, `humidityPercent` INTEGER NOT NULL, `precipProbabilityPercent` INTEGER NOT NULL, `weatherCode` INTEGER NOT NULL, `conditionLabel` TEXT NOT NULL, `fetchedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // The single profile row whose values must survive; its undertone 'Warm' is checked
            // after the migrations.
            v1.execSQL("INSERT INTO user_profile VALUES (1, '[]', 'Warm', '', '', '[]', '[]', '[]', '', '[]', 800, 3500, '₹', '[]', NULL, NULL, NULL, 1, 7, 30, 1, NULL)")
            // Stamping version 1 makes Room run every migration from 1 up to the current version.
            v1.version = 1
        }

        // No driver here, like DallaViaDatabase.getInstance: the migrations run on SupportSQLiteDatabase.
        val db = Room.databaseBuilder(context, DallaViaDatabase::class.java, file.absolutePath)
            .addMigrations(
                DallaViaDatabase.MIGRATION_1_2, DallaViaDatabase.MIGRATION_2_3, DallaViaDatabase.MIGRATION_3_4,
                DallaViaDatabase.MIGRATION_4_5, DallaViaDatabase.MIGRATION_5_6, DallaViaDatabase.MIGRATION_6_7
            ).build()
        // Opening validates every table against the version-7 layout; the old row keeps its values
        // and gets the defaults of the added columns.
        val profile = db.userProfileDao().getProfile()!!
        assertEquals("Warm", profile.skinUndertone)
        // These columns did not exist in version 1, so their values are the defaults the
        // migrations add.
        assertEquals("College Daily", profile.weekdayOccasion)
        assertEquals("Moderate / Mixed", profile.climateZone)
        // Reading the hairstyle table shows a migration created it, and that it starts empty.
        assertTrue(db.hairstyleCheckDao().observeAll().first().isEmpty())
        // Closed first so the raw read-only open below sees the finished file.
        db.close()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use {
            // The user_version after all six migrations.
            assertEquals(7, it.version)
        }
    }
}
