/*
 * On-device vision for the closet and the style profile. analyzeGarment runs ClothingScanCoroutine
 * over a stored garment photo and its cutout: extractFeatures reads colour, pattern, shape and bare
 * skin below the garment, and predictScores is the garment classifier, scoring the labels from the
 * garment's silhouette. analyzeProfile runs the profile analysis of ProfileAnalysisContinuation.kt
 * with the face and skin helpers below (MediaPipe landmarks, ML Kit face detection, skin sampling).
 */
package app.analysis

import android.content.Context
import android.graphics.Bitmap
import app.color.ColorMatcher
import app.color.LabColor
import app.imagecache.ImageStorage
import com.dallavia.app.data.remote.gemini.ClothingScanResult
import com.dallavia.app.data.remote.gemini.ProfileAnalysisResult
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class ClothingProcessor(
    private val context: Context,
    val imageStorage: ImageStorage,
) {
    /** The same store, under the name the garment scan uses. */
    val imageLoader: ImageStorage get() = imageStorage

    val faceDetector: Lazy<FaceDetector> = lazy { FaceDetection.getClient() }

    // The landmark model ships as an asset; without it no landmarks are found.
    private val faceLandmarker: FaceLandmarker? by lazy {
        runCatching { FaceLandmarker.createFromFile(context, "face_landmarker.task") }.getOrNull()
    }

    /** Classifies the garment in imagePath, reading the cutout at previewPath first. */
    suspend fun analyzeGarment(imagePath: String, previewPath: String, category: String?): ClothingScanResult =
        ClothingScanCoroutine(this, imagePath, previewPath, category).scan()

    suspend fun analyzeProfile(
        imagePaths: List<String>,
        styleGender: String,
        targetAesthetics: List<String>,
        bodyType: String?,
        ageGroup: String,
        fitPreference: String,
        dailyEnvironment: String,
        climateZone: String,
    ): ProfileAnalysisResult = app.analysis.analyzeProfile(
        imagePaths, this, styleGender, targetAesthetics, bodyType, ageGroup, fitPreference, dailyEnvironment, climateZone,
    )

    /** The first face's landmarks (MediaPipe face mesh, 0..1 coordinates), or null without a face. */
    fun detectLandmarks(bitmap: Bitmap): List<NormalizedLandmark>? {
        val landmarker = faceLandmarker ?: return null
        val result = runCatching { landmarker.detect(BitmapImageBuilder(bitmap).build()) }.getOrNull() ?: return null
        return result.faceLandmarks().firstOrNull()?.takeIf { it.size >= FACE_MESH_POINTS }
    }

    /**
     * Scans the whole photo for skin-toned pixels; above the topmost skin of each column it takes
     * the dark pixels as hair. Samples are added only when at least MIN_SKIN_SAMPLES skin pixels are
     * found, and the result says whether they were.
     */
    fun sampleColors(bitmap: Bitmap, skinSamples: MutableList<LabColor>, hairSamples: MutableList<LabColor>): Boolean {
        val steps = 48
        val stepX = max(1, bitmap.width / steps)
        val stepY = max(1, bitmap.height / steps)
        val skin = mutableListOf<LabColor>()
        val hair = mutableListOf<LabColor>()
        for (x in 0 until bitmap.width step stepX) {
            var firstSkinY = -1
            for (y in 0 until bitmap.height step stepY) {
                val c = bitmap.getPixel(x, y)
                val r = (c shr 16) and 0xFF
                val g = (c shr 8) and 0xFF
                val b = c and 0xFF
                if (isSkinTone(r, g, b)) {
                    if (firstSkinY < 0) firstSkinY = y
                    skin.add(ColorMatcher.toLab(r, g, b))
                }
            }
            // Up to six grid rows above the first skin pixel of the column.
            if (firstSkinY > 0) {
                var y = firstSkinY - stepY
                var taken = 0
                while (y >= 0 && taken < 6) {
                    val c = bitmap.getPixel(x, y)
                    val lab = ColorMatcher.toLab((c shr 16) and 0xFF, (c shr 8) and 0xFF, c and 0xFF)
                    if (lab.l < 45.0) hair.add(lab)
                    y -= stepY
                    taken++
                }
            }
        }
        if (skin.size < MIN_SKIN_SAMPLES) return false
        skinSamples.addAll(skin)
        hairSamples.addAll(hair)
        return true
    }

    /** Face shape from the face-mesh proportions (length, forehead and jaw against cheek width). */
    fun landmarkShape(landmarks: List<NormalizedLandmark>, width: Int, height: Int): String? {
        if (landmarks.size < FACE_MESH_POINTS) return null
        fun dist(i: Int, j: Int): Double = hypot(
            ((landmarks[i].x() - landmarks[j].x()) * width).toDouble(),
            ((landmarks[i].y() - landmarks[j].y()) * height).toDouble(),
        )
        val cheekWidth = dist(234, 454)
        if (cheekWidth <= 0.0) return null
        val faceLength = dist(10, 152)
        val foreheadWidth = dist(54, 284)
        val jawWidth = dist(172, 397)
        return GarmentUtils.classifyFaceShape(
            (faceLength / cheekWidth).toFloat(),
            (foreheadWidth / cheekWidth).toFloat(),
            (jawWidth / cheekWidth).toFloat(),
        )
    }

    /** Adds the skin-toned pixels of small patches on both cheeks and the forehead. */
    fun collectSkinSamples(bitmap: Bitmap, landmarks: List<NormalizedLandmark>, skinSamples: MutableList<LabColor>) {
        for (index in intArrayOf(50, 280, 151)) {
            if (index >= landmarks.size) continue
            val cx = (landmarks[index].x() * bitmap.width).toInt()
            val cy = (landmarks[index].y() * bitmap.height).toInt()
            samplePatch(bitmap, cx, cy, 3, skinSamples)
        }
    }

    /** Skin from the cheek band of the face box, hair from the band just above the box. */
    fun sampleFaceColors(bitmap: Bitmap, face: Face, skinSamples: MutableList<LabColor>, hairSamples: MutableList<LabColor>) {
        val box = face.boundingBox
        val cheekY = box.top + box.height() * 55 / 100
        samplePatch(bitmap, box.left + box.width() * 3 / 10, cheekY, 4, skinSamples)
        samplePatch(bitmap, box.left + box.width() * 7 / 10, cheekY, 4, skinSamples)
        val hairY = box.top - max(2, box.height() / 10)
        if (hairY < 0) return
        val step = max(1, box.width() / 12)
        for (x in box.left until box.right step step) {
            if (x < 0 || x >= bitmap.width) continue
            val c = bitmap.getPixel(x, hairY)
            val lab = ColorMatcher.toLab((c shr 16) and 0xFF, (c shr 8) and 0xFF, c and 0xFF)
            if (lab.l < 45.0) hairSamples.add(lab)
        }
    }

    /**
     * Face shape from a detection box alone: only its length-to-width ratio is known, so the
     * forehead and jaw ratios are taken as average (0.85).
     */
    fun faceShapeOf(face: Face): String? {
        val box = face.boundingBox
        if (box.width() <= 0) return null
        return GarmentUtils.classifyFaceShape(box.height().toFloat() / box.width(), 0.85f, 0.85f)
    }

    /** The RGB skin rule: red leads, with enough spread between the channels. */
    fun isSkinTone(r: Int, g: Int, b: Int): Boolean =
        r > 95 && g > 40 && b > 20 &&
            max(r, max(g, b)) - min(r, min(g, b)) > 15 &&
            abs(r - g) > 15 && r > g && r > b

    private fun samplePatch(bitmap: Bitmap, cx: Int, cy: Int, radius: Int, out: MutableList<LabColor>) {
        for (y in cy - radius..cy + radius) {
            for (x in cx - radius..cx + radius) {
                if (x < 0 || y < 0 || x >= bitmap.width || y >= bitmap.height) continue
                val c = bitmap.getPixel(x, y)
                val r = (c shr 16) and 0xFF
                val g = (c shr 8) and 0xFF
                val b = c and 0xFF
                if (isSkinTone(r, g, b)) out.add(ColorMatcher.toLab(r, g, b))
            }
        }
    }

    companion object {
        private const val FACE_MESH_POINTS = 468
        private const val MIN_SKIN_SAMPLES = 12

        /** The classifier's labels; predictScores returns one score per label in this order. */
        val labels: List<String> = listOf(
            "TShirt", "PoloShirt", "CasualShirt", "Sweater",
            "Jeans", "Trousers", "Shorts", "Skirt",
            "Jacket", "Hoodie",
            "Sneakers", "CasualShoes", "Sandals",
            "Watch", "Belt", "Sunglasses", "Cap", "Bag", "Tie",
            "KurtaEthnic", "Dress",
        )

        val categoryValues: Map<String, Int> = labels.withIndex().associate { it.value to it.index }

        fun getCategoryValue(category: String): Int = GarmentUtils.getCategoryValue(category)

        fun toDisplayName(category: String, label: String): String = GarmentUtils.toDisplayName(category, label)

        fun containsAnyIgnoreCase(label: String, vararg keywords: String): Boolean = GarmentUtils.containsAny(label, *keywords)

        fun maxMatchingScore(vararg keywords: String): Float = GarmentUtils.maxMatchingScore(*keywords)

        /**
         * Reads the garment in mask (a cutout, or the photo itself) and looks for bare skin in the
         * lower part of source (the photo, when it could be loaded).
         */
        fun extractFeatures(processor: ClothingProcessor, mask: Bitmap, source: Bitmap?): ClothingFeatures {
            val width = mask.width
            val height = mask.height
            val pixels = IntArray(width * height)
            mask.getPixels(pixels, 0, width, 0, 0, width, height)
            val fg = foregroundMask(pixels, width, height, mask.hasAlpha())
            val box = bounds(fg, width, height)
            val aspectRatio = (box[3] - box[1] + 1).toFloat() / (box[2] - box[0] + 1).toFloat()

            val colors = ArrayList<Int>()
            for (i in pixels.indices) if (fg[i]) colors.add(pixels[i])
            val main = medianColor(colors)
            val color = ColorMatcher.matchColor((main shr 16) and 0xFF, (main shr 8) and 0xFF, main and 0xFF)

            // Pixels far from the main colour: their share tells a pattern, their median a second colour.
            val far = colors.filter { colorDistance(it, main) > 60.0 }
            val varied = if (colors.isEmpty()) 0f else far.size.toFloat() / colors.size
            val tags = mutableListOf<String>()
            if (far.size >= 20 && varied >= 0.05f) {
                val second = medianColor(far)
                val match = ColorMatcher.matchColor((second shr 16) and 0xFF, (second shr 8) and 0xFF, second and 0xFF)
                if (match.name != color.name) tags.add(match.name)
            }

            // Strong luminance steps between neighbouring garment pixels.
            var edges = 0
            var pairs = 0
            for (y in 0 until height - 1) {
                for (x in 0 until width - 1) {
                    val i = y * width + x
                    if (!fg[i] || !fg[i + 1] || !fg[i + width]) continue
                    pairs++
                    val l = luma(pixels[i])
                    if (abs(l - luma(pixels[i + 1])) > 48 || abs(l - luma(pixels[i + width])) > 48) edges++
                }
            }
            val edge = if (pairs == 0) 0f else edges.toFloat() / pairs

            val pattern = if (varied >= 0.2f && edge >= 0.08f) "Checked" else "Solid"
            val hasPrint = varied >= 0.35f

            val skinSource = source ?: mask
            val legsVisible = skinShare(processor, skinSource, 0.60f, 0.90f) >= 0.05f
            val feetVisible = skinShare(processor, skinSource, 0.90f, 1.00f) >= 0.03f

            return ClothingFeatures(aspectRatio, pattern, hasPrint, color, tags, edge, legsVisible, feetVisible)
        }

        /**
         * The garment classifier: scores every label from the silhouette of the garment on its
         * plain background (height-to-width ratio, widths at shoulder, middle and hem, a gap
         * between legs) and returns the scores normalised to sum 1. Null when no garment stands
         * out from the background.
         */
        fun predictScores(processor: ClothingProcessor, input: Bitmap): FloatArray? {
            val width = input.width
            val height = input.height
            val pixels = IntArray(width * height)
            input.getPixels(pixels, 0, width, 0, 0, width, height)
            val fg = foregroundMask(pixels, width, height, false)
            val count = fg.count { it }
            if (count < width * height / 100) return null
            val box = bounds(fg, width, height)
            val boxW = box[2] - box[0] + 1
            val boxH = box[3] - box[1] + 1
            val aspect = boxH.toFloat() / boxW
            val fill = count.toFloat() / (boxW * boxH)

            fun rowWidth(fraction: Float): Float {
                val y = (box[1] + fraction * (boxH - 1)).toInt()
                var n = 0
                for (x in box[0]..box[2]) if (fg[y * width + x]) n++
                return n.toFloat() / boxW
            }
            val shoulder = rowWidth(0.2f)
            val middle = rowWidth(0.5f)
            val hem = rowWidth(0.9f)

            // Legs: in the lower rows the centre band is background while both sides are garment.
            var gapRows = 0
            var lowerRows = 0
            for (y in (box[1] + boxH * 65 / 100)..(box[1] + boxH * 95 / 100)) {
                lowerRows++
                fun filled(from: Float, to: Float): Boolean {
                    var n = 0
                    var total = 0
                    for (x in (box[0] + from * boxW).toInt()..(box[0] + to * boxW).toInt().coerceAtMost(box[2])) {
                        total++
                        if (fg[y * width + x]) n++
                    }
                    return total > 0 && n * 2 > total
                }
                if (!filled(0.45f, 0.55f) && filled(0.15f, 0.35f) && filled(0.65f, 0.85f)) gapRows++
            }
            val legGap = lowerRows > 0 && gapRows * 2 >= lowerRows

            val scores = FloatArray(labels.size) { 0.01f }
            fun add(label: String, value: Float) {
                scores[categoryValues.getValue(label)] += value
            }
            val sleeves = ((shoulder - middle) / 0.25f).coerceIn(0f, 1f)
            val flares = hem > shoulder * 1.25f
            when {
                legGap && aspect >= 1.3f -> { add("Jeans", 0.35f); add("Trousers", 0.30f) }
                legGap -> add("Shorts", 0.60f)
                aspect >= 2.6f -> add("Tie", 0.50f)
                aspect <= 0.3f -> add("Belt", 0.50f)
                flares && aspect >= 1.5f -> add("Dress", 0.60f)
                flares -> add("Skirt", 0.60f)
                aspect < 0.75f && fill > 0.4f && sleeves < 0.3f -> { add("Sneakers", 0.40f); add("CasualShoes", 0.25f) }
                aspect >= 1.6f -> { add("KurtaEthnic", 0.35f); add("Dress", 0.20f) }
                else -> {
                    val shirt = 0.5f + 0.5f * sleeves
                    add("TShirt", 0.55f * shirt)
                    add("CasualShirt", 0.20f * shirt)
                    add("PoloShirt", 0.10f * shirt)
                    add("Sweater", 0.10f * shirt)
                }
            }
            val sum = scores.sum()
            for (i in scores.indices) scores[i] /= sum
            return scores
        }

        // Garment pixels: opaque ones of a bitmap with transparency, otherwise those whose colour
        // lies away from the border's median colour.
        private fun foregroundMask(pixels: IntArray, width: Int, height: Int, hasAlpha: Boolean): BooleanArray {
            if (hasAlpha && pixels.any { (it ushr 24) < 128 }) {
                return BooleanArray(pixels.size) { (pixels[it] ushr 24) >= 128 }
            }
            val border = ArrayList<Int>()
            for (x in 0 until width) { border.add(pixels[x]); border.add(pixels[(height - 1) * width + x]) }
            for (y in 0 until height) { border.add(pixels[y * width]); border.add(pixels[y * width + width - 1]) }
            val background = medianColor(border)
            val mask = BooleanArray(pixels.size) { colorDistance(pixels[it], background) > 40.0 }
            return if (mask.any { it }) mask else BooleanArray(pixels.size) { true }
        }

        // left, top, right, bottom of the true cells; the whole image when there are none.
        private fun bounds(mask: BooleanArray, width: Int, height: Int): IntArray {
            var left = width
            var top = height
            var right = -1
            var bottom = -1
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (!mask[y * width + x]) continue
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
            return if (right < left) intArrayOf(0, 0, width - 1, height - 1) else intArrayOf(left, top, right, bottom)
        }

        private fun medianColor(colors: List<Int>): Int {
            if (colors.isEmpty()) return 0xFF000000.toInt()
            fun channel(shift: Int) = colors.map { (it shr shift) and 0xFF }.sorted()[colors.size / 2]
            return (0xFF shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
        }

        private fun colorDistance(c1: Int, c2: Int): Double {
            val dr = ((c1 shr 16) and 0xFF) - ((c2 shr 16) and 0xFF)
            val dg = ((c1 shr 8) and 0xFF) - ((c2 shr 8) and 0xFF)
            val db = (c1 and 0xFF) - (c2 and 0xFF)
            return sqrt((dr * dr + dg * dg + db * db).toDouble())
        }

        private fun luma(c: Int): Int = (((c shr 16) and 0xFF) * 299 + ((c shr 8) and 0xFF) * 587 + (c and 0xFF) * 114) / 1000

        // Share of skin-toned pixels in the rows between the two height fractions.
        private fun skinShare(processor: ClothingProcessor, bitmap: Bitmap, from: Float, to: Float): Float {
            val y0 = (bitmap.height * from).toInt()
            val y1 = min(bitmap.height, (bitmap.height * to).toInt())
            val step = max(1, bitmap.width / 64)
            var skin = 0
            var total = 0
            for (y in y0 until y1 step step) {
                for (x in 0 until bitmap.width step step) {
                    val c = bitmap.getPixel(x, y)
                    if ((c ushr 24) < 128) continue
                    total++
                    if (processor.isSkinTone((c shr 16) and 0xFF, (c shr 8) and 0xFF, c and 0xFF)) skin++
                }
            }
            return if (total == 0) 0f else skin.toFloat() / total
        }
    }
}
