/*
 * Turns picked photos into stored wardrobe records and later edits those records. scanPhotos takes
 * the photos one at a time: it asks the cutout pipeline for image files, asks the garment analyzer
 * for tags, cleans the tags into allowed values, and upserts each record through the DAO while
 * publishing progress on a shared state flow. retagItem, processImages and keepOriginalImage each
 * build a changed copy of an existing record and write it back with update. They return that copy
 * so callers hold exactly what was saved.
 */
package app.outfit2

import android.net.Uri
import app.analysis.ClothingProcessor
import app.analysis.CutoutPipeline
import app.catalog.CatalogOptions
import app.imagecache.ImageStorage
import com.dallavia.app.data.local.db.ClothingItemDao
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.remote.gemini.ClothingScanResult
import com.dallavia.app.domain.model.WardrobeIntakeProgress
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WardrobeIntakeProcessor(
    val clothingItemDao: ClothingItemDao,
    private val segmentationHelper: CutoutPipeline,
    val imageStorage: ImageStorage,
    private val visionAnalyzer: ClothingProcessor
) {
    /**
     * Only scanPhotos writes this state; observers read it through progress, which exposes it
     * read-only.
     */
    private val _progress = MutableStateFlow(WardrobeIntakeProgress())
    val progress: StateFlow<WardrobeIntakeProgress> = _progress.asStateFlow()
    /**
     * Trims, upper-cases and turns every space into an underscore before checking the allowed
     * list, so " all season " becomes "ALL_SEASON", kept only if listed; anything else yields
     * default.
     */
    fun normalizeEnum(value: String, default: String, options: List<String>): String {
        val normalized = value.trim().uppercase().replace(' ', '_')
        return if (normalized in options) normalized else default
    }
    /**
     * Accepts only a hash plus exactly six hex digits, so "#a1b2c3" becomes "#A1B2C3"; three-digit
     * forms, a missing hash or extra text all fall back to "#222222".
     */
    private fun normalizeHexColor(color: String): String {
        val trimmed = color.trim()
        return if (trimmed.matches(Regex("^#[0-9A-Fa-f]{6}$"))) trimmed.uppercase() else "#222222"
    }

    /**
     * An empty list returns before progress is touched, so no run is announced.
     */
    suspend fun scanPhotos(uris: List<Uri>, category: String) {
        if (uris.isEmpty()) return
        // Photos past the twentieth are dropped without a failure entry; 25 picks give a total of
        // 20.
        val selected = uris.take(20)
        val total = selected.size
        val failures = mutableListOf<String>()
        val ids = mutableListOf<String>()
        
        // A fresh progress object clears the failures and ids left from any earlier run.
        _progress.value = WardrobeIntakeProgress(isRunning = true, totalCount = total, completedCount = 0, currentLabel = "Starting closet scan...")
        
        try {
            selected.forEachIndexed { index, uri ->
                val itemId = UUID.randomUUID().toString()
                
                // 1. Segmentation (Cutout)
                _progress.value = WardrobeIntakeProgress(
                    isRunning = true,
                    completedCount = index,
                    totalCount = total,
                    currentLabel = "Item ${index + 1}/$total: Removing background...",
                    errors = failures.toList()
                )
                
                // A null result means no usable image, so the photo is logged as a failure and
                // skipped without a database row.
                val cutoutResult = segmentationHelper.createCutout(uri, itemId)
                
                if (cutoutResult == null) {
                    failures += "Photo ${index + 1}: Could not read image."
                    // Returning from the lambda acts as a continue to the next photo.
                    return@forEachIndexed
                }
                
                // 2. Gemini AI Tagging
                _progress.value = _progress.value.copy(currentLabel = "Item ${index + 1}/$total: Smart-tagging garment...")
                
                // Analyzer exceptions are caught here so the item is still saved with default
                // fields; exceptions from createCutout or upsert are not caught and end the loop,
                // though the finally block still publishes.
                var scanResult: ClothingScanResult? = null
                try {
                    scanResult = visionAnalyzer.analyzeGarment(cutoutResult.originalPath, cutoutResult.cutoutPath, category)
                } catch (e: Exception) {
                    // Proceed with defaults if AI scan fails
                    failures += "Item ${index + 1} smart-tag fallback (${e.message ?: "error"}); saved with defaults."
                }

                // Blank text fields fall back to fixed labels, enum-like fields go through
                // normalizeEnum, and the two lists are taken as returned.
                val item = if (scanResult != null) {
                    ClothingItemEntity(
                        id = itemId,
                        originalImagePath = cutoutResult.originalPath,
                        cutoutImagePath = cutoutResult.cutoutPath,
                        name = scanResult.name.takeIf { it.isNotBlank() } ?: "Wardrobe Piece",
                        category = normalizeEnum(scanResult.category, "TOP", CatalogOptions.categories),
                        subCategory = scanResult.subCategory.takeIf { it.isNotBlank() } ?: "Apparel",
                        primaryColor = scanResult.primaryColor.takeIf { it.isNotBlank() } ?: "Neutral",
                        secondaryColors = scanResult.secondaryColors,
                        colorHex = normalizeHexColor(scanResult.colorHex),
                        pattern = scanResult.pattern.takeIf { it.isNotBlank() } ?: "Solid",
                        fabricWeight = normalizeEnum(scanResult.fabricWeight, "ALL_SEASON", CatalogOptions.seasons),
                        formality = normalizeEnum(scanResult.formality, "CASUAL", CatalogOptions.occasionCodes),
                        fit = scanResult.fit.takeIf { it.isNotBlank() } ?: "Regular",
                        styleTags = scanResult.styleTags,
                        availabilityStatus = "CLEAN"
                    )
                } else {
                    // The placeholder name and the "Needs Review" tag mark this record for manual
                    // editing.
                    ClothingItemEntity(
                        id = itemId,
                        originalImagePath = cutoutResult.originalPath,
                        cutoutImagePath = cutoutResult.cutoutPath,
                        name = "New Garment (Tap to Edit)",
                        category = "TOP",
                        subCategory = "Casual",
                        primaryColor = "Unknown",
                        secondaryColors = emptyList(),
                        colorHex = "#6B7280",
                        pattern = "Solid",
                        fabricWeight = "ALL_SEASON",
                        formality = "CASUAL",
                        fit = "Regular",
                        styleTags = listOf("Needs Review"),
                        availabilityStatus = "CLEAN"
                    )
                }
                
                // Each item is written as soon as it is built, so earlier items stay saved if a
                // later photo throws.
                clothingItemDao.upsert(item)
                ids += item.id
            }
        } finally {
            // Runs on success or exception and always reports completedCount equal to totalCount, even when
            // photos failed or the loop stopped early; callers must read errors and recentItemIds for the
            // real outcome.
            _progress.value = WardrobeIntakeProgress(isRunning = false, completedCount = total, totalCount = total, currentLabel = "", errors = failures.toList(), recentItemIds = ids.toList())
        }
    }

    /**
     * Throws IllegalStateException when neither file exists and otherwise prefers the cutout as
     * the working image; analyzer exceptions propagate and nothing is written.
     */
    suspend fun retagItem(item: ClothingItemEntity): ClothingItemEntity {
        val workingImage = listOf(item.cutoutImagePath, item.originalImagePath).firstOrNull { File(it).exists() }
            ?: throw IllegalStateException("Garment image not found on device.")
        // If only the cutout file survives, it is sent as both images.
        val originalImage = item.originalImagePath.takeIf { File(it).exists() } ?: workingImage
        
        // A null category leaves the category choice to the analyzer rather than a caller hint.
        val result = visionAnalyzer.analyzeGarment(originalImage, workingImage, null)
        
        // Blank or unlisted values keep the item's previous ones, but secondaryColors and
        // styleTags are replaced outright and colorHex falls back to "#222222" rather than the old
        // hex.
        val fixedItem = item.copy(
            name = result.name.takeIf { it.isNotBlank() } ?: item.name,
            category = normalizeEnum(result.category, item.category, CatalogOptions.categories),
            subCategory = result.subCategory.takeIf { it.isNotBlank() } ?: item.subCategory,
            primaryColor = result.primaryColor.takeIf { it.isNotBlank() } ?: item.primaryColor,
            secondaryColors = result.secondaryColors,
            colorHex = normalizeHexColor(result.colorHex),
            pattern = result.pattern.takeIf { it.isNotBlank() } ?: item.pattern,
            fabricWeight = normalizeEnum(result.fabricWeight, item.fabricWeight, CatalogOptions.seasons),
            formality = normalizeEnum(result.formality, item.formality, CatalogOptions.occasionCodes),
            fit = result.fit.takeIf { it.isNotBlank() } ?: item.fit,
            styleTags = result.styleTags
        )
        
        clothingItemDao.update(fixedItem)
        return fixedItem
    }

    // Rotates both stored images by 90 degrees and saves them under new file names
    suspend fun processImages(item: ClothingItemEntity): ClothingItemEntity {
        var newCutout = item.cutoutImagePath
        var newOriginal = item.originalImagePath
        // One timestamp names both outputs, so the new files pair up and never share a name with
        // the files being replaced.
        val timestamp = System.currentTimeMillis()
        
        // 1. Process Cutout
        val oldCutoutFile = File(item.cutoutImagePath)
        // A missing file or a failed decode leaves that path unchanged.
        if (oldCutoutFile.exists()) {
            val bitmap = imageStorage.load(oldCutoutFile, 640)
            if (bitmap != null) {
                val rotated = imageStorage.rotate(bitmap, 90f)
                val out = File(imageStorage.cacheDir(), "${item.id}_cutout_$timestamp.webp")
                newCutout = imageStorage.saveWebp(rotated, out, 80, 640)
                // The identity check covers rotate returning the same bitmap, and both recycles
                // run only after the save has returned.
                if (rotated !== bitmap && !rotated.isRecycled) rotated.recycle()
                if (!bitmap.isRecycled) bitmap.recycle()
                // Delete the old cutout unless it is the original image
                if (oldCutoutFile.absolutePath != item.originalImagePath) {
                    imageStorage.delete(oldCutoutFile.absolutePath)
                }
            }
        }
        
        // 2. Process Original
        val oldOriginalFile = File(item.originalImagePath)
        // When the cutout shared this path, step 1 already wrote a separate rotated webp, so
        // deleting the shared file here leaves both new paths pointing at distinct files.
        if (oldOriginalFile.exists()) {
            val bitmap = imageStorage.load(oldOriginalFile, 900)
            if (bitmap != null) {
                val rotated = imageStorage.rotate(bitmap, 90f)
                val out = File(imageStorage.cacheDir(), "${item.id}_orig_$timestamp.jpg")
                newOriginal = imageStorage.saveJpeg(rotated, out, 76)
                if (rotated !== bitmap && !rotated.isRecycled) rotated.recycle()
                if (!bitmap.isRecycled) bitmap.recycle()
                imageStorage.delete(oldOriginalFile.absolutePath)
            }
        }
        
        val updatedItem = item.copy(
            originalImagePath = newOriginal,
            cutoutImagePath = newCutout
        )
        // Only paths whose step succeeded differ from the input item.
        clothingItemDao.update(updatedItem)
        return updatedItem
    }

    /**
     * An empty list skips the DAO call entirely.
     */
    suspend fun updateAvailability(ids: List<String>, availability: String) {
        if (ids.isNotEmpty()) {
            clothingItemDao.updateAvailabilityForIds(ids, availability)
        }
    }

    /**
     * Points the cutout at the original file so both fields share one path; no file is copied or
     * deleted, which is why processImages checks for this case before deleting.
     */
    suspend fun keepOriginalImage(item: ClothingItemEntity): ClothingItemEntity {
        val updatedItem = item.copy(cutoutImagePath = item.originalImagePath)
        clothingItemDao.update(updatedItem)
        return updatedItem
    }
}
