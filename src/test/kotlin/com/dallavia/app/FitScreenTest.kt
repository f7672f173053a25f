/*
 * Drives the outfit screen end to end under Robolectric. Each test seeds the database through the
 * app's container, opens MainActivity, acts on Compose nodes, and then checks what resulted:
 * stored rows, started intents, the clipboard or webhook posts. The helpers write solid-colour
 * PNGs so that cut-out paths point at real files, and they build clothing rows that share every
 * style attribute. They also poll with until, which idles the main looper before each check so
 * that coroutine work has landed before the database is read. Every test seeds before it launches,
 * so the screen finds its closet and profile when it opens.
 */
package com.dallavia.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The fit screen's jobs, each run from MainActivity with a closet seeded through the app's container. */
class FitScreenTest : AppStartTest() {
    /**
     * A getter rather than a stored value, so the database is looked up from the container at each
     * use instead of when the test instance is built.
     */
    private val db get() = app.container.database

    /** A photo file of one colour, as a cut-out or a profile photo would be on disk. */
    private fun photo(name: String, color: Int): String {
        // The file is named after the given name, so each cut-out is named by its item id; the
        // try-on test's expected stream names such as jeans.png depend on this, and a repeated
        // name overwrites the earlier file.
        val file = File(app.filesDir, "$name.png")
        // 40×60 pixels filled with one colour; Bitmap.compress ignores the quality argument for
        // lossless PNG.
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Every piece is navy, solid, all-season and smart casual, so pieces differ only in id,
     * category, name and status; status defaults to CLEAN and the original image path is left
     * empty.
     */
    private fun item(id: String, category: String, name: String, status: String = "CLEAN") = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = photo(id, Color.BLUE), name = name, category = category,
        subCategory = "", primaryColor = "Navy", secondaryColors = emptyList(), colorHex = "#1F2A44", pattern = "Solid",
        fabricWeight = "ALL_SEASON", formality = "SMART_CASUAL", fit = "Regular", styleTags = emptyList(),
        availabilityStatus = status,
    )

    /** Six clean pieces across tops, bottoms and shoes, one top in the laundry, a city for the weather. */
    private fun seedCloset(items: List<ClothingItemEntity> = listOf(
        item("tee", "TOP", "White Tee"), item("shirt", "TOP", "Oxford Shirt"), item("dirty", "TOP", "Laundry Polo", "LAUNDRY"),
        item("chinos", "BOTTOM", "Chinos"), item("jeans", "BOTTOM", "Dark Jeans"),
        item("loafers", "FOOTWEAR", "Loafers"), item("sneakers", "FOOTWEAR", "Sneakers"),
    )) = runBlocking {
        // Without this the app opens on onboarding instead of the Fit tab.
        app.container.profileRepository.completeOnboarding()
        // With GPS turned off, the weather comes from Pune's manual coordinates, which is why the
        // first test can wait for "Pune: " on screen.
        app.container.profileRepository.updateProfile {
            copy(manualCityName = "Pune", manualLat = 18.52, manualLon = 73.86, preferGpsForWeather = false)
        }
        db.clothingItemDao().upsertAll(items)
    }

    /**
     * The item order jeans, tee, sneakers is what the wear-log and try-on assertions expect back,
     * and the title shows on cards in capitals as CAMPUS BASICS.
     */
    private val outfit = OutfitEntity(
        id = "o1", title = "Campus Basics", occasion = "College Daily", itemIds = listOf("jeans", "tee", "sneakers"),
        stylingNotes = "", bodyAndSkinMatchReason = "",
    )

    private fun seedOutfit() = runBlocking { db.outfitDao().upsert(outfit) }

    private fun storedOutfits() = runBlocking { db.outfitDao().getAll() }

    /**
     * The first node that can scroll to a child is taken as the screen's list; scrolling it brings
     * off-screen nodes into composition before they are found or clicked.
     */
    private fun list() = rule.onAllNodes(hasScrollToNodeAction()).onFirst()

