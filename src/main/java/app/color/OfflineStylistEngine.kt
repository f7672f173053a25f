/*
 * Builds outfits on the device from the eligible closet items, without a network call. Each
 * candidate is a base (top + bottom, a full-body piece or an ethnic piece) completed with the
 * best-scoring footwear, an outer layer when the weather calls for one, and an accessory when the
 * occasion is dressy. Candidates are scored on occasion formality, weather fit of the fabric, the
 * profile's best/avoid colours (ColorMatcher.scoreCombination) and lookbook feedback; recently worn
 * exact combinations are skipped and recent signatures are pushed down. variationSeed adds a small
 * jitter so that repeated requests vary. Only the item ids handed in are ever used.
 */
package app.color

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.local.db.WeatherCacheEntity
import kotlin.random.Random

/**
 * generateOutfits runs in one pass: it groups the items by uppercased category, builds bases,
 * completes each into a scored Candidate, drops exact recent combinations, sorts, then picks
 * greedily and passes each pick to describe, which writes the GeneratedOutfit text. One Random
 * seeded with variationSeed is drawn from in a fixed order (the bestOf jitter, then the candidate
 * jitter), so the same inputs and seed give the same outfits. The companion's tables and
 * occasionFormality supply the codes that itemScore and the dressy check compare against.
 */
class OfflineStylistEngine {

    /**
     * itemIds keeps the outfit's order, base items first, then footwear, outerwear and accessory;
     * weatherMatchNote is empty when no weather was given.
     */
    data class GeneratedOutfit(
        val title: String,
        val itemIds: List<String>,
        val stylingNotes: String,
        val bodyAndSkinMatchReason: String,
        val weatherMatchNote: String,
    )

    data class StylistResponse(val outfits: List<GeneratedOutfit>)

    /**
     * ids is a set, so two candidates holding the same items in a different order compare equal
     * against recent combinations, signatures and earlier picks.
     */
    private class Candidate(val items: List<ClothingItemEntity>, val score: Double) {
        val ids: Set<String> = items.map { it.id }.toSet()
    }

