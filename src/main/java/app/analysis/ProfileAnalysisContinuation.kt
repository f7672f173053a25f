/*
 * Builds a style profile from up to three photos plus questionnaire answers. Each photo is loaded
 * and converted to ARGB_8888 if needed. Skin and hair Lab samples and face-shape votes are
 * gathered through a cascade: landmarks first, then the largest ML Kit face, then a grid scan of
 * the image centre. The samples pool across all photos, and each bitmap is recycled before the
 * next loads. Medians of the pooled samples drive fixed threshold tables for tone, undertone and
 * contrast. The undertone then selects the palette and season, which feed the styling notes, the
 * summary and the returned result.
 */
package app.analysis

import android.graphics.Bitmap
import app.color.ColorMatcher
import app.color.LabColor
import com.dallavia.app.data.remote.gemini.ProfileAnalysisResult
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException
import java.io.File
import kotlin.math.PI
import kotlin.math.atan2

/**
 * Profile-photo analyzer. From up to three photos it estimates, on-device:
 *  - skin-tone depth (5 levels, fair → deep) and undertone
 *    (cool / neutral / warm / olive) from the median Lab values of sampled skin,
 *  - skin-to-hair lightness contrast,
 *  - face shape, by majority vote over the landmark or ML Kit face detections,
 * then maps the undertone to a flattering / avoid palette and a seasonal tag,
 * and builds styling notes and a summary from the profile answers.
 */
