package com.dallavia.app

import android.Manifest
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        runBlocking { app.container.profileRepository.completeOnboarding() }
        launch().use { scenario ->
            waitForText("Closet")
            screenshot(scenario, "fit")
            for (tab in listOf("Closet", "Log", "Studio", "Fit")) {
                rule.onNodeWithText(tab).performClick()
                screenshot(scenario, tab.lowercase())
            }
        }
    }

    /** J43: the location grant asked for at start refreshes the weather for the device's position. */
    @Test
    fun locationGrantRefreshesTheWeather() {
        System.setProperty("dallavia.location.standIn", "52.52,13.40")
        runBlocking { app.container.profileRepository.completeOnboarding() }
        launch().use { scenario ->
            waitForText("Closet")
            assertNull(runBlocking { app.container.database.weatherCacheDao().getWeather() })
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                val grants = request.requestedPermissions.map { activity.checkSelfPermission(it) }.toIntArray()
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants)
            }
            rule.waitUntil(10_000) { runBlocking { app.container.database.weatherCacheDao().getWeather() } != null }
        }
        assertEquals(52.52, runBlocking { app.container.database.weatherCacheDao().getWeather() }!!.latitude, 0.001)
    }
}
