/*
 * Drives every GeminiClient call through a client that AppContainer builds as the app does, aimed
 * by a system property at the URL that GeminiStandIn.start() returns. client() records the server,
 * sets that property and stores the key. tearDown stops the server and clears the property, so no
 * test inherits another's setup. Inputs are single-colour JPEGs and a three-item closet, so
 * assertions can tie outputs back to known colours, ids, occasions and budgets.
 */
package com.dallavia.app.data.remote.gemini

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.AppContainer
import app.security.ApiKeyStore
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.GeminiStandIn

/** The eight Gemini calls end to end against the loopback stand-in, plus the client's error paths. */
@RunWith(RobolectricTestRunner::class)
class GeminiClientTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set by client() so tearDown can stop whichever server the test used; if client() was never
     * called it stays null and nothing is stopped.
     */
    private var standIn: GeminiStandIn? = null

    @After
    fun tearDown() {
        standIn?.stop()
        // System properties are process-wide, so without this a base URL set in one test would
        // still be set in the next.
        System.clearProperty("dallavia.gemini.baseUrl")
    }

    /**
     * The key is written with commit(), which writes synchronously, so it is in preferences before
     * AppContainer builds the client; passing a blank key reaches the missing-key path.
     */
    private fun client(server: GeminiStandIn = GeminiStandIn(), key: String = "test-key"): GeminiClient {
        standIn = server
        // The setting DependencyProvider reads for the Gemini base URL.
        System.setProperty("dallavia.gemini.baseUrl", server.start())
        context.getSharedPreferences(ApiKeyStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(ApiKeyStore.KEY_API_KEY, key).commit()
        // As the program builds it: DependencyProvider indexes 9 and 11 through the container.
        return AppContainer(context).geminiClient.value
    }

    /**
     * Fills a w by h image with one colour packed as 0xRRGGBB, so (20, 30, 90) becomes 0x141E5A,
     * and saves it as a JPEG. JPEG is lossy, so pixels read back land near that colour rather than
     * exactly on it.
     */
    private fun photo(name: String, r: Int, g: Int, b: Int, w: Int = 60, h: Int = 80): String {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, (r shl 16) or (g shl 8) or b)
        val file = File(context.cacheDir, "$name.jpg")
        ImageIO.write(img, "jpg", file)
        return file.absolutePath
    }

    private val closet = """[{"id":"shirt-11","name":"Navy Oxford Shirt","category":"TOP"},""" +
        """{"id":"chino-12","name":"Beige Chinos","category":"BOTTOM"},{"id":"loafer-13","name":"Brown Loafers","category":"FOOTWEAR"}]"""
    private val closetIds = setOf("shirt-11", "chino-12", "loafer-13")

    @Test
    fun scanClothingItem_readsColourFromPhoto() = runBlocking {
        val result = client().scanClothingItem(photo("garment", 20, 30, 90))
        assertEquals("Navy", result.primaryColor)
        assertTrue(result.name, result.name.startsWith("Navy "))
    }

    @Test
    fun generateOutfits_usesOnlyClosetIds() = runBlocking {
        val result = client().generateOutfits(
            profileSummary = """{"skinUndertone":"Warm"}""", weatherJson = """{"tempC":21}""", occasion = "Office",
            userRequest = null, closetItemsMetadata = closet, recentOutfitSetsSummary = "[]",
            generationMemoryBlock = "[]", count = 2,
        )
        assertEquals(2, result.outfits.size)
        // An outfit passes only if it has at least one item and every one of its ids is among the
        // three closet ids.
        assertTrue(result.outfits.all { it.itemIds.isNotEmpty() && closetIds.containsAll(it.itemIds) })
        assertTrue(result.outfits[0].title, result.outfits[0].title.contains("Office"))
    }

    @Test
    fun analyzeUserProfile_readsUndertoneFromPhotos() = runBlocking {
        val result = client().analyzeUserProfile(listOf(photo("face", 210, 140, 90)))
        assertEquals("Warm", result.skinUndertone)
        assertTrue(result.bestColors.isNotEmpty())
    }

    @Test
    fun analyzeHairstyle_suggestsTheRequestedNumberOfCuts() = runBlocking {
        val result = client().analyzeHairstyle(
            listOf(photo("hair", 60, 40, 30)), age = 29, dailyLife = "Startup engineer", hairNotes = null,
            cachedSkinAndBodyProfileSummary = "Warm undertone",
        )
        assertEquals(4, result.suggestions.size)
        assertTrue(result.suggestions.all { it.name.startsWith("Startup") })
    }

    @Test
    fun rateMirrorCheck_scoresAgainstProfileColours() = runBlocking {
        val result = client().rateMirrorCheck(photo("mirror", 120, 20, 40), "Wedding", """{"bestColors":["Maroon","Olive"]}""")
        assertEquals(8, result.colorHarmonyScore)
        assertTrue(result.summaryFeedback, result.summaryFeedback.contains("Wedding"))
    }

    @Test
    fun planTripPacking_buildsOneDayPerTripDayFromPackedItems() = runBlocking {
        val result = client().planTripPacking(
            destination = "Lisbon", tripDays = 3, destinationWeatherSummary = "18C, light rain",
            occasions = listOf("Sightseeing", "Dinner"), budgetCeiling = "EUR 120",
            profileSummary = """{"skinUndertone":"Cool"}""", wardrobeSummary = closet,
        )
        // Three trip days must give day numbers 1, 2 and 3, and each day may use only packed
        // items. The two occasions are assigned in turn, so day 3 wraps back to Sightseeing.
        assertEquals(listOf(1, 2, 3), result.daySchedule.map { it.dayNumber })
        assertTrue(closetIds.containsAll(result.packingItemIds))
        assertTrue(result.daySchedule.all { result.packingItemIds.containsAll(it.itemIds) })
        assertEquals(listOf("Sightseeing", "Dinner", "Sightseeing"), result.daySchedule.map { it.occasion })
    }

    @Test
    fun analyzeWardrobeGaps_pairsWithClosetIdsWithinBudget() = runBlocking {
        val result = client().analyzeWardrobeGaps(
            profileSummary = """{"bestColors":["Olive"]}""", wardrobeBreakdown = closet,
            targetAesthetics = listOf("Smart casual"), budgetCeiling = "USD 80",
        )
        assertEquals(5, result.recommendations.size)
        assertTrue(result.recommendations.all { closetIds.containsAll(it.pairsWithItemIds) && it.estimatedPriceRange.contains("USD 80") })
        // Recommendations must already be ordered by unlocksNewOutfitsCount, highest first; ties
        // pass in any order, because only the sorted copy is compared.
        val counts = result.recommendations.map { it.unlocksNewOutfitsCount }
        assertEquals(counts.sortedDescending(), counts)
    }

    @Test
    fun generateVirtualTryOn_returnsImageMadeFromTheUploadedPhotos() = runBlocking {
        val bytes = client().generateVirtualTryOn(
            photo("me", 240, 240, 240), listOf(photo("jacket", 200, 30, 30)), "Date night", "Tuck the shirt",
        )
        val img = ImageIO.read(ByteArrayInputStream(bytes))
        // Samples near the left and right edges at mid-height. The left must be near white (red
        // and blue above 200), like the selfie; the right must be strongly red (red above 150,
        // blue below 80), like the jacket.
        val left = img.getRGB(2, img.height / 2)
        val right = img.getRGB(img.width - 3, img.height / 2)
        assertTrue((left shr 16 and 0xFF) > 200 && (left and 0xFF) > 200)
        assertTrue((right shr 16 and 0xFF) > 150 && (right and 0xFF) < 80)
    }

    @Test
    fun blankKey_throwsBeforeAnyRequest() = runBlocking {
        val server = GeminiStandIn()
        // A key of only spaces must count as missing: the call throws MissingApiKeyException and
        // the server records no model request.
        val client = client(server, key = "  ")
        try {
            client.generateOutfits("{}", "{}", "Office", null, closet, "[]", "[]")
            fail("expected MissingApiKeyException")
        } catch (_: MissingApiKeyException) {
        }
        assertTrue(server.requestedModels.isEmpty())
    }

    @Test
    fun notFoundOnPreferredModel_retriesOnceOnFallback() = runBlocking {
        // Only the 3.1 model is served and any other model gets a 404. The exact two-entry list
        // therefore shows one try on the preferred model, one on the fallback and no further
        // retries.
        val server = GeminiStandIn(servedModels = setOf("gemini-3.1-flash-lite"), missingModelStatus = 404)
        val result = client(server).scanClothingItem(photo("garment2", 40, 150, 60))
        assertEquals("Green", result.primaryColor)
        assertEquals(listOf("gemini-3.5-flash-lite", "gemini-3.1-flash-lite"), server.requestedModels.toList())
    }

    @Test
    fun quotaOnTryOn_givesBillingMessage() = runBlocking {
        // With image quota exhausted, try-on must throw an IllegalStateException whose message
        // mentions billing; the garment list is left empty here.
        val client = client(GeminiStandIn(imageQuotaExhausted = true))
        try {
            client.generateVirtualTryOn(photo("me2", 200, 200, 200), emptyList(), "Office", "")
            fail("expected IllegalStateException")
        } catch (e: IllegalStateException) {
            assertTrue(e.message, e.message!!.contains("billing enabled"))
        }
    }
}
