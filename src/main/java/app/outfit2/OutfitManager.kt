/*
 * Builds outfit suggestions from the user's wardrobe, stores them, and records when outfits are
 * worn. generateOutfits loads the profile, items, cooldown rules, recent wear logs and weather,
 * then uses FilterEngine cooldown statuses to decide which items may be styled. It passes those
 * items, plus item-id sets to avoid, to OfflineStylistEngine, then checks and saves what comes
 * back. An in-memory queue of recent item-id sets carries over between calls on the same instance.
 * Try-on image files are deleted only when no wear log still points at their path, which ties the
 * cleanup in generateOutfits and replaceItemInOutfit to logOutfitWorn copying that path into each
 * log.
 */
package app.outfit2

import android.net.Uri
import app.color.FilterEngine
import app.color.OfflineStylistEngine
import app.imagecache.ImageStorage
import app.lookbook.TimeUtils
import com.dallavia.app.data.local.db.ClothingItemDao
import com.dallavia.app.data.local.db.CooldownRuleDao
import com.dallavia.app.data.local.db.OutfitDao
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.UserProfileDao
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.local.db.WearLogDao
import com.dallavia.app.data.local.db.WearLogEntity
import com.dallavia.app.data.local.db.WeatherCacheEntity
import com.dallavia.app.data.remote.weather.WeatherRepository
import com.dallavia.app.domain.model.WardrobeFilterResult
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OutfitManager(
    private val userProfileDao: UserProfileDao,
    private val clothingItemDao: ClothingItemDao,
    private val cooldownRuleDao: CooldownRuleDao,
    val outfitDao: OutfitDao,
    private val wearLogDao: WearLogDao,
    private val weatherRepository: WeatherRepository,
    private val filterEngine: FilterEngine,
    private val offlineStylistEngine: OfflineStylistEngine,
    private val imageStorage: ImageStorage
) {
    companion object {
        /**
         * Most item-id sets kept in recentComboQueue; the oldest are dropped first after each
         * generation.
         */
        private const val RECENT_COMBO_QUEUE_SIZE = 12
        /**
         * Days back that a worn item combination is blocked, compared against dateEpochDay.
         */
        private const val reusePreventionDays = 14
        /**
         * Days of wear logs fetched; a combo cooldown rule longer than this is effectively cut to
         * 30 because older logs are never loaded.
         */
        private const val historyDepthForVariation = 30
    }

    // Item-id sets of recently generated outfits, passed to the stylist to vary results.
    private val recentComboQueue = ArrayDeque<Set<String>>()

    /**
     * The image is copied off the main thread, and the outfit row is updated only after the copy
     * yields a path; a null result throws instead.
     */
    suspend fun saveTryOnImage(outfitId: String, tryOnImageUri: Uri): String {
        val path = withContext(Dispatchers.IO) {
            imageStorage.cacheTryOnImage(tryOnImageUri, outfitId)
        } ?: throw IllegalArgumentException("Could not load selected image.")
        outfitDao.updateTryOnPath(outfitId, path)
        return path

    }

    suspend fun generateOutfits(
        occasionLabel: String,
        optionalHint: String?,
        includeCooldownItems: Boolean,
        requestedOutfitCount: Int,
        clearPreviousOutfits: Boolean = true,
        variationSeed: Long = System.nanoTime()
    ): List<OutfitEntity> {
        // With no stored profile, a default-constructed entity is used.
        val profile = userProfileDao.getProfile() ?: UserProfileEntity()
        val items = clothingItemDao.getAll()
        val rules = cooldownRuleDao.getAll()
        val today = TimeUtils.now()
        val recentWear = wearLogDao.getSince(today - historyDepthForVariation)
        val weather = weatherRepository.getFreshOrCachedWeather(forceRefresh = false)

        // Cooldown statuses use wall-clock milliseconds, while today is in the same day units as
        // dateEpochDay.
        val effectiveNow = System.currentTimeMillis()
        val ruleMap = FilterEngine.buildRuleMap(rules)
        // Falls back to 21 days when no EXACT_OUTFIT_COMBO rule exists.
        val exactComboCooldownDays = ruleMap["EXACT_OUTFIT_COMBO"] ?: 21
        val cooldownStatuses = FilterEngine.buildCooldownStatuses(
            items = items,
            ruleMap = ruleMap,
            nowMs = effectiveNow
        )
        // Items that are not clean never reach the stylist, even when includeCooldownItems is
        // true.
        val cleanFilterResult = cooldownStatuses
            .filter { it.isClean }
        // When includeCooldownItems is true, clean items still on cooldown stay in the pool.
        val eligibleCandidatesBase = if (includeCooldownItems) {
            cleanFilterResult
        } else {
            cleanFilterResult.filter { it.isEligible }
        }
        val filtered = WardrobeFilterResult(
            eligibleItems = eligibleCandidatesBase.map { it.item },
            cleanTotalCount = cleanFilterResult.size,
            cooldownStatuses = cooldownStatuses,
            recentExactComboSets = recentWear
                .filter { it.dateEpochDay >= today - exactComboCooldownDays && it.itemIds.isNotEmpty() }
                .map { it.itemIds.toSet() }
                .distinct(),
            exactComboCooldownDays = exactComboCooldownDays
        )

        // The clean count is checked first so the message tells an empty closet apart from
        // cooldowns. Example: 5 clean items with 4 on cooldown and the flag off passes here, then
        // fails below with 1 eligible item.
        if (filtered.cleanTotalCount < 2) {
            throw IllegalStateException("Add at least 2 CLEAN items in your Closet before generating outfits.")
        }
        if (filtered.eligibleItems.size < 2) {
            throw IllegalStateException(
                "Most clean items are currently on cooldown. Enable \"Include cooldown items\" to style with them anyway."
            )
        }

        // These are logs worn within 14 days, merged with the combo-cooldown window; distinct
        // removes the overlap.
        val priorExactSets = recentWear
            .filter { it.dateEpochDay >= today - reusePreventionDays && it.itemIds.isNotEmpty() }
            .map { it.itemIds.toSet() }
        val comboPreventionSets = (filtered.recentExactComboSets + priorExactSets).distinct()
        val likedLookbook = outfitDao.getLikedOutfits()
        val dislikedLookbook = outfitDao.getDislikedOutfits()
        // Unpinned outfits now on screen, plus the in-memory queue, are sent as signatures the
        // stylist should vary away from.
        val visibleHistorySets = outfitDao.getUnpinned().map { it.itemIds.toSet() }
        val bannedVariationSets = (recentComboQueue + visibleHistorySets).distinct()

        val response = offlineStylistEngine.generateOutfits(
            profile = profile,
            eligibleItems = filtered.eligibleItems,
            weather = weather,
            occasionLabel = occasionLabel,
            optionalHint = optionalHint?.trim()?.takeIf { it.isNotBlank() },
            recentExactComboSets = comboPreventionSets,
            likedLookbook = likedLookbook,
            dislikedLookbook = dislikedLookbook,
            requestedOutfitCount = requestedOutfitCount,
            recentVariationSignatures = bannedVariationSets,
            variationSeed = variationSeed
        )

        // Any item id the stylist returns must be in this set; other ids are removed from its
        // outfits.
        val validItemIds = filtered.eligibleItems.map { it.id }.toSet()
        val generatedAt = System.currentTimeMillis()

        // First pass: keep only eligible ids, remove duplicates, and drop outfits left empty or
        // exactly matching a combo from the exactComboCooldownDays window. The 14-day sets are
        // only passed to the stylist and are not checked here.
        val createdOutfits = response.outfits.mapNotNull { generated ->
            val fromIds = generated.itemIds.filter { it in validItemIds }.distinct()
            if (fromIds.isEmpty()) return@mapNotNull null
            val ids = fromIds.filter { it.isNotBlank() }.toSet()
            if (ids.isNotEmpty() && filtered.recentExactComboSets.any { it == ids }) return@mapNotNull null
            OutfitEntity(
                id = UUID.randomUUID().toString(),
                title = generated.title.ifBlank { "Curated Fit" },
                occasion = occasionLabel,
                customPrompt = optionalHint?.trim()?.takeIf { it.isNotBlank() },
                itemIds = fromIds,
                stylingNotes = generated.stylingNotes,
                bodyAndSkinMatchReason = generated.bodyAndSkinMatchReason,
                weatherMatchNote = generated.weatherMatchNote.ifBlank { null },
                createdAt = generatedAt
            )
        }
        // If the first pass rejected everything, outfits are rebuilt without the combo check, so a
        // repeated combination is returned rather than none.
        val fallbackAfterFilter = if (createdOutfits.isEmpty()) {
            response.outfits.mapNotNull { generated ->
                val fromIds = generated.itemIds.filter { it in validItemIds }.distinct()
                if (fromIds.isEmpty()) null else OutfitEntity(
                    id = UUID.randomUUID().toString(),
                    title = generated.title.ifBlank { "Curated Fit" },
                    occasion = occasionLabel,
                    customPrompt = optionalHint?.trim()?.takeIf { it.isNotBlank() },
                    itemIds = fromIds,
                    stylingNotes = generated.stylingNotes,
                    bodyAndSkinMatchReason = generated.bodyAndSkinMatchReason,
                    weatherMatchNote = generated.weatherMatchNote.ifBlank { null },
                    createdAt = generatedAt
                )
            }
        } else {
            createdOutfits
        }

        // Reached only when no generated outfit contains any eligible item.
        if (fallbackAfterFilter.isEmpty()) {
            throw IllegalStateException("Could not match a valid outfit from your available items. Try relaxing cooldowns or adding footwear/tops.")
        }

        // Old outfits are cleared only after generation succeeded, so a failure above leaves the
        // previous list untouched.
        if (clearPreviousOutfits) {
            // getSince(0L) collects try-on paths from all wear logs; any file a log still points
            // to is kept.
            val retainedTryOnPaths = wearLogDao.getSince(0L)
                .mapNotNull { it.tryOnImagePath }
                .toSet()
            outfitDao.getUnpinned().forEach { previous ->
                val path = previous.tryOnImagePath
                if (!path.isNullOrBlank() && path !in retainedTryOnPaths) {
                    imageStorage.delete(path)
                }
            }
            // Rows are deleted after their files, and pinned outfits are left as they are.
            outfitDao.deleteUnpinned()
        }
        outfitDao.upsertAll(fallbackAfterFilter)
        fallbackAfterFilter.forEach { outfit ->
            val signature = outfit.itemIds.toSet()
            // Removing an equal set before adding moves a repeated signature to the newest end
            // instead of storing it twice.
            recentComboQueue.removeAll { it == signature }
            recentComboQueue.addLast(signature)
        }
        // Example: 12 stored signatures plus 3 new ones gives 15, and the 3 oldest are removed.
        while (recentComboQueue.size > RECENT_COMBO_QUEUE_SIZE) {
            recentComboQueue.removeFirst()
        }

        return fallbackAfterFilter
    }

    suspend fun replaceItemInOutfit(outfitId: String, oldItemId: String, newItemId: String) {
        // An unknown outfit id returns without doing anything.
        val outfit = outfitDao.getById(outfitId) ?: return
        // distinct can shorten the list: replacing a with c in [a, b, c] gives [c, b].
        val updatedIds = outfit.itemIds.map { if (it == oldItemId) newItemId else it }.distinct()
        // The try-on image no longer matches the changed outfit, so its file is deleted unless a
        // wear log still uses it; the stored path is cleared by the update below.
        outfit.tryOnImagePath?.takeIf { it.isNotBlank() }?.let { tryOnPath ->
            val retainedTryOnPaths = wearLogDao.getSince(0L)
                .mapNotNull { it.tryOnImagePath }
                .toSet()
            if (tryOnPath !in retainedTryOnPaths) {
                imageStorage.delete(tryOnPath)
            }
        }
        outfitDao.updateItemIdsAndClearTryOn(outfitId, updatedIds)
    }

    suspend fun logOutfitWorn(
        outfit: OutfitEntity,
        weatherSnapshot: WeatherCacheEntity?
    ): WearLogEntity {
        val now = System.currentTimeMillis()
        val today = TimeUtils.now()
        // The temperature is cut to a whole number, for example 18.7 becomes 18, and the snapshot
        // is null when no weather is given.
        val weatherStr = weatherSnapshot?.let {
            "${it.currentTempC.toInt()}°C ${it.conditionLabel} (${it.cityName})"
        }
        val log = WearLogEntity(
            id = UUID.randomUUID().toString(),
            dateEpochDay = today,
            outfitId = outfit.id,
            itemIds = outfit.itemIds,
            occasion = outfit.occasion,
            weatherSummary = weatherStr,
            notes = outfit.title,
            tryOnImagePath = outfit.tryOnImagePath
        )
        wearLogDao.upsert(log)
        // Items are marked worn with the millisecond timestamp; an outfit with no items skips the
        // call.
        if (outfit.itemIds.isNotEmpty()) {
            clothingItemDao.markItemsWorn(outfit.itemIds, now)
        }
        return log
    }
}
