package com.dallavia.app

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Test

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
}