    /** Waits for what the app's coroutines store; the main looper runs between the looks. */
    private fun until(done: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /** The next activity the app starts with [action] (the start's permission request is passed over). */
    private fun nextStarted(action: String): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes each intent as it returns it, so intents with other actions
        // are dropped until one matches; if none matches within 10 seconds, waitUntil fails the
        // test.
        until { intent = shadowOf(app).nextStartedActivity; intent?.action == action }
        return intent!!
    }

    /**
     * The chooser wraps the real send intent in EXTRA_INTENT, which is read through the untyped,
     * deprecated getter.
     */
    @Suppress("DEPRECATION")
    private fun Intent.inner(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    /** Generate is enabled once the closet has loaded at least two items. */
    private fun clickGenerate() {
        // assertIsEnabled throws while the button is missing or disabled, and runCatching turns
        // that throw into false so the wait keeps polling.
        rule.waitUntil(10_000) { runCatching { rule.onNodeWithText("Generate Outfits").assertIsEnabled() }.isSuccess }
        rule.onNodeWithText("Generate Outfits").performClick()
    }

    @Test
    fun generateShuffleSwapAndPinFromTheFitTab() {
        seedCloset()
        launch().use { scenario ->
            // The weather of the profile's city is fetched on open.
            waitForText("Pune: ", substring = true)
            // Scrolling to the button composes the occasion chips and text field above it before
            // they are used.
            list().performScrollToNode(hasText("Generate Outfits"))
            rule.onNodeWithText("Formal / Interview").performScrollTo().performClick()
            // onNode expects exactly one editable field; the text typed here comes back as each
            // outfit's customPrompt.
            rule.onNode(hasSetTextAction()).performTextInput("navy")
            clickGenerate()
            waitForText("Shuffle New Outfits")
            screenshot(scenario, "fit-generated")

            // The laundry polo is left out, so containsAll below fails if any generated outfit
            // uses it.
            val clean = setOf("tee", "shirt", "chinos", "jeans", "loafers", "sneakers")
            val first = storedOutfits()
            assertTrue(first.isNotEmpty())
            // A non-null weather note shows that generation ran with the Pune weather already
            // loaded.
            assertTrue(first.all { it.occasion == "Formal / Interview" && it.customPrompt == "navy" && clean.containsAll(it.itemIds) && it.weatherMatchNote != null })
            until { webhook.posts.any { it.body.contains("fit_generated") } }

            rule.onNodeWithText("Shuffle New Outfits").performClick()
            // Waiting for ids that are all new shows the shuffle replaced the first batch rather
            // than adding to it.
            until { storedOutfits().let { it.isNotEmpty() && it.none { o -> o.id in first.map(OutfitEntity::id) } } }
            val shuffled = storedOutfits()
            // Item ids are compared as sets of sets, so only a change of combinations counts, not
            // a change of order within or between outfits.
            assertNotEquals(first.map { it.itemIds.toSet() }.toSet(), shuffled.map { it.itemIds.toSet() }.toSet())

            // Tapping the top of the first card offers the other clean top, which replaces it.
            val target = shuffled.first()
            // first throws if the outfit has neither clean top, so every shuffled outfit is
            // expected to hold one.
            val top = target.itemIds.first { it == "tee" || it == "shirt" }
            val (oldName, newId, newName) = if (top == "tee") Triple("White Tee", "shirt", "Oxford Shirt") else Triple("Oxford Shirt", "tee", "White Tee")
            list().performScrollToNode(hasText(oldName))
            // The name may appear on more than one card, so the first match is tapped.
            rule.onAllNodesWithText(oldName).onFirst().performClick()
            waitForText("SWAP ${oldName.uppercase()}")
            rule.onNodeWithText("Laundry Polo").assertDoesNotExist()
            // After the swap sheet opens, the last node with the new name is tapped as the sheet's
            // entry.
            rule.onAllNodesWithText(newName).onLast().performClick()
            until { runBlocking { db.outfitDao().getById(target.id)!!.itemIds }.contains(newId) }
            // Together with the wait above, this shows the new top replaced the old one instead of
            // being added next to it.
            assertTrue(top !in runBlocking { db.outfitDao().getById(target.id)!!.itemIds })

            // A pinned outfit stays through the next shuffle; a second tap unpins it.
            rule.onAllNodesWithContentDescription("Pin").onFirst().performClick()
            until { runBlocking { db.outfitDao().getById(target.id)!!.isPinned } }
            waitForText("SAVED")
            list().performScrollToNode(hasText("Shuffle New Outfits"))
            rule.onNodeWithText("Shuffle New Outfits").performClick()
            // The pinned outfit is filtered out, since it stays; every other outfit must be new
            // compared with the previous shuffle.
            until { storedOutfits().filter { it.id != target.id }.let { it.isNotEmpty() && it.none { o -> o.id in shuffled.map(OutfitEntity::id) } } }
            assertTrue(storedOutfits().any { it.id == target.id })
            list().performScrollToNode(hasText("SAVED"))
            // After scrolling to SAVED, the last Pin button is tapped; the wait below confirms it
            // was the target's when its isPinned turns false.
            rule.onAllNodesWithContentDescription("Pin").onLast().performClick()
            until { !runBlocking { db.outfitDao().getById(target.id)!!.isPinned } }
        }
    }

    @Test
    fun wearTodayLogsTheOutfitAndOpensTheLogWithTheLaundryBanner() {
        seedCloset()
        seedOutfit()
        launch().use { scenario ->
            waitForText("CAMPUS BASICS")
            list().performScrollToNode(hasText("Wear Today"))
            rule.onNodeWithText("Wear Today").performClick()
            // The banner names the outfit's title and offers to move one of its pieces, the tee,
            // to the laundry.
            waitForText("Logged \"Campus Basics\" for today! Move White Tee to Laundry?")
            screenshot(scenario, "fit-worn")
            // single fails unless exactly one log exists for today's epoch day.
            val log = runBlocking { db.wearLogDao().getForDay(LocalDate.now().toEpochDay()) }.single()
            // The log copies the outfit's item ids in the same order.
            assertEquals(listOf("jeans", "tee", "sneakers"), log.itemIds)
            // After this single wear the tee's count reads 1.
            assertEquals(1, runBlocking { db.clothingItemDao().getById("tee")!!.wearCount })
            until { webhook.posts.any { it.body.contains("outfit_worn") } }
        }
    }

    @Test
    fun shareOutfitCardStartsAChooserWithTheLookbookPng() {
        seedCloset()
        seedOutfit()
        launch().use {
            waitForText("CAMPUS BASICS")
            rule.onNodeWithContentDescription("Share Outfit Card").performClick()
            // Skips the permission request started at launch and waits for the share chooser.
            val chooser = nextStarted(Intent.ACTION_CHOOSER)
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.inner()
            assertEquals("image/png", send.type)
            @Suppress("DEPRECATION")
            val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The stream is served through the app's FileProvider authority, not as a raw file
            // path.
            assertEquals("com.dallavia.app.fileprovider", uri.authority)
            // Opening through the content resolver proves the provider can serve the file.
            val png = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            // Bytes 1 to 3 of a PNG file's signature spell PNG, so this checks the shared card
            // really is a PNG.
            assertEquals("PNG", String(png, 1, 3))
        }
    }

    @Test
    fun tryOnSharesCutOutsAndProfilePhotoCopiesThePromptAndSavesThePhotoBack() {
        seedCloset()
        seedOutfit()
        // A red PNG written as me.png stands as the full-body profile photo.
        val profilePhoto = photo("me", Color.RED)
        runBlocking { app.container.profileRepository.updateProfile { copy(fullBodyImagePaths = listOf(profilePhoto)) } }
        launch().use { scenario ->
            waitForText("CAMPUS BASICS")
            list().performScrollToNode(hasText("Try On Me"))
            rule.onNodeWithText("Try On Me").performClick()
            // Four photos are the one profile photo plus the outfit's three cut-outs.
            waitForText("4 photos ready")
            rule.onNodeWithText("Send to Gemini").performClick()
            val chooser = nextStarted(Intent.ACTION_CHOOSER)
            val send = chooser.inner()
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
            @Suppress("DEPRECATION")
            val streams = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The profile photo comes first, then the cut-outs in the outfit's item order, each
            // named by photo from its item id.
            assertEquals(listOf("me.png", "jeans.png", "tee.png", "sneakers.png"), streams.map { it.lastPathSegment })
            val prompt = send.getStringExtra(Intent.EXTRA_TEXT)!!
            // The prompt opens with the outfit's title and occasion, and the same string is
            // expected on the clipboard below.
            assertTrue(prompt.startsWith("Virtual Try-On for \"Campus Basics\" (College Daily):"))

            // The try-on sheet is opened again before each of its actions.
            rule.onNodeWithText("Try On Me").performClick()
            rule.onNodeWithText("Copy Prompt & Open Gemini Web").performClick()
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(prompt, clipboard.primaryClip!!.getItemAt(0).text.toString())
            assertEquals("https://gemini.google.com/app", nextStarted(Intent.ACTION_VIEW).data.toString())

            // The photo from the picker is stored with the outfit and shown on its card, then fullscreen.
            rule.onNodeWithText("Try On Me").performClick()
            rule.onNodeWithText("Save Try-On Photo").performClick()
            // Lets the picker launch be recorded before the shadow activity is read.
            rule.waitForIdle()
            scenario.onActivity { activity ->
                val shadow = shadowOf(activity)
                val pick = shadow.nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
                // Answers the picker with a file Uri of a green photo, as if the user had chosen
                // it.
                shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(photo("tryon", Color.GREEN)))))
            }
            // A non-null path shows the picked photo was stored on outfit o1.
            until { runBlocking { db.outfitDao().getById("o1")!!.tryOnImagePath } != null }
            waitForText("Try-On Photo")
            rule.onNodeWithContentDescription("Virtual Try-On").performClick()
            rule.onNodeWithContentDescription("Try-on photo").assertExists()
            screenshot(scenario, "fit-tryon-fullscreen")
            rule.onNodeWithContentDescription("Close").performClick()
            rule.onNodeWithContentDescription("Try-on photo").assertDoesNotExist()
            // Switching the card back to Flat-Lay removes the try-on view.
            rule.onNodeWithText("Flat-Lay").performClick()
            rule.onNodeWithContentDescription("Virtual Try-On").assertDoesNotExist()
        }
    }

    @Test
    fun outfitOpenedFromTheNotificationIsShownFirst() {
        seedCloset()
        runBlocking {
            // o2 is created earlier than o1, so its place at the top must come from the extra
            // rather than from being newest.
            db.outfitDao().upsert(outfit.copy(createdAt = 2_000))
            db.outfitDao().upsert(outfit.copy(id = "o2", title = "Weekend Denim", createdAt = 1_000))
        }
        // Launched directly with EXTRA_OUTFIT_ID instead of through launch, so the start intent
        // names outfit o2.
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OUTFIT_ID, "o2")).use {
            waitForText("WEEKEND DENIM")
            // Returns the vertical root position of the first node with the title, or null when no
            // such node is composed.
            val top = { title: String -> rule.onAllNodesWithText(title).fetchSemanticsNodes().firstOrNull()?.positionInRoot?.y }
            // If CAMPUS BASICS is not composed, for example because it sits off screen, the order
            // check is skipped; otherwise WEEKEND DENIM must lie above it.
            top("CAMPUS BASICS")?.let { assertTrue(top("WEEKEND DENIM")!! < it) }
        }
    }

    @Test
    fun generateWithFewerThanTwoCleanItemsAsksForMore() {
        // Two items load, so Generate is enabled, but with jeans in the laundry only one of them
        // is clean.
        seedCloset(listOf(item("tee", "TOP", "White Tee"), item("jeans", "BOTTOM", "Dark Jeans", "LAUNDRY")))
        launch().use { scenario ->
            waitForText("Closet")
            list().performScrollToNode(hasText("Generate Outfits"))
            clickGenerate()
            // The message card stands above the button: scroll back to it once it is there.
            val message = "Add at least 2 CLEAN items in your Closet before generating outfits."
            // The scroll is retried until the message node exists, since it only appears after the
            // tap.
            rule.waitUntil(10_000) { runCatching { list().performScrollToNode(hasText(message)) }.isSuccess }
            screenshot(scenario, "fit-too-few")
            // No outfit is stored when generation is refused.
            assertTrue(storedOutfits().isEmpty())
        }
    }
}
