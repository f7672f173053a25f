/*
 * Turns one stored garment photo into a ClothingScanResult on the device. scan() loads a small
 * bitmap and a preview bitmap, pulls colour, pattern and shape features from them, builds a
 * white-backed or larger input for the model, and scores it. It then maps the label scores (or,
 * when there are none, label-text matches) to a category, subcategory, fabric weight, formality
 * and fit. Last, it builds a display name and tags. Each bitmap is recycled as soon as its last
 * step is done, so the order of the steps in scan() matters.
 */
package app.analysis

import android.graphics.Bitmap
import android.graphics.Canvas
import app.analysis.ClothingProcessor.Companion.containsAnyIgnoreCase
import app.analysis.ClothingProcessor.Companion.maxMatchingScore
import com.dallavia.app.data.remote.gemini.ClothingScanResult
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

/**
 * Fixed outcome of one classification branch; every branch of scorePick and textPick returns a
 * complete set of these five strings.
 */
private data class Pick(
    val category: String,
    val sub: String,
    val fabric: String,
    val formality: String,
    val fit: String
)

/**
 * Holds one scan request; category is an optional user override and is applied after the automatic
 * pick, not before it.
 */
class ClothingScanCoroutine(
    private val scanner: ClothingProcessor,
    private val imagePath: String,
    private val previewPath: String,
    private val category: String?
) {
    /**
     * Throws IllegalArgumentException only when neither the preview nor the original image can be
     * loaded at 480; a missing 320 source alone does not stop the scan.
     */
    suspend fun scan(): ClothingScanResult {
        // Smaller copy of the original; it may be null and is passed to feature extraction next to
        // the mask bitmap.
        val maskSource = scanner.imageLoader.loadBitmap(File(imagePath), 320)
        // Tries the preview first and falls back to the original file; on total failure the
        // already-loaded small bitmap is recycled before throwing, so it is not left allocated.
        val maskBitmap = scanner.imageLoader.loadBitmap(File(previewPath), 480)
            ?: scanner.imageLoader.loadBitmap(File(imagePath), 480)
            ?: run {
                maskSource?.recycle()
                throw IllegalArgumentException("Could not load clothing image on device.")
            }

        // Features come from the mask bitmaps before the model step, because the small source is
        // recycled right after and the mask bitmap may be recycled below.
        val features = try {
            ClothingProcessor.extractFeatures(scanner, maskBitmap, maskSource)
        } finally {
            // The identity check keeps the bitmap that is still needed from being recycled if both
            // loads hand back the same object.
            if (maskSource !== maskBitmap && maskSource != null && !maskSource.isRecycled) maskSource.recycle()
        }

        // A bitmap with transparency is drawn over an opaque white canvas of the same size, so
        // transparent pixels reach the model as white.
        val nnInput = if (maskBitmap.hasAlpha()) {
            val white = Bitmap.createBitmap(maskBitmap.width, maskBitmap.height, Bitmap.Config.ARGB_8888)
            Canvas(white).apply {
                drawColor(android.graphics.Color.WHITE)
                drawBitmap(maskBitmap, 0f, 0f, null)
            }
            white
        } else {
            // Without transparency the original is reloaded at 560 for more context, falling back
            // to the mask bitmap; a non-ARGB_8888 result is copied so the model always gets
            // ARGB_8888.
            val contextSource = scanner.imageLoader.loadBitmap(File(imagePath), 560) ?: maskBitmap
            if (contextSource.config != Bitmap.Config.ARGB_8888) {
                contextSource.copy(Bitmap.Config.ARGB_8888, false)
                    .also { if (contextSource !== maskBitmap) contextSource.recycle() }
            } else {
                contextSource
            }
        }
        // The model input may be the mask bitmap itself; it is recycled after scoring in that case.
        if (nnInput !== maskBitmap && !maskBitmap.isRecycled) maskBitmap.recycle()

        // predictScores may return null, which sends classification to the text path; the input
        // bitmap is recycled either way, even when scoring throws.
        val scores = try {
            ClothingProcessor.predictScores(scanner, nnInput)
        } finally {
            if (!nnInput.isRecycled) nnInput.recycle()
        }

        // Normalises the override, for example " bottom " to "BOTTOM"; blank or "AUTO" becomes
        // null, meaning the automatic category is kept.
        val requestedCategory = category
            ?.trim()
            ?.uppercase(Locale.ROOT)
            ?.takeIf { it.isNotBlank() && it != "AUTO" }

        // Both pickers return a Pick, so everything after this point is the same for either path.
        val pick = if (scores != null) {
            scorePick(scores, features)
        } else {
            // Joined label text; the label list is empty on this path.
            val text = emptyList<String>().joinToString(" | ")
            textPick(features, text)
        }

        val finalCategory = requestedCategory ?: pick.category
        // When the override differs from the picked category, the subcategory is rebuilt with
        // toDisplayName from the requested category and the picked subcategory. For example,
        // requested "TOP" with picked BOTTOM "Shorts" calls toDisplayName("TOP", "Shorts").
        val finalSubCategory = if (requestedCategory != null && requestedCategory != pick.category) {
            ClothingProcessor.toDisplayName(requestedCategory, pick.sub)
        } else {
            pick.sub
        }

        val classification = GarmentClassification(
            category = finalCategory,
            subCategory = finalSubCategory,
            fabricWeight = pick.fabric,
            formality = pick.formality,
            sleeveFit = pick.fit
        )

        // A "Checked" result on lower-body, dress or skirt subcategories is reported as "Solid"
        // unless the features show a print.
        val pattern = when {
            features.pattern == "Checked" &&
                classification.subCategory.let {
                    it in listOf("Denim Jeans", "Trousers", "Trousers / Jeans", "Shorts", "Dress", "Skirt")
                } && !features.hasPrint -> "Solid"
            else -> features.pattern
        }
        val color = features.color
        // A solid pattern adds nothing to the name. For example, colour "Navy", pattern "Checked"
        // and "Casual Shirt" give "Navy Checked Casual Shirt", while a solid one gives "Navy
        // Casual Shirt".
        val patternPart = if (pattern == "Solid") "" else "$pattern "
        val rawName = "${color.name} $patternPart${classification.subCategory}"
        // Collapses any runs of whitespace, such as those from an empty or padded colour name, to
        // single spaces.
        val name = Pattern.compile("\\s+").matcher(rawName).replaceAll(" ").trim()

        // Formality enum text becomes readable words, for example "SMART_CASUAL" becomes "smart
        // casual".
        val tags = buildList {
            add(color.name.lowercase(Locale.ROOT))
            add(classification.subCategory.lowercase(Locale.ROOT))
            add(classification.formality.lowercase(Locale.ROOT).replace('_', ' '))
            if (pattern != "Solid") add(pattern.lowercase(Locale.ROOT))
            if (color.neutral) add("versatile neutral")
        }
        // Duplicates are removed first, then the list is capped at five.
        val limitedTags = tags.distinct().take(5)

        // Positional arguments: the feature tags and the limited display tags are separate fields,
        // with the feature tags fifth and the limited tags last.
        return ClothingScanResult(
            name,
            classification.category,
            classification.subCategory,
            color.name,
            features.tags,
            color.hex,
            pattern,
            classification.fabricWeight,
            classification.formality,
            classification.sleeveFit,
            limitedTags
        )
    }

    /**
     * Adjusts the model scores with shape and visibility rules, then picks the section with the
     * largest group total and the best label inside it. Each rule reads the values left by the
     * rules before it, so reordering the blocks changes the results.
     */
    private fun scorePick(scores: FloatArray, f: ClothingFeatures): Pick {
        // Works on a copy sized to the label list, so the caller's array is never changed; a
        // shorter input is padded with zeros and a longer one is cut.
        val values = scores.copyOf(ClothingProcessor.labels.size)
        fun score(category: String) = values[ClothingProcessor.getCategoryValue(category)]
        // maxBy returns the first of several equal maxima, so ties go to the earlier entry in each
        // candidate list.
        fun top(candidates: List<String>) = candidates.maxBy(::score)

        val portrait = f.aspectRatio < 1.24f
        val patterned = f.pattern == "Checked"
        val neutral = f.color.neutral

        // Near-square regions with many edges are treated as not a tie or belt, so both scores are
        // zeroed.
        if (f.aspectRatio < 1.95f && f.edge > 0.30f) {
            values[ClothingProcessor.getCategoryValue("Tie")] = 0f
            values[ClothingProcessor.getCategoryValue("Belt")] = 0f
        }

        // When legs are visible and footwear is weak, lower-body labels are boosted, with the
        // first matching case winning.
        val footwear = score("Sandals") + score("CasualShoes") + score("Sneakers")
        if (f.legsVisible && footwear < 0.35f) {
            when {
                // For example, Shorts 0.10 and Jeans 0.20 pass (0.10 ≥ 0.08 and ≥ 0.08), and
                // Shorts becomes 0.60.
                portrait && score("Shorts") >= 0.08f && score("Shorts") >= score("Jeans") * 0.40f ->
                    values[ClothingProcessor.getCategoryValue("Shorts")] += 0.50f

                // Splits a 0.65 boost between Jeans and Trousers by share. For example, Jeans 0.30
                // and Trousers 0.10 give total 0.40; Jeans gains 0.65·0.31/0.42 ≈ 0.48 and
                // Trousers gains 0.65·0.11/0.42 ≈ 0.17. The +0.01/+0.02 terms still give a zero
                // score a small share.
                score("Jeans") + score("Trousers") + score("Shorts") >= 0.14f -> {
                    val denimTotal = (score("Jeans") + score("Trousers")).coerceAtLeast(0.01f)
                    val denimBoost = 0.65f
                    values[ClothingProcessor.getCategoryValue("Jeans")] =
                        score("Jeans") + denimBoost * ((score("Jeans") + 0.01f) / (denimTotal + 0.02f))
                    // Uses the denimTotal captured before Jeans was raised, so the Jeans boost
                    // does not shrink the Trousers share.
                    values[ClothingProcessor.getCategoryValue("Trousers")] =
                        score("Trousers") + denimBoost * ((score("Trousers") + 0.01f) / (denimTotal + 0.02f))
                }
            }
        }

        // Feet seen without legs suggests a shoe shot, so all three footwear scores are raised by
        // 35%.
        if (f.feetVisible && !f.legsVisible) {
            values[ClothingProcessor.getCategoryValue("Sandals")] *= 1.35f
            values[ClothingProcessor.getCategoryValue("CasualShoes")] *= 1.35f
            values[ClothingProcessor.getCategoryValue("Sneakers")] *= 1.35f
        }

        // Captured before Skirt is scaled below, so later checks use the unscaled skirt score.
        val skirt = score("Skirt")
        // A patterned, squat item with no legs or feet and weak bottoms is moved from cap or skirt
        // toward a casual shirt.
        if (patterned && !f.legsVisible && !f.feetVisible &&
            f.aspectRatio < 1.38f && score("Jeans") + score("Trousers") < 0.35f && skirt < 0.65f
        ) {
            values[ClothingProcessor.getCategoryValue("Cap")] *= 0.20f
            values[ClothingProcessor.getCategoryValue("Skirt")] *= 0.35f
            values[ClothingProcessor.getCategoryValue("CasualShirt")] += 0.30f
        }

        // Tall regions with solid Jeans evidence and a weak shirt score get a further Jeans boost;
        // the shirt check sees any +0.30 added just above.
        if (f.aspectRatio >= 1.24f &&
            score("Jeans") >= 0.36f &&
            score("CasualShirt") < 0.15f
        ) {
            values[ClothingProcessor.getCategoryValue("Jeans")] += 0.15f
        }

        val shirtTotal = score("TShirt") + score("PoloShirt") + score("CasualShirt") + score("Sweater")
        // A weak KurtaEthnic score on a squat region adds half its value to the tops total.
        val topTotal = shirtTotal +
            (if (f.aspectRatio < 1.28f && score("KurtaEthnic") < 0.65f) 0.50f * score("KurtaEthnic") else 0f)
        // A patterned item with no legs, a moderate skirt score and some shirt evidence drops
        // Skirt from the bottoms total and from the bottom candidates.
        val excludeSkirtMinidress =
            patterned &&
                !f.legsVisible &&
                skirt < 0.65f &&
                shirtTotal > 0.12f
        val bottomTotal = score("Jeans") + score("Trousers") + score("Shorts") +
            (if (!excludeSkirtMinidress) score("Skirt") else 0f)
        val outerTotal = score("Jacket") + score("Hoodie")
        val footwearTotal = score("Sneakers") + score("CasualShoes") + score("Sandals")
        val accessoryTotal = score("Watch") + score("Belt") + score("Sunglasses") + score("Cap") + score("Bag") + score("Tie")
        // A strong or tall KurtaEthnic counts fully; otherwise it counts at 0.45, even when half
        // of it also went into the tops.
        val ethnicTotal = if (f.aspectRatio >= 1.28f || score("KurtaEthnic") >= 0.65f) {
            score("KurtaEthnic")
        } else {
            0.45f * score("KurtaEthnic")
        }

        // mapOf keeps insertion order and maxBy keeps the first maximum, so tied totals resolve in
        // the order TOP, BOTTOM, OUTERWEAR and so on.
        val section = mapOf(
            "TOP" to topTotal,
            "BOTTOM" to bottomTotal,
            "OUTERWEAR" to outerTotal,
            "FOOTWEAR" to footwearTotal,
            "ACCESSORY" to accessoryTotal,
            "ETHNIC" to ethnicTotal,
            "FULL_BODY" to score("Dress")
        ).maxBy { it.value }.key

        // Each section picks its best label and maps it to fixed fabric, formality and fit values;
        // any other section key falls to Dress.
        return when (section) {
            "TOP" -> when (top(listOf("TShirt", "PoloShirt", "CasualShirt", "Sweater"))) {
                "Sweater" -> Pick(section, "Sweater", "HEAVY_WINTER", "SMART_CASUAL", "Regular")
                "PoloShirt" -> Pick(section, "Polo Shirt", "LIGHT_SUMMER", "SMART_CASUAL", "Regular")
                "CasualShirt" -> Pick(
                    section,
                    "Casual Shirt",
                    "ALL_SEASON",
                    "COLLEGE_DAILY",
                    "Regular"
                )

                else -> Pick(section, "T-Shirt", "LIGHT_SUMMER", "CASUAL", "Regular")
            }

            "OUTERWEAR" -> if (score("Hoodie") > score("Jacket")) {
                Pick(section, "Hoodie", "HEAVY_WINTER", "CASUAL", "Relaxed")
            } else {
                Pick(section, "Jacket", "HEAVY_WINTER", "CASUAL", "Regular")
            }

            "ACCESSORY" -> when (top(listOf("Watch", "Belt", "Sunglasses", "Cap", "Bag", "Tie"))) {
                "Sunglasses" -> Pick(section, "Sunglasses", "LIGHT_SUMMER", "CASUAL", "Regular")
                "Bag" -> Pick(section, "Bag", "ALL_SEASON", "CASUAL", "Regular")
                "Cap" -> Pick(section, "Cap", "ALL_SEASON", "CASUAL", "Regular")
                "Belt" -> Pick(section, "Belt", "ALL_SEASON", "CASUAL", "Regular")
                "Watch" -> Pick(section, "Watch", "ALL_SEASON", "SMART_CASUAL", "Regular")
                else -> Pick(section, "Tie", "ALL_SEASON", "FORMAL", "Regular")
            }

            "FOOTWEAR" -> when (top(listOf("Sneakers", "CasualShoes", "Sandals"))) {
                "Sandals" -> Pick(section, "Sandals", "LIGHT_SUMMER", "CASUAL", "Regular")
                "CasualShoes" -> Pick(
                    section,
                    if (neutral) "Casual Shoes" else "Sneakers",
                    "ALL_SEASON",
                    "SMART_CASUAL",
                    "Regular"
                )

                else -> Pick(section, "Sneakers", "ALL_SEASON", "CASUAL", "Regular")
            }

            "BOTTOM" -> when (top(if (excludeSkirtMinidress) {
                listOf("Jeans", "Trousers", "Shorts")
            } else {
                listOf("Jeans", "Trousers", "Shorts", "Skirt")
            })) {
                "Skirt" -> Pick(section, "Skirt", "LIGHT_SUMMER", "SMART_CASUAL", "Regular")
                "Jeans" -> Pick(section, "Denim Jeans", "ALL_SEASON", "COLLEGE_DAILY", "Regular")
                "Shorts" -> Pick(section, "Shorts", "LIGHT_SUMMER", "CASUAL", "Regular")
                else -> Pick(section, "Trousers", "ALL_SEASON", "SMART_CASUAL", "Regular")
            }

            "ETHNIC" -> Pick(section, "Kurta / Ethnic", "ALL_SEASON", "FESTIVE", "Regular")
            else -> Pick(section, "Dress", "ALL_SEASON", "SMART_CASUAL", "Regular")
        }
    }

    /**
     * Used when no scores exist. It uses keyword strength values from maxMatchingScore and
     * substring checks on the label text, and the first matching rule returns. Legs not visible
     * means a wide ordered search; legs visible means bottoms only.
     */
    private fun textPick(f: ClothingFeatures, text: String): Pick {
        val neutral = f.color.neutral
        val portrait = f.aspectRatio < 1.24f
        val longRegion = f.aspectRatio >= 1.62f
        // Group strengths from maxMatchingScore for each keyword set; the thresholds below compare
        // these groups with each other.
        val topText = maxMatchingScore(
            "t-shirt",
            "tee",
            "polo",
            "jersey",
            "shirt",
            "collar",
            "dress shirt",
            "blouse",
            "top",
            "sweater",
            "knitwear",
            "pullover"
        )
        val outerText = maxMatchingScore(
            "blazer",
            "suit jacket",
            "tuxedo",
            "coat",
            "overcoat",
            "trench",
            "parka",
            "hoodie",
            "jacket",
            "cardigan",
            "bomber",
            "windbreaker"
        )
        val footwearText = maxMatchingScore(
            "sneaker",
            "running shoe",
            "boot",
            "sandal",
            "flip-flop",
            "high heel",
            "dress shoe",
            "loafer",
            "shoe",
            "footwear"
        )
        val bottomText = maxMatchingScore("jeans", "denim", "trouser", "pant", "chino", "slacks", "shorts", "skirt")
        val beltTieText = maxMatchingScore("tie", "necktie", "belt")

        if (!f.legsVisible) {
            // Footwear must be strong, beat tops by 0.08 and at least match bottoms; for example,
            // footwear 0.70 against top 0.60 passes (0.70 ≥ 0.68).
            if (footwearText >= 0.62f &&
                footwearText >= topText + 0.08f &&
                footwearText >= bottomText
            ) {
                if (containsAnyIgnoreCase(text, "sneaker", "running shoe")) {
                    return Pick("FOOTWEAR", "Sneakers", "ALL_SEASON", "CASUAL", "Regular")
                }
                if (containsAnyIgnoreCase(text, "boot")) {
                    return Pick("FOOTWEAR", "Boots", "HEAVY_WINTER", "SMART_CASUAL", "Regular")
                }
                if (containsAnyIgnoreCase(text, "sandal", "flip-flop")) {
                    return Pick("FOOTWEAR", "Sandals", "LIGHT_SUMMER", "CASUAL", "Regular")
                }
                // Without a specific shoe word, a non-neutral colour or a sport word means
                // Sneakers, and anything else means Casual Shoes.
                return Pick(
                    "FOOTWEAR",
                    when {
                        !neutral -> "Sneakers"
                        containsAnyIgnoreCase(text, "sport", "athletic") -> "Sneakers"
                        else -> "Casual Shoes"
                    },
                    "ALL_SEASON",
                    "CASUAL",
                    "Regular"
                )
            }
            // With feet visible, a weaker footwear score (0.45) is enough, or a weak tops score
            // alone; the subcategory ladder is the same as above.
            if (f.feetVisible && (footwearText >= 0.45f || topText < 0.50f)) {
                if (containsAnyIgnoreCase(text, "sneaker", "running shoe")) {
                    return Pick("FOOTWEAR", "Sneakers", "ALL_SEASON", "CASUAL", "Regular")
                }
                if (containsAnyIgnoreCase(text, "boot")) {
                    return Pick("FOOTWEAR", "Boots", "HEAVY_WINTER", "SMART_CASUAL", "Regular")
                }
                if (containsAnyIgnoreCase(text, "sandal", "flip-flop")) {
                    return Pick("FOOTWEAR", "Sandals", "LIGHT_SUMMER", "CASUAL", "Regular")
                }
                return Pick(
                    "FOOTWEAR",
                    when {
                        !neutral -> "Sneakers"
                        containsAnyIgnoreCase(text, "sport", "athletic") -> "Sneakers"
                        else -> "Casual Shoes"
                    },
                    "ALL_SEASON",
                    "CASUAL",
                    "Regular"
                )
            }

            // A tie also needs a long or low-edge shape, a strong tie/belt group score and weak
            // top evidence.
            if ((containsAnyIgnoreCase(text, "tie", "necktie")) &&
                (f.aspectRatio >= 2.15f || f.edge < 0.28f) &&
                beltTieText >= 0.68f &&
                topText < 0.60f
            ) {
                return Pick("ACCESSORY", "Tie", "ALL_SEASON", "FORMAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "belt") &&
                (f.aspectRatio >= 2.20f || f.edge < 0.28f) &&
                beltTieText >= 0.65f
            ) {
                return Pick("ACCESSORY", "Belt", "ALL_SEASON", "CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "watch")) {
                return Pick("ACCESSORY", "Watch", "ALL_SEASON", "SMART_CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "sunglasses", "glasses", "eyewear")) {
                return Pick("ACCESSORY", "Sunglasses", "LIGHT_SUMMER", "CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "hat", "cap", "beanie")) {
                return Pick("ACCESSORY", "Cap", "ALL_SEASON", "CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "bag", "backpack", "handbag", "purse")) {
                return Pick("ACCESSORY", "Bag", "ALL_SEASON", "CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "dress", "gown", "jumpsuit")) {
                return Pick("FULL_BODY", "Dress", "ALL_SEASON", "SMART_CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "sari", "kurta", "kimono", "traditional")) {
                return Pick("ETHNIC", "Kurta / Ethnic", "ALL_SEASON", "FESTIVE", "Regular")
            }
            // Blazer, coat and hoodie words each need a strong outerwear score; otherwise the
            // checks continue further down.
            if (containsAnyIgnoreCase(text, "blazer", "suit jacket", "tuxedo") && outerText >= 0.68f) {
                return Pick("OUTERWEAR", "Blazer", "ALL_SEASON", "FORMAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "coat", "overcoat", "trench", "parka") && outerText >= 0.68f) {
                return Pick("OUTERWEAR", "Coat", "HEAVY_WINTER", "SMART_CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "hoodie") && outerText >= 0.68f) {
                return Pick("OUTERWEAR", "Hoodie", "HEAVY_WINTER", "CASUAL", "Relaxed")
            }
            // A generic jacket word needs outerwear at 0.76 and 0.12 above tops; otherwise it
            // falls through to bottoms and tops.
            if (containsAnyIgnoreCase(text, "jacket", "cardigan", "bomber", "windbreaker")) {
                if (outerText >= 0.76f && outerText > topText + 0.12f) {
                    return Pick("OUTERWEAR", "Jacket", "HEAVY_WINTER", "CASUAL", "Regular")
                }
            }
            // Bottom words need a tall enough region (1.24 for jeans, 1.2 for trousers), so a
            // squat crop with these words keeps going.
            if (f.aspectRatio >= 1.24f && containsAnyIgnoreCase(text, "jeans", "denim")) {
                return Pick("BOTTOM", "Denim Jeans", "ALL_SEASON", "COLLEGE_DAILY", "Regular")
            }
            if (f.aspectRatio >= 1.2f && containsAnyIgnoreCase(text, "trouser", "pant", "chino", "slacks")) {
                return Pick("BOTTOM", "Trousers", "ALL_SEASON", "SMART_CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "skirt")) {
                return Pick("BOTTOM", "Skirt", "LIGHT_SUMMER", "SMART_CASUAL", "Regular")
            }
            // Tops are checked from most specific to least, so polo and jersey are found before
            // the plain shirt and tee words.
            if (containsAnyIgnoreCase(text, "sweater", "knitwear", "pullover", "sweatshirt")) {
                return Pick("TOP", "Sweater", "HEAVY_WINTER", "SMART_CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "polo")) {
                return Pick("TOP", "Polo Shirt", "LIGHT_SUMMER", "SMART_CASUAL", "Regular")
            }
            if (containsAnyIgnoreCase(text, "jersey", "activewear", "sportswear")) {
                return Pick("TOP", "Athletic Tee", "LIGHT_SUMMER", "ATHLETIC", "Regular")
            }
            if (containsAnyIgnoreCase(text, "shirt", "collar", "dress shirt")) {
                return Pick("TOP", "Casual Shirt", "ALL_SEASON", "COLLEGE_DAILY", "Regular")
            }
            if (containsAnyIgnoreCase(text, "t-shirt", "tee", "top", "blouse")) {
                return Pick("TOP", "T-Shirt", "LIGHT_SUMMER", "CASUAL", "Regular")
            }
            // A long region with no feet and weak top evidence is taken as a generic lower-body
            // item even without keywords.
            if (longRegion && !f.feetVisible && topText < 0.55f) {
                return Pick("BOTTOM", "Trousers / Jeans", "ALL_SEASON", "COLLEGE_DAILY", "Regular")
            }
            if (containsAnyIgnoreCase(text, "outerwear", "clothing", "plaid", "tartan", "sleeve")) {
                return Pick("TOP", "Casual Shirt", "ALL_SEASON", "COLLEGE_DAILY", "Regular")
            }
            // Final fallback for the legs-not-visible branch, so this branch always returns a
            // Pick.
            return Pick("TOP", "Top / Shirt", "ALL_SEASON", "CASUAL", "Regular")
        }

        // With legs visible only bottoms are returned, and jeans words win first.
        if (containsAnyIgnoreCase(text, "jeans", "denim")) {
            return Pick("BOTTOM", "Denim Jeans", "ALL_SEASON", "COLLEGE_DAILY", "Regular")
        }
        // Shorts need either the shorts word on a squat region with no trouser words, or a
        // portrait region with no trouser or jeans words.
        if ((containsAnyIgnoreCase(text, "shorts") && f.aspectRatio < 1.3f &&
                !containsAnyIgnoreCase(text, "trouser", "pant", "chino", "slacks")) ||
            (portrait && !containsAnyIgnoreCase(text, "trouser", "pant", "chino", "jeans"))
        ) {
            return Pick("BOTTOM", "Shorts", "LIGHT_SUMMER", "CASUAL", "Regular")
        }
        // The default bottom here is SMART_CASUAL, unlike the COLLEGE_DAILY "Trousers / Jeans"
        // returned in the branch above.
        return Pick("BOTTOM", "Trousers / Jeans", "ALL_SEASON", "SMART_CASUAL", "Regular")
    }
}
