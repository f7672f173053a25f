/*
 * Launches MainActivity from four starting states: a fresh install, a completed onboarding, a
 * location grant that arrives after start, and a restart with photo files on disk. The checks look
 * at visible text, screenshots of each tab, the cached weather row, and which files survive the
 * start-up sweep.
 */
package com.dallavia.app

import android.Manifest
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dallavia.app.data.local.db.ClothingItemEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The start command of the README: MainActivity from a fresh install and after onboarding. */
class StartTest : AppStartTest() {
    @Test
    fun freshInstallOpensOnboarding() {
        launch().use { scenario ->
            waitForText("WELCOME TO ATTIRE")
            screenshot(scenario, "onboarding")
        }
    }

    @Test
    fun completedOnboardingOpensFitWithFourTabs() {
        // Marking onboarding complete makes the app open on the tabs instead of the welcome
        // screen.
        runBlocking { app.container.profileRepository.completeOnboarding() }
        launch().use { scenario ->
            waitForText("Closet")
            screenshot(scenario, "fit")
            // Each tab is clicked in turn and captured under its lower-case name.
            for (tab in listOf("Closet", "Log", "Studio", "Fit")) {
                rule.onNodeWithText(tab).performClick()
                screenshot(scenario, tab.lowercase())
            }
        }
    }

    /** The location grant asked for at start refreshes the weather for the device's position. */
    @Test
    fun locationGrantRefreshesTheWeather() {
        // Set before launch; its latitude, 52.52, is the one the final assertion expects in the
        // cached weather.
        System.setProperty("dallavia.location.standIn", "52.52,13.40")
        runBlocking { app.container.profileRepository.completeOnboarding() }
        launch().use { scenario ->
            waitForText("Closet")
            // No weather row exists before the grant, so the row found later comes from the grant.
            assertNull(runBlocking { app.container.database.weatherCacheDao().getWeather() })
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                val grants = request.requestedPermissions.map { activity.checkSelfPermission(it) }.toIntArray()
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants)
            }
            rule.waitUntil(10_000) { runBlocking { app.container.database.weatherCacheDao().getWeather() } != null }
        }
        // Read after the scenario closes, and compared with a tolerance of 0.001.
        assertEquals(52.52, runBlocking { app.container.database.weatherCacheDao().getWeather() }!!.latitude, 0.001)
    }

    /** The next start's cache sweep keeps the photos that stored rows name and removes the old ones no row names. */
    @Test
    fun nextStartKeepsSavedPhotosAndSweepsOldCaptures() {
        val storage = app.container.imageStorage
        // The files hold their own names as text; only their paths and modification times matter
        // to the sweep.
        fun photo(dir: File, name: String) = File(dir, name).apply { writeText(name) }
        val cutout = photo(storage.directory(), "shirt_cutout.png")
        val original = photo(storage.directory(), "shirt.jpg")
        val angles = (1..3).map { photo(storage.getProfileDir().value, "angle_$it.jpg") }
        val capture = photo(storage.captureDir.value, "capture.jpg")
        // The hairstyle file is named by no row, so the sweep should delete it.
        val looseHairstyle = photo(storage.getEncodedDir().value, "hair.jpg")
        runBlocking {
            app.container.database.clothingItemDao().upsert(
                ClothingItemEntity(
                    id = "shirt", originalImagePath = original.absolutePath, cutoutImagePath = cutout.absolutePath,
                    name = "Saved Linen Shirt", category = "TOP", subCategory = "", primaryColor = "White",
                    secondaryColors = emptyList(), colorHex = "#FFFFFF", pattern = "Solid", fabricWeight = "LIGHT",
                    formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
                ),
            )
        }
        // Listing the angle photos in the profile makes them named by a stored row, so they are
        // kept.
        completeOnboarding { copy(fullBodyImagePaths = angles.map { it.absolutePath }) }
        // 3 × 60 × 60 × 1000 = 10,800,000 ms; every file is backdated by this much so that age
        // alone does not keep it.
        val threeHoursAgo = System.currentTimeMillis() - 3 * 60 * 60 * 1000L
        (angles + cutout + original + capture + looseHairstyle).forEach { it.setLastModified(threeHoursAgo) }

        // Running onCreate again acts as the next start and triggers the sweep.
        app.onCreate()
        launch().use {
            waitForText("Closet")
            rule.onNodeWithText("Closet").performClick()
            waitForText("Saved Linen Shirt")
            // The hairstyles directory is the last one swept.
            rule.waitUntil(10_000) { !capture.exists() && !looseHairstyle.exists() }
        }
        // Every file named by the clothing row or the profile is still there.
        assertTrue((angles + cutout + original).all { it.exists() })
    }
}