    fun generateOutfits(
        profile: UserProfileEntity,
        eligibleItems: List<ClothingItemEntity>,
        weather: WeatherCacheEntity?,
        occasionLabel: String,
        optionalHint: String?,
        recentExactComboSets: List<Set<String>>,
        likedLookbook: List<OutfitEntity>,
        dislikedLookbook: List<OutfitEntity>,
        requestedOutfitCount: Int,
        recentVariationSignatures: List<Set<String>>,
        variationSeed: Long,
    ): StylistResponse {
        val random = Random(variationSeed)
        // Uppercasing lets "top" and "TOP" land in the same group that cat() looks up.
        val byCategory = eligibleItems.groupBy { it.category.uppercase() }
        fun cat(name: String) = byCategory[name].orEmpty()
        val formality = occasionFormality(occasionLabel)
        // Strictly below 18°C: 17.9 counts as cold, 18.0 does not.
        val cold = weather != null && weather.currentTempC < 18.0
        val rainy = weather != null && (weather.precipProbabilityPercent >= 50 || weather.weatherCode in RAIN_CODES)
        // Splits on spaces and commas and drops pieces of one or two letters, including the empty
        // ones from ", ": "a red, linen top" gives red, linen, top.
        val hintWords = optionalHint?.lowercase()?.split(' ', ',')?.filter { it.length > 2 }.orEmpty()

        fun itemScore(item: ClothingItemEntity): Double {
            var s = 0.0
            // Exact formality gives +15, a neighbour of the occasion's formality +6, anything else
            // -8.
            if (item.formality.equals(formality, ignoreCase = true)) s += 15 else if (item.formality in NEIGHBOURS[formality].orEmpty()) s += 6 else s -= 8
            if (weather != null) {
                val t = weather.currentTempC
                // From 15°C up to just below 24°C neither weight changes the score;
                // WATER_RESISTANT scores only on rain.
                when (item.fabricWeight) {
                    "LIGHT_SUMMER" -> s += if (t >= 24) 8 else if (t < 15) -10 else 0
                    "HEAVY_WINTER" -> s += if (t < 15) 8 else if (t >= 24) -12 else 0
                    "WATER_RESISTANT" -> s += if (rainy) 10 else 0
                }
            }
            val text = (item.name + " " + item.subCategory + " " + item.styleTags.joinToString(" ") + " " + item.primaryColor).lowercase()
            // Each hint word found anywhere in the item text adds 5, so two matching words add 10.
            s += 5 * hintWords.count { text.contains(it) }
            return s
        }

        // Adds up to 4 of jitter so close items can swap places; an empty category gives null and
        // that slot is left out.
        fun bestOf(list: List<ClothingItemEntity>): ClothingItemEntity? =
            list.maxByOrNull { itemScore(it) + random.nextDouble() * 4 }

        val bases = mutableListOf<List<ClothingItemEntity>>()
        // Every top is paired with every bottom: 5 tops and 4 bottoms give 20 bases.
        for (top in cat("TOP")) for (bottom in cat("BOTTOM")) bases.add(listOf(top, bottom))
        cat("FULL_BODY").forEach { bases.add(listOf(it)) }
        cat("ETHNIC").forEach { ethnic -> bases.add(listOf(ethnic)) }
        // Reached only when there are no tops with bottoms, no full-body and no ethnic items.
        if (bases.isEmpty()) {
            // No complete base in the pool: pair any two items of different categories.
            for (i in eligibleItems.indices) for (j in i + 1 until eligibleItems.size) {
                if (eligibleItems[i].category != eligibleItems[j].category) bases.add(listOf(eligibleItems[i], eligibleItems[j]))
            }
        }

        val candidates = bases.map { base ->
            val outfit = base.toMutableList()
            // bestOf is called again for each base, so different bases can end up with different
            // footwear.
            bestOf(cat("FOOTWEAR"))?.let { outfit.add(it) }
            if (cold || rainy) bestOf(cat("OUTERWEAR"))?.let { outfit.add(it) }
            if (formality in DRESSY) bestOf(cat("ACCESSORY"))?.let { outfit.add(it) }
            val ids = outfit.map { it.id }.toSet()
            // Averaging keeps outfits of different sizes comparable: scores 15, 6 and -8 give 13 /
            // 3 ≈ 4.33.
            var score = outfit.sumOf { itemScore(it) } / outfit.size
            score += ColorMatcher.scoreCombination(outfit.map { it.primaryColor to it.colorHex }, profile.bestColors, profile.colorsToAvoid)
            // A lookbook outfit counts once it shares at least two items with the candidate: +6
            // for each liked one, -12 for each disliked one.
            score += 6 * likedLookbook.count { (it.itemIds.toSet() intersect ids).size >= 2 }
            score -= 12 * dislikedLookbook.count { (it.itemIds.toSet() intersect ids).size >= 2 }
            // Only an identical item set is pushed down; a subset or superset is not.
            if (recentVariationSignatures.any { it == ids }) score -= 30
            if ((cold || rainy) && cat("OUTERWEAR").isNotEmpty() && outfit.none { it.category.uppercase() == "OUTERWEAR" }) score -= 10
            // Up to 10 of jitter on top of the total, which is the score used for sorting and
            // picking.
            Candidate(outfit, score + random.nextDouble() * 10)
        }.filter { c -> recentExactComboSets.none { it == c.ids } }
            .sortedByDescending { it.score }

        // Greedy pick: each chosen outfit lowers the score of later candidates sharing its items,
        // so the results spread over the closet.
        val chosen = mutableListOf<Candidate>()
        val usage = mutableMapOf<String, Int>()
        val remaining = candidates.toMutableList()
        // At least one outfit is attempted even when requestedOutfitCount is 0 or negative.
        while (chosen.size < requestedOutfitCount.coerceAtLeast(1) && remaining.isNotEmpty()) {
            // Each earlier use of an item costs 12: a score of 40 with two items already used once
            // ranks as 16.
            val next = remaining.maxByOrNull { c -> c.score - 12.0 * c.items.sumOf { usage[it.id] ?: 0 } } ?: break
            remaining.remove(next)
            // A candidate with the same item set as an earlier pick is dropped without taking a
            // slot.
            if (chosen.any { it.ids == next.ids }) continue
            chosen.add(next)
            next.items.forEach { usage[it.id] = (usage[it.id] ?: 0) + 1 }
        }

        return StylistResponse(chosen.map { describe(it.items, profile, weather, occasionLabel, cold, rainy) })
    }