internal suspend fun analyzeProfile(
    imagePaths: List<String>,
    analyzer: ClothingProcessor,
    styleGender: String,
    targetAesthetics: List<String>,
    bodyType: String?,
    ageGroup: String,
    fitPreference: String,
    dailyEnvironment: String,
    climateZone: String,
): ProfileAnalysisResult {
    // These lists are shared across all photos, so the medians computed later pool every sample
    // from every photo.
    val skinSamples = mutableListOf<LabColor>()
    val hairSamples = mutableListOf<LabColor>()
    val faceShapeVotes = mutableListOf<String>()

    // Paths beyond the third are ignored.
    val paths = imagePaths.take(3)

    for (path in paths) {
        // A photo whose bitmap fails to load (null) is skipped and adds nothing to any list.
        val bmp = analyzer.imageStorage.loadBitmap(File(path), 768) ?: continue
        // The channel shifts in the centre scan read a packed ARGB int. Only a bitmap in another
        // config is copied, immutably, and only such a copy is recycled separately in the finally
        // block.
        val workBmp = if (bmp.config == Bitmap.Config.ARGB_8888) bmp else bmp.copy(Bitmap.Config.ARGB_8888, false)
        try {
            val landmarks = analyzer.detectLandmarks(workBmp)
            // Its Boolean result is the flag that decides below whether the landmark and face
            // fallbacks still add samples.
            val sampled = analyzer.sampleColors(workBmp, skinSamples, hairSamples)
            
            if (landmarks != null) {
                val poly = analyzer.landmarkShape(landmarks, workBmp.width, workBmp.height)
                if (poly != null) {
                    faceShapeVotes.add(poly)
                }
                // The threshold counts the pooled skin list, not just this photo. Once earlier
                // photos have gathered 20 samples, a later photo whose sampling succeeded adds
                // none from landmarks.
                if (!sampled || skinSamples.size < 20) {
                    // Fill gaps in the skin samples from the landmark regions
                    analyzer.collectSkinSamples(workBmp, landmarks, skinSamples)
                }
            } else {
                // Fallback to ML Kit Face Detection
                val faces = runCatching {
                    // Rotation 0 is passed to ML Kit. Any failure in detection other than
                    // cancellation is turned into an empty list by getOrElse, which routes the
                    // photo to the centre scan.
                    val img = InputImage.fromBitmap(workBmp, 0)
                    analyzer.faceDetector.value.process(img).await()
                }.getOrElse { if (it is CancellationException) throw it; emptyList() }
                // The face with the largest bounding-box area wins. For example, a 200×250 box
                // (50000) beats a 300×100 box (30000).
                val bestFace = faces.maxByOrNull { f -> f.boundingBox.width() * f.boundingBox.height() }

                if (bestFace != null) {
                    // A face-shape vote is added even when earlier sampling succeeded; only colour
                    // sampling is skipped.
                    if (!sampled) {
                        analyzer.sampleFaceColors(workBmp, bestFace, skinSamples, hairSamples)
                    }
                    analyzer.faceShapeOf(bestFace)?.let { faceShapeVotes.add(it) }
                } else if (!sampled) {
                    // Final fallback: center region skin dynamic scan
                    val x0 = (workBmp.width * 0.25f).toInt()
                    // The scan covers the middle half horizontally and 10%–55% of the height.
                    val x1 = (workBmp.width * 0.75f).toInt()
                    val y0 = (workBmp.height * 0.10f).toInt()
                    val y1 = (workBmp.height * 0.55f).toInt()
                    // Each axis gets about 24 steps. For a width of 768, x0=192 and x1=576, so
                    // stepX=16 and there are 24 columns. maxOf(1, …) keeps the step positive on
                    // tiny images, because a step of 0 makes Kotlin's step throw.
                    val stepX = maxOf(1, (x1 - x0) / 24)
                    val stepY = maxOf(1, (y1 - y0) / 24)
                    for (y in y0 until y1 step stepY) {
                        for (x in x0 until x1 step stepX) {
                            val c = workBmp.getPixel(x, y)
                            // Only the red, green and blue bytes are extracted; alpha is ignored.
                            val r = (c shr 16) and 0xFF
                            val g = (c shr 8) and 0xFF
                            val b = c and 0xFF
                            if (analyzer.isSkinTone(r, g, b)) {
                                skinSamples.add(ColorMatcher.toLab(r, g, b))
                            }
                        }
                    }
                }
            }
        } finally {
            // The copy is recycled first, only when it is a distinct object. The original is
            // recycled even if sampling threw.
            if (workBmp != bmp && !workBmp.isRecycled) workBmp.recycle()
            if (!bmp.isRecycled) bmp.recycle()
        }
    }

    val pal = ColorMatcher.palette
    
    // Each Lab channel's median is taken independently, so the resulting triple need not match any
    // one sampled pixel. With no samples the defaults are 58 / 11 / 17.5.
    val skinL = if (skinSamples.isEmpty()) 58.0 else ColorMatcher.median(ArrayList(skinSamples.map { it.l }))
    val skinA = if (skinSamples.isEmpty()) 11.0 else ColorMatcher.median(ArrayList(skinSamples.map { it.a }))
    val skinB = if (skinSamples.isEmpty()) 17.5 else ColorMatcher.median(ArrayList(skinSamples.map { it.b }))

    // This angle is in degrees. With the defaults, atan2(8, 17.5) ≈ 24.6°. Clamping b to at least
    // 1 keeps the second argument positive, so the angle stays within -90..90.
    val hue = atan2(skinL - 50.0, skinB.coerceAtLeast(1.0)) * 180.0 / PI

    // 5-level skin tone
    val skinTone = when {
        // Either lightness or angle alone qualifies, and the first match wins. The defaults (L=58,
        // hue≈24.6) fail the first two rows and land on "Medium / Wheatish" because 58 ≥ 52.
        skinL >= 71 || hue >= 48 -> "Fair / Light"
        skinL >= 62 || hue >= 33 -> "Light-Medium"
        skinL >= 52 || hue >= 16 -> "Medium / Wheatish"
        skinL >= 40 || hue >= -12 -> "Medium-Deep"
        else -> "Deep / Rich"
    }

    // For the defaults, chroma = 17.5 − 11 = 6.5. Olive is tested first and fails since a=11 >
    // 8.5. Then b ≥ 17.5 with chroma ≥ 4.2 gives "Warm".
    val chroma = skinB - skinA
    
    // Determine specific undertone
    val undertone = when {
        (skinA <= 8.5 && skinB in 10.0..26.5 && chroma >= 4 && skinL in 40.0..74.0) -> "Olive"
        (skinB >= 17.5 && chroma >= 4.2) || chroma >= 7.0 -> "Warm"
        // This row is reached only when Olive and Warm fail. For example, a=12 and b=13 gives
        // chroma 1, so "Cool".
        chroma <= 1.2 || (skinA >= 10 && skinB < 14.5) -> "Cool"
        else -> "Neutral"
    }

    // Skin-to-hair lightness contrast
    var contrast = "Soft Contrast"
    // Hair lighter than skin gives a negative difference, which is clamped to 0 and reads as soft.
    // For example, skin L 58 and hair L 25 give 33, so "High Contrast".
    if (hairSamples.isNotEmpty()) {
        val hairMedianL = ColorMatcher.median(ArrayList(hairSamples.map { it.l }))
        var lDiff = skinL - hairMedianL
        if (lDiff < 0) lDiff = 0.0
        contrast = when {
            lDiff >= 28 -> "High Contrast"
            lDiff >= 14 -> "Medium Contrast"
            else -> "Soft Contrast"
        }
    } else {
        // Fallback estimation if hair sample failed
        contrast = when {
            // "Medium-High Contrast" arises only here. It contains "High", so the season checks
            // below treat it as high contrast.
            skinL >= 66 -> "Medium-High Contrast"
            skinL >= 48 -> "Medium Contrast"
            else -> "Soft Contrast"
        }
    }

    // Flattering / avoid palette per undertone
    val scored = when (undertone) {
        "Cool" -> Pair(
            listOf("Charcoal", "Navy", "Burgundy", "Crisp White", "Cobalt Blue", "Emerald", "Lavender", "Grey"),
            listOf("Mustard", "Warm Rust", "Orangey Tan")
        )
        "Warm" -> Pair(
            listOf("Olive", "Cream", "Navy", "Terracotta", "Mustard", "Espresso", "Forest Green", "Beige"),
            listOf("Icy Pastel Pink", "Cool Neon Blue", "Stark Optic White")
        )
        "Olive" -> Pair(
            listOf("Forest Green", "Charcoal", "Burgundy", "Off-White", "Navy", "Sage", "Espresso", "Teal"),
            listOf("Neon Yellow", "Pastel Peach", "Washed-Out Mint")
        )
        else -> Pair( // Neutral
            listOf("Navy", "Olive", "Off-White", "Charcoal", "Teal", "Maroon", "Sand", "Black"),
            listOf("Harsh Neon", "Muddy Ochre")
        )
    }

    // List order matters: the first two colours anchor a styling note and the first four appear in
    // the summary.
    val prefinal = scored.first
    val avoidFinal = scored.second
    // A null or blank body type becomes "Balanced Proportions", which matches no keyword below and
    // so gets the default cut notes.
    val finalBody = if (bodyType.isNullOrBlank()) "Balanced Proportions" else bodyType
    // Only the exact lowercase values "men" and "women" pick gendered notes; anything else gets
    // the unisex note.
    val sg = styleGender.lowercase()

    // Majority vote of the face shape across photos
    val faceShape = faceShapeVotes
        .filter { it.isNotBlank() }
        .groupingBy { it }
        .eachCount()
        .maxByOrNull { it.value }
        ?.key ?: "Oval"

    // Calculate seasonal color analysis tag
    val season = when (undertone) {
        "Warm" -> when {
            // Substring checks apply here. "Medium-Deep" and "Deep / Rich" both contain "Deep".
            // "Light-Medium" contains "Light", so it yields "True Spring" unless high contrast
            // wins first.
            skinTone.contains("Deep") || contrast.contains("High") -> "Deep Autumn"
            skinTone.contains("Fair") || skinTone.contains("Light") -> "True Spring"
            else -> "Warm Autumn"
        }
        "Cool" -> when {
            skinTone.contains("Deep") || contrast.contains("High") -> "Deep Winter"
            // Only "Fair / Light" gives "True Summer"; "Light-Medium" falls through to "Cool
            // Summer".
            skinTone.contains("Fair") -> "True Summer"
            else -> "Cool Summer"
        }
        "Olive" -> when {
            // The olive seasons depend on depth only, never on contrast.
            skinTone.contains("Deep") -> "Deep Olive Autumn"
            else -> "Muted Earth Olive"
        }
        else -> if (contrast.contains("High")) "True Neutral Contrast" else "Soft Neutral"
    }

    // Formulate actionable outfit notes (dynamic, profile-aware styling rules)
    val outfitNotesDedup = mutableListOf<String>()
    
    // 1. Core Cuts & Layers
    when {
        // The keywords are tested in order and the first match wins, so a body type containing
        // both "slim" and "athletic" gets only the slim notes.
        finalBody.lowercase().contains("slim") -> {
            outfitNotesDedup.add("Structured overshirts & lightweight jackets add clean upper-body shape")
            outfitNotesDedup.add("Straight or relaxed-tapered trousers keep leg line balanced")
        }
        finalBody.lowercase().contains("athletic") -> {
            outfitNotesDedup.add("Drop-shoulder or regular-fit tops give chest & shoulders room to breathe")
            outfitNotesDedup.add("Relaxed tapered chinos or straight denim balance an athletic frame")
        }
        finalBody.lowercase().contains("broad") -> {
            outfitNotesDedup.add("Darker tonal verticals with open-collar shirts elongate your torso cleanly")
            outfitNotesDedup.add("Mid-rise straight trousers with clean ankle break create crisp lines")
        }
        // "Relaxed" gets the same two notes as "broad".
        finalBody.lowercase().contains("relaxed") -> {
            outfitNotesDedup.add("Darker tonal verticals with open-collar shirts elongate your torso cleanly")
            outfitNotesDedup.add("Mid-rise straight trousers with clean ankle break create crisp lines")
        }
        else -> {
            outfitNotesDedup.add("Rule-of-thirds tuck or cropped jackets lengthen the leg line naturally")
            outfitNotesDedup.add("Mix one structured layer with relaxed trousers for effortless daily polish")
        }
    }

    // 2. Face Shape Styling
    when (faceShape) {
        "Round" -> outfitNotesDedup.add("Round face framing: V-necks, unbuttoned collars & vertical layers visually sharpen and elongate the jawline")
        "Square" -> outfitNotesDedup.add("Square jawline: softer crewnecks, open Cuban collars & textured knits balance strong angular lines")
        "Oblong" -> outfitNotesDedup.add("Oblong proportions: horizontal stripes, spread collars & crewnecks add balanced width")
        "Heart" -> outfitNotesDedup.add("Heart face balance: classic crewnecks, raglan tees & mid-weight jackets balance a wider brow line")
        else -> outfitNotesDedup.add("Oval symmetry works effortlessly across crewnecks, polos, spread collars & layered overshirts")
    }

    // 3. Fit & Comfort preference
    if (fitPreference.lowercase().contains("slim")) {
        // Fit is matched by substring with "slim" checked first. A preference containing neither
        // word adds no note.
        outfitNotesDedup.add("Prioritizing tailored slim silhouettes with clean shoulder seams")
    } else if (fitPreference.lowercase().contains("relaxed")) {
        outfitNotesDedup.add("Prioritizing relaxed boxy drapes paired with tapered or wide-leg trousers")
    }

    // 4. Target Demographic Cues
    if (sg == "men") {
        outfitNotesDedup.add("Roll sleeves twice below the elbow and keep tees hitting mid-fly for sharp proportion")
    } else if (sg == "women") {
        outfitNotesDedup.add("High-waisted wide-leg or straight bottoms paired with fitted/tucked tops frame your waist")
    } else {
        outfitNotesDedup.add("Balance relaxed bottoms with cleaner tops (or boxy tops with straight bottoms)")
    }

    // 5. Highlighting custom palette spotlight
    val colorShortlist = prefinal.take(2).joinToString("/")
    // For the defaults (Warm, Warm Autumn) this reads "Anchor outfits with Olive/Cream from your
    // Warm Autumn palette".
    outfitNotesDedup.add("Anchor outfits with $colorShortlist from your $season palette")

    // The notes are always ordered cuts, face, optional fit, demographic, then palette, so there
    // are four or five entries.
    val finalOutfitNotes = outfitNotesDedup.toList()

    // Summary sentence
    val topStyle = targetAesthetics.take(2).joinToString(" & ").ifBlank { "Smart Everyday" }
    
    // topStyle joins at most two aesthetics. An empty list joins to a blank string, which ifBlank
    // replaces with "Smart Everyday".
    val summary = "$season ($undertone undertone, $skinTone skin, $contrast) with a $faceShape face frame. " +
            "${prefinal.take(4).joinToString(", ")} make your complexion look clearest and sharpest. " +
            "Built for $ageGroup ${dailyEnvironment.lowercase()} ($fitPreference fit • $topStyle) in a $finalBody profile."

    // skinTone packs tone and contrast together, for example "Medium / Wheatish / Soft Contrast".
    return ProfileAnalysisResult(
        skinUndertone = undertone,
        skinDepthAndContrast = "$skinTone / $contrast",
        bodyShapeAndProportions = finalBody,
        faceShape = faceShape,
        seasonalPalette = season,
        bestColors = prefinal,
        colorsToAvoid = avoidFinal,
        flatteringSilhouettes = finalOutfitNotes,
        aiStyleSummary = summary
    )
}
