package com.dallavia.app

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.CameraStandIn

/** The camera route from the start: the closet's snap and the camera screen's modes. */
class CameraJobsTest : AppStartTest() {
    /** A red shirt on a white wall, as a lens sees it. */
    private fun redShirt(): Bitmap {
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val red = Paint().apply { color = Color.rgb(200, 30, 30) }
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawRect(130f, 110f, 270f, 350f, red)
            drawRect(80f, 110f, 320f, 180f, red)
        }
        return bitmap
    }

    /** A plain picture of one colour, as a lens facing a painted wall sees it. */
    private fun wall(color: Int) = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** The colour in the middle of a stored photo. */
    private fun middleColor(path: String) = BitmapFactory.decodeFile(path).let { it.getPixel(it.width / 2, it.height / 2) }

    /** Waits for [done], running the main looper, where view-model work resumes after Room's threads. */
    private fun waitOnMain(done: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    /** The first screen: a test JVM's first start takes longer than waitForText allows. */
    private fun waitForStart(text: String) = rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @After
    fun clearScenes() = CameraStandIn.scenes.clear()

    @Test
    fun closetSnapAddsAClassifiedGarment() {
        completeOnboarding()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        CameraStandIn.scenes[CameraSelector.LENS_FACING_BACK] = redShirt()
        launch().use { scenario ->
            waitForStart("Closet")
            rule.onNodeWithText("Closet").performClick()
            waitForText("Add")
            rule.onNodeWithText("Add").performClick()
            waitForText("Take Photo")
            rule.onNodeWithText("Take Photo").performClick()
            waitForText("Snap Photo")
            screenshot(scenario, "camera-closet")
            rule.onNodeWithText("Snap Photo").performClick()
            waitForText("CLOSET VAULT")
            val dao = app.container.database.clothingItemDao()
            waitOnMain { runBlocking { dao.getAll() }.isNotEmpty() }
            val stored = runBlocking { dao.getAll() }.single()
            assertEquals("TOP", stored.category)
            assertEquals("Red", stored.primaryColor)
            waitForText(stored.name)
            waitForText("1 items \u2022 1 clean")
            screenshot(scenario, "closet-after-snap")
        }
    }

    @Test
    fun profileCameraAsksPermissionSwitchesLensAndTakesUpToThreeAngles() {
        CameraStandIn.scenes[CameraSelector.LENS_FACING_BACK] = wall(Color.BLUE)
        CameraStandIn.scenes[CameraSelector.LENS_FACING_FRONT] = wall(Color.RED)
        launch().use { scenario ->
            waitForStart("Next: Body Photos")
            rule.onNodeWithText("Next: Body Photos").performClick()
            rule.onNodeWithText("Take Photos").performScrollTo().performClick()
            // No permission yet: only the request panel; granting it and asking again opens the preview.
            waitForText("Camera permission is required")
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            rule.onNodeWithText("Grant Permission").performClick()
            waitForText("Snap (0/3)")
            rule.onNodeWithText("Snap (0/3)").performClick()
            waitForText("Snap (1/3)")
            rule.onNodeWithContentDescription("Switch camera").performClick()
            rule.onNodeWithText("Snap (1/3)").performClick()
            waitForText("Snap (2/3)")
            rule.onNodeWithText("Snap (2/3)").performClick()
            waitForText("Snap (3/3)")
            rule.onNodeWithText("Snap (3/3)").assertIsNotEnabled()
            screenshot(scenario, "camera-profile")
            // Dropping the third angle frees the shutter again; the two kept go back to onboarding.
            rule.onAllNodesWithContentDescription("Remove")[2].performClick()
            rule.onNodeWithText("Snap (2/3)").assertIsEnabled()
            rule.onNodeWithText("Use (2)").performClick()
            waitForText("ADD 1\u20133 FULL-BODY PHOTOS")
            waitOnMain { runBlocking { app.container.profileRepository.getOrCreateProfile() }.fullBodyImagePaths.size == 2 }
            val photos = runBlocking { app.container.profileRepository.getOrCreateProfile() }.fullBodyImagePaths
            // The first angle came through the back lens (blue wall), the second through the front (red).
            assertEquals(listOf("blue", "red"), photos.map { middleColor(it).let { c -> if (Color.red(c) > Color.blue(c)) "red" else "blue" } })
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Body photo").fetchSemanticsNodes().size == 2 }
        }
    }
}