    private fun describe(
        items: List<ClothingItemEntity>,
        profile: UserProfileEntity,
        weather: WeatherCacheEntity?,
        occasionLabel: String,
        cold: Boolean,
        rainy: Boolean,
    ): GeneratedOutfit {
        val hero = items.first()
        // Uses the first two items, falling back to the name when subCategory is blank, for
        // example "Navy Shirt + Beige Chinos".
        val title = items.take(2).joinToString(" + ") { "${it.primaryColor} ${it.subCategory.ifBlank { it.name }}".trim() }
        val neutrals = items.count { ColorMatcher.isNeutral(it.primaryColor, it.colorHex) }
        val notes = buildString {
            append("Built around the ${hero.primaryColor.lowercase()} ${hero.subCategory.ifBlank { hero.name }.lowercase()} for $occasionLabel. ")
            // Counts as calm when at most one item is not neutral: 2 neutrals out of 3 items
            // qualifies.
            append(if (neutrals >= items.size - 1) "Neutrals keep the palette calm; add texture or a watch for interest." else "$neutrals neutral piece(s) balance the colour.")
        }
        val best = profile.bestColors.map { it.lowercase() }
        // The match works either way round: the best colour "navy" matches "Navy Blue", and "light
        // navy" matches "navy".
        val matching = items.filter { item -> best.any { item.primaryColor.lowercase().contains(it) || it.contains(item.primaryColor.lowercase()) } }
        val reason = when {
            matching.isNotEmpty() -> "${matching.joinToString { it.primaryColor }} is in your best colours."
            // The undertone is used only when no item is in the best colours.
            profile.skinUndertone.isNotBlank() -> "Colours chosen to sit well with your ${profile.skinUndertone.lowercase()} undertone."
            else -> "Balanced colours with a ${items.first().fit.lowercase()} fit."
        }
        // The note stays empty when there is no weather, and otherwise always ends with a full
        // stop.
        val weatherNote = if (weather == null) "" else buildString {
            append("${weather.currentTempC.toInt()}°C ${weather.conditionLabel}")
            if (cold && items.any { it.category.uppercase() == "OUTERWEAR" }) append(": layer up with the outerwear")
            if (rainy) append(if (items.any { it.fabricWeight == "WATER_RESISTANT" }) ", water-resistant pick included" else ", carry an umbrella")
            append(".")
        }
        return GeneratedOutfit(title, items.map { it.id }, notes, reason, weatherNote)
    }

    private companion object {
        /**
         * Weather codes that count as rain whatever the precipitation probability.
         */
        val RAIN_CODES = setOf(51, 53, 55, 61, 63, 65, 80, 81, 82, 95, 96, 99)
        val DRESSY = setOf("FORMAL", "PARTY", "FESTIVE", "SMART_CASUAL")
        /**
         * Formalities that earn the +6 partial credit, looked up by the occasion's formality.
         */
        val NEIGHBOURS = mapOf(
            "CASUAL" to setOf("COLLEGE_DAILY", "ATHLETIC"),
            "COLLEGE_DAILY" to setOf("CASUAL", "SMART_CASUAL"),
            "SMART_CASUAL" to setOf("COLLEGE_DAILY", "FORMAL", "PARTY"),
            "FORMAL" to setOf("SMART_CASUAL"),
            "PARTY" to setOf("SMART_CASUAL", "FESTIVE"),
            "FESTIVE" to setOf("PARTY", "FORMAL"),
            "ATHLETIC" to setOf("CASUAL"),
        )

        /** Maps an occasion label of CatalogOptions.occasionLabels to a formality code. */
        fun occasionFormality(label: String): String {
            val l = label.lowercase()
            return when {
                "formal" in l || "interview" in l || "presentation" in l -> if ("presentation" in l) "SMART_CASUAL" else "FORMAL"
                "date" in l -> "SMART_CASUAL"
                "party" in l || "fest" in l && "festive" !in l -> "PARTY"
                "festive" in l || "traditional" in l -> "FESTIVE"
                "gym" in l || "sport" in l -> "ATHLETIC"
                "college" in l -> "COLLEGE_DAILY"
                else -> "CASUAL"
            }
        }
    }
}
