/*
 * The shopping-gap agent: sends the closet and the user's profile to Gemini's analyzeWardrobeGaps
 * and keeps the recommended buys in the shopping DAO. A new analysis replaces the unpurchased
 * recommendations and keeps the ones already marked purchased.
 */
package app.host

import com.dallavia.app.data.local.db.ClothingItemDao
import com.dallavia.app.data.local.db.ShoppingDao
import com.dallavia.app.data.local.db.ShoppingRecommendationEntity
import com.dallavia.app.data.local.db.UserProfileDao
import com.dallavia.app.data.remote.gemini.GeminiClient
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * The DAOs for the closet and the profile are only read here; only shoppingDao is written.
 */
class ImeHost(
    private val shoppingDao: ShoppingDao,
    private val clothingItemDao: ClothingItemDao,
    private val userProfileDao: UserProfileDao,
    private val geminiClient: GeminiClient,
) {
    /** Unpurchased first, most outfits unlocked first. */
    val recommendations: Flow<List<ShoppingRecommendationEntity>> = shoppingDao.observeAll()

    /**
     * Asks Gemini for the gaps in the closet for [occasionTarget] and [catalogCategory] and stores
     * them. Pairing ids that are not in the closet are dropped.
     */
    suspend fun refreshRecommendations(
        occasionTarget: String = "Everyday / Versatile",
        catalogCategory: String = "ALL",
    ): List<ShoppingRecommendationEntity> {
        // A missing profile still gives a request: the profile object is sent empty, the target
        // aesthetics are empty and the budget becomes "any budget".
        val profile = userProfileDao.getProfile()
        val closet = clothingItemDao.getAll()
        val profileJson = buildJsonObject {
            if (profile != null) {
                put("skinUndertone", profile.skinUndertone)
                put("skinDepthAndContrast", profile.skinDepthAndContrast)
                put("bodyShapeAndProportions", profile.bodyShapeAndProportions)
                put("styleGender", profile.styleGender)
                putJsonArray("bestColors") { profile.bestColors.forEach { add(it) } }
                putJsonArray("colorsToAvoid") { profile.colorsToAvoid.forEach { add(it) } }
                putJsonArray("flatteringSilhouettes") { profile.flatteringSilhouettes.forEach { add(it) } }
            }
        }
        // Each closet item is sent with just six fields; for example, two items become a JSON
        // array of two small objects.
        val closetJson = buildJsonArray {
            closet.forEach { item ->
                add(buildJsonObject {
                    put("id", item.id)
                    put("name", item.name)
                    put("category", item.category)
                    put("subCategory", item.subCategory)
                    put("primaryColor", item.primaryColor)
                    put("formality", item.formality)
                })
            }
        }
        // For example, currencySymbol "$" and budgetMax 150 give "$150".
        val budget = profile?.let { "${it.currencySymbol}${it.budgetMax}" } ?: "any budget"
        // No DAO write comes before this call, so if it throws, the stored recommendations stay as
        // they were.
        val response = geminiClient.analyzeWardrobeGaps(
            profileSummary = profileJson.toString(),
            wardrobeBreakdown = closetJson.toString(),
            targetAesthetics = profile?.targetAesthetics.orEmpty(),
            budgetCeiling = budget,
            occasionTarget = occasionTarget,
            catalogCategory = catalogCategory,
        )
        // A set makes the membership test below cheap; for example, returned pairings ["a", "x"]
        // with closet ids {a, b} are kept as ["a"].
        val closetIds = closet.map { it.id }.toSet()
        // One timestamp is shared by every entity in this batch.
        val now = System.currentTimeMillis()
        // Every recommendation gets a fresh random UUID, so a new batch never overwrites the id of
        // a kept purchased row.
        val entities = response.recommendations.map { dto ->
            ShoppingRecommendationEntity(
                id = UUID.randomUUID().toString(),
                itemTitle = dto.itemTitle,
                category = dto.category,
                colorAndFitAdvice = dto.colorAndFitAdvice,
                whyItFitsUser = dto.whyItFitsUser,
                unlocksNewOutfitsCount = dto.unlocksNewOutfitsCount,
                pairsWithItemIds = dto.pairsWithItemIds.filter { it in closetIds },
                estimatedPriceRange = dto.estimatedPriceRange,
                searchQuery = dto.searchQuery,
                createdAt = now,
            )
        }
        // Clearing must come before the upsert; in the reverse order, the new rows, which are
        // unpurchased, would be deleted as well.
        shoppingDao.clearUnpurchased()
        shoppingDao.upsertAll(entities)
        // The list built here is returned, not one read back from the DAO.
        return entities
    }

    suspend fun setPurchased(id: String, purchased: Boolean) = shoppingDao.setPurchased(id, purchased)
}
