/*
 * Runs closet and garment-detail jobs from MainActivity's start: gallery import, filtering,
 * category fixes, detail actions, laundry, selection, colour balance, editing and deletion.
 * Garments either start as PNGs written by photo() and passed through the picker result or the
 * intake processor, or as item() entities upserted straight into the DAO before openCloset
 * launches the app. Assertions read the rows back through the same DAO. Stored writes and
 * recomposition happen off the test thread, so checks poll with waitUntil, gone and shown rather
 * than asserting once.
 */
package com.dallavia.app

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The closet and garment-detail jobs, each run from MainActivity's start. */
class ClosetStartTest : AppStartTest() {
    /**
     * Reached through the intake processor, so tests read and write the same DAO that the import
     * path uses.
     */
    private val dao get() = app.container.wardrobeIntakeProcessor.value.clothingItemDao

    private fun stored() = runBlocking { dao.getAll() }

    /**
     * Returns null once a garment is gone, which the delete test relies on.
     */
    private fun stored(id: String) = runBlocking { dao.getById(id) }

    /** A garment photo as a gallery holds it: a T-shaped piece of [color] on white, [w] x [h]. */
    private fun photo(name: String, color: Int, w: Int = 300, h: Int = 400): File {
        // The T shape is a vertical body plus a shoulder bar. For the default 300x400 image, the
        // body spans x 105..195 and y 100..340, and the bar spans x 45..255 and y 100..160.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { this.color = color }
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawRect(w * 0.35f, h * 0.25f, w * 0.65f, h * 0.85f, paint)
            drawRect(w * 0.15f, h * 0.25f, w * 0.85f, h * 0.4f, paint)
        }
        return File(app.cacheDir, "$name.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * colorHex, pattern, fabric and formality are the same for every seeded item, so tests tell
     * garments apart only by name, category, primaryColor and status.
     */
    private fun item(id: String, name: String, category: String, color: String, status: String = "CLEAN", image: String = "") =
        ClothingItemEntity(
            id = id, originalImagePath = image, cutoutImagePath = image, name = name, category = category, subCategory = "",
            primaryColor = color, secondaryColors = emptyList(), colorHex = "#556B2F", pattern = "Solid",
            fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
            availabilityStatus = status,
        )

    private fun seed(vararg items: ClothingItemEntity) = runBlocking { dao.upsertAll(items.toList()) }

    /** Fresh install past onboarding (with [profile]), then the Closet tab. */
    private fun openCloset(profile: UserProfileEntity.() -> UserProfileEntity = { this }): ActivityScenario<MainActivity> {
        // Onboarding is stored before launch, so the app opens on the tabbed screens instead of
        // the onboarding flow.
        completeOnboarding(profile)
        val scenario = launch()
        // A test JVM's first start, on a busy machine, takes longer than waitForText allows.
        rule.waitUntil(30_000) { shown("Closet") }
        rule.onNodeWithText("Closet").performClick()
        waitForText("CLOSET VAULT")
        return scenario
    }

    /**
     * Polls for up to 10 seconds; used where a click's write reaches the database after the UI has
     * settled.
     */
    private fun waitUntilStored(done: () -> Boolean) = rule.waitUntil(10_000) { done() }

    /**
     * True when no node carries exactly this text; shown is simply its negation.
     */
    private fun gone(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    private fun shown(text: String) = !gone(text)

    @Test
    fun galleryImportOfSeveralPhotosShowsProgressAndAddsThemClassified() {
        val photos = listOf(photo("olive", Color.rgb(85, 107, 47)), photo("navy", Color.rgb(31, 42, 68)))
        openCloset().use { scenario ->
            rule.onNodeWithText("Add").performClick()
            // Choosing BOTTOM before the gallery sets the category for every imported photo, which
            // the category assertion below checks.
            rule.onNodeWithText("BOTTOM").performClick()
            rule.onNodeWithText("Choose from Gallery").performClick()
            rule.waitForIdle()
            scenario.onActivity { activity ->
                val picker = shadowOf(activity).nextStartedActivityForResult
                // A multi-select picker returns its URIs in clipData, so the first photo seeds the
                // clip and the second is added as a further item.
                val clip = ClipData.newRawUri("", Uri.fromFile(photos[0])).apply { addItem(ClipData.Item(Uri.fromFile(photos[1]))) }
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
            }
            // Substring match, because the progress banner holds more text than this word.
            waitForText("IMPORTING", substring = true)
            rule.waitUntil(30_000) { shown("2 items \u2022 2 clean") }
            screenshot(scenario, "closet-import")
        }
        // Read after the scenario is closed; by then the summary line has shown both items as
        // stored.
        val items = stored()
        assertEquals(listOf("BOTTOM", "BOTTOM"), items.map { it.category })
        assertEquals(setOf("Olive", "Navy"), items.map { it.primaryColor }.toSet())
        assertTrue(items.all { File(it.originalImagePath).exists() && File(it.cutoutImagePath).exists() })
    }

    @Test
    fun searchCategoryAndStatusFilterTheGridAndAnEmptySearchShowsAll() {
        seed(
            item("a", "Olive Cargo Pants", "BOTTOM", "Olive"),
            item("b", "White Oxford Shirt", "TOP", "White"),
            item("c", "Field Bomber", "OUTERWEAR", "Olive", status = "IN_LAUNDRY"),
        )
        openCloset().use {
            val search = rule.onNode(hasSetTextAction())
            // Lowercase "olive" keeps Field Bomber, whose name lacks the word but whose
            // primaryColor is Olive, and drops only White Oxford Shirt.
            search.performTextInput("olive")
            rule.waitUntil { gone("White Oxford Shirt") }
            assertTrue(shown("Olive Cargo Pants") && shown("Field Bomber"))

            // The BOTTOM filter combines with the still-active search, so the OUTERWEAR bomber
            // goes too.
            rule.onNodeWithText("BOTTOM").performClick()
            rule.waitUntil { gone("Field Bomber") }
            assertTrue(shown("Olive Cargo Pants"))

            search.performTextClearance()
            // Index 0 is used because more than one node reads ALL.
            rule.onAllNodesWithText("ALL")[0].performClick()
            rule.waitUntil { shown("White Oxford Shirt") && shown("Field Bomber") && shown("Olive Cargo Pants") }

            // Only item c was seeded IN_LAUNDRY, so the other two drop out.
            rule.onNodeWithText("IN LAUNDRY").performClick()
            rule.waitUntil { gone("Olive Cargo Pants") && gone("White Oxford Shirt") }
            assertTrue(shown("Field Bomber"))
        }
    }

    @Test
    fun categoryOfAJustImportedItemIsFixed() {
        runBlocking { app.container.wardrobeIntakeProcessor.value.scanPhotos(listOf(Uri.fromFile(photo("olive", Color.rgb(85, 107, 47)))), "AUTO") }
        val imported = stored().single()
        // Picks a category different from the detected one: FOOTWEAR, unless detection already
        // gave FOOTWEAR, in which case BOTTOM.
        val fixed = if (imported.category == "FOOTWEAR") "BOTTOM" else "FOOTWEAR"
        openCloset().use {
            waitForText("Category: ${imported.category}")
            rule.onNodeWithText("Category: ${imported.category}").performClick()
            rule.onNodeWithText(fixed).performClick()
            waitUntilStored { stored(imported.id)!!.category == fixed }
            waitForText("Category: $fixed")
        }
        val item = stored(imported.id)!!
        // The name is rebuilt from colour and the new category; for example, Olive + FOOTWEAR
        // gives "Olive Shoes / Sneakers".
        assertEquals(if (fixed == "FOOTWEAR") "Olive Shoes / Sneakers" else "Olive Pants / Jeans", item.name)
    }

    @Test
    fun garmentCardRotatesRedetectsAndUsesTheOriginal() {
        val original = photo("garment_orig", Color.rgb(85, 107, 47), w = 300, h = 400)
        val cutout = photo("garment_cut", Color.rgb(85, 107, 47), w = 300, h = 400)
        seed(item("g", "Wardrobe Piece", "TOP", "Unknown").copy(originalImagePath = original.path, cutoutImagePath = cutout.path))
        openCloset().use { scenario ->
            rule.onNodeWithText("Wardrobe Piece").performClick()
            waitForText("EDIT GARMENT")

            // A 90° turn makes the 300x400 cutout 400x300; decoding only the bounds checks this
            // without loading pixels.
            rule.onNodeWithText("Rotate 90\u00b0").performClick()
            waitForText("Rotated upright.")
            val rotated = stored("g")!!
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(rotated.cutoutImagePath, bounds)
            assertTrue("cutout turned on its side", bounds.outWidth > bounds.outHeight)

            // The seeded primaryColor is Unknown, so reading Olive shows that detection ran on the
            // olive photo.
            rule.onNodeWithText("Re-Detect Tags").performClick()
            waitForText("Tags refreshed on-device!")
            assertEquals("Olive", stored("g")!!.primaryColor)

            rule.onNodeWithText("Use Original as Card").performClick()
            waitForText("Using original photo as card cutout.")
            val item = stored("g")!!
            assertEquals(item.originalImagePath, item.cutoutImagePath)
            // Once the cutout path equals the original, the button is no longer offered.
            rule.waitUntil { gone("Use Original as Card") }
            screenshot(scenario, "garment-detail")
        }
    }

    @Test
    fun laundryToggleMarkLaundryThenWashAll() {
        seed(item("a", "Grey Tee", "TOP", "Grey"), item("b", "Blue Jeans", "BOTTOM", "Blue"), item("c", "Black Polo", "TOP", "Black"))
        openCloset().use {
            // Flips the first card's laundry toggle, so exactly one of the three items changes
            // status.
            rule.onAllNodes(isToggleable())[0].performClick()
            waitUntilStored { stored().count { it.availabilityStatus == "IN_LAUNDRY" } == 1 }
            waitForText("In Laundry")

            rule.onNodeWithText("Select").performClick()
            // In select mode each remaining clean item is tapped by name; with one item already in
            // laundry, two taps are made here.
            for (clean in stored().filter { it.availabilityStatus == "CLEAN" }) rule.onNodeWithText(clean.name).performClick()
            rule.onNodeWithText("Mark Laundry").performClick()
            waitUntilStored { stored().all { it.availabilityStatus == "IN_LAUNDRY" } }

            // The button's count reflects all three items now being in laundry.
            waitForText("Wash All Laundry (3 \u2192 Clean)")
            rule.onNodeWithText("Wash All Laundry (3 \u2192 Clean)").performClick()
            waitUntilStored { stored().all { it.availabilityStatus == "CLEAN" } }
            waitForText("3 items \u2022 3 clean")
        }
    }

    @Test
    fun selectAllInAnotherCategorySelectsItsItems() {
        seed(item("a", "Grey Tee", "TOP", "Grey"), item("b", "Black Polo", "TOP", "Black"), item("c", "Blue Jeans", "BOTTOM", "Blue"))
        openCloset().use {
            rule.onNodeWithText("Select").performClick()
            rule.onNodeWithText("Grey Tee").performClick()
            rule.onNodeWithText("Black Polo").performClick()
            rule.onNodeWithText("BOTTOM").performClick()
            // Switching to BOTTOM and selecting all leaves one selection, so the two TOP picks do
            // not carry over.
            rule.onNodeWithText("Select All (1)").performClick()
            waitForText("1 SELECTED")
            rule.onNodeWithText("Clear All").performClick()
            waitForText("0 SELECTED")
        }
    }

    @Test
    fun colourBalanceOfTheClosetAgainstTheProfile() {
        seed(item("a", "Olive Chinos", "BOTTOM", "Olive"), item("b", "Red Tee", "TOP", "Red"), item("c", "Black Tee", "TOP", "Black"))
        openCloset { copy(bestColors = listOf("Olive"), colorsToAvoid = listOf("Red")) }.use { scenario ->
            waitForText("3 items \u2022 3 clean")
            // Adding the vertical scroll range singles out the grid from any other node that
            // offers scroll-to-index.
            val grid = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
            rule.onNode(grid).performScrollToNode(hasText("COLOR BALANCE"))
            // Percentages are of the three items: two of three rounds to 67% and one of three to
            // 33%.
            waitForText("67% profile harmony \u2022 33% neutrals")
            waitForText("1 item(s) fall outside your best undertone colors \u2014 balance them with Olive.")
            screenshot(scenario, "closet-colour-balance")
        }
    }

    /** A stored garment with both photos on disk, worn 3 times. */
    private fun seedWornGarment(): ClothingItemEntity {
        // lastWornTimestamp is 86,400,000 ms per day times 20,000 days, that is 1,728,000,000,000
        // ms.
        val garment = item("g", "Olive Bomber", "OUTERWEAR", "Olive").copy(
            originalImagePath = photo("g_orig", Color.rgb(85, 107, 47)).path,
            cutoutImagePath = photo("g_cut", Color.rgb(85, 107, 47)).path,
            wearCount = 3, lastWornTimestamp = 86_400_000L * 20_000,
        )
        seed(garment)
        return garment
    }

    @Test
    fun garmentDetailShowsWearsAndTogglesTheOriginalPhoto() {
        val garment = seedWornGarment()
        openCloset().use {
            rule.onNodeWithText("Olive Bomber").performClick()
            waitForText("Worn 3x", substring = true)
            // The detail screen shows the image path as text, so the path itself is what
            // identifies which photo is on screen.
            assertTrue(shown(garment.cutoutImagePath))
            rule.onNodeWithText("Show Original").performClick()
            waitForText(garment.originalImagePath)
            assertTrue(shown("Show Cutout"))
        }
    }

    @Test
    fun editedGarmentIsSavedAndShownInTheCloset() {
        seedWornGarment()
        openCloset().use {
            rule.onNodeWithText("Olive Bomber").performClick()
            waitForText("EDIT GARMENT")
            // Matched by the editable field whose text includes the Name label, so other text
            // fields on the form are not picked.
            val name = rule.onNode(hasSetTextAction() and hasText("Name"))
            name.performTextClearance()
            name.performTextInput("Olive Field Jacket")
            rule.onNodeWithText("Save Changes").performScrollTo().performClick()
            waitForText("CLOSET VAULT")
            waitForText("Olive Field Jacket")
        }
        assertEquals("Olive Field Jacket", stored("g")!!.name)
        // The edit keeps the seeded wear count of 3.
        assertEquals(3, stored("g")!!.wearCount)
    }

    @Test
    fun garmentIsDeletedWithItsPhotosAfterConfirming() {
        val garment = seedWornGarment()
        openCloset().use {
            rule.onNodeWithText("Olive Bomber").performClick()
            waitForText("EDIT GARMENT")
            // The toolbar icon opens the confirmation; the dialog's text button with the same word
            // then performs the delete.
            rule.onNodeWithContentDescription("Delete").performClick()
            waitForText("Delete Garment?")
            rule.onNodeWithText("Delete").performClick()
            waitForText("0 items \u2022 0 clean")
        }
        assertNull(stored("g"))
        // Both photo files must be removed from disk along with the row.
        assertFalse(File(garment.originalImagePath).exists() || File(garment.cutoutImagePath).exists())
    }
}
