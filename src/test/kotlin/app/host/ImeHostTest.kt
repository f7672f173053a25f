/*
 * Tests ImeHost.refreshRecommendations against GeminiStandIn through a real Retrofit client. It
 * uses an in-memory Room database seeded with two closet items, a budget and two existing
 * recommendations, one of them purchased.
 */
package app.host

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.imagecache.ImageStorage
import app.security.ApiKeyStore
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.ShoppingRecommendationEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.remote.gemini.GeminiApiService
import com.dallavia.app.data.remote.gemini.GeminiClient
import com.dallavia.app.data.remote.gemini.GeminiJsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.GeminiStandIn

@RunWith(RobolectricTestRunner::class)
class ImeHostTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new server per test instance; tearDown stops it and closes the database.
     */
    private val standIn = GeminiStandIn()
    /**
     * In-memory, so each test starts with empty tables.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()

    @After
    fun tearDown() {
        standIn.stop()
        db.close()
    }

    private fun item(id: String, name: String, category: String) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = name, category = category, subCategory = "",
        primaryColor = "Navy", secondaryColors = emptyList(), colorHex = "#141E5B", pattern = "Solid",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    @Test
    fun refreshReplacesUnpurchasedGapsAndKeepsPurchasedOnes() = runBlocking {
        // Writes a non-empty key where ApiKeyStore reads it, so GeminiClient has a key to send.
        context.getSharedPreferences(ApiKeyStore.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(ApiKeyStore.KEY_API_KEY, "k").commit()
        // The base URL comes from start(), so the requests go to the local server. The JSON
        // converter is the app's own parser.
        val api = Retrofit.Builder().baseUrl(standIn.start())
            .addConverterFactory(GeminiJsonParser.json.asConverterFactory("application/json".toMediaType()))
            .build().create(GeminiApiService::class.java)
        db.clothingItemDao().upsertAll(listOf(item("tee-1", "Navy Tee", "TOP"), item("jeans-2", "Olive Jeans", "BOTTOM")))
        // The budget and currency symbol later show up in each price range as "₹2500".
        db.userProfileDao().upsert(UserProfileEntity(budgetMax = 2500, currencySymbol = "₹"))
        // An unpurchased pick is expected to be replaced by the refresh.
        val old = ShoppingRecommendationEntity("old", "Old pick", "TOP", "", "", 1, emptyList(), "", "")
        val bought = old.copy(id = "bought", isPurchased = true)
        db.shoppingDao().upsertAll(listOf(old, bought))
        val host = ImeHost(db.shoppingDao(), db.clothingItemDao(), db.userProfileDao(), GeminiClient(api, ApiKeyStore(context), ImageStorage(context)))

        val fresh = host.refreshRecommendations()

        val stored = host.recommendations.first()
        // After the refresh, the store holds the fresh set plus "bought"; "old" is gone.
        assertEquals(fresh.map { it.id }.toSet() + "bought", stored.map { it.id }.toSet())
        // Every fresh pick pairs only with closet ids and quotes the profile's budget.
        assertTrue(fresh.all { setOf("tee-1", "jeans-2").containsAll(it.pairsWithItemIds) && it.estimatedPriceRange.contains("₹2500") })
    }
}
