/*
 * These Robolectric tests paint synthetic photos into PNG files in the cache dir, so every input
 * is a known pixel layout. The photos go through CutoutPipeline and then ClothingProcessor. The
 * tests check three things: whether segmentation found a subject, the size of the fallback crop,
 * and the garment and profile labels derived from the images.
 */
package app.analysis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.imagecache.ImageStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GarmentIntakeAnalysisTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val storage = ImageStorage(context)
    /**
     * The segmenter is supplied through a factory lambda, so the pipeline builds it through
     * CutoutPipeline.createSegmenter.
     */
    private val pipeline = CutoutPipeline(storage) { CutoutPipeline.createSegmenter() }

    /**
     * Saving as PNG at quality 100 is lossless, so the analysers see exactly the drawn colours,
     * with no JPEG fringes around shape edges.
     */
    private fun photo(name: String, width: Int, height: Int, draw: Canvas.() -> Unit): Uri {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).draw()
        val file = File(context.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun redShirtOnWhiteIsCutOutAndClassifiedAsRedTop() = runBlocking {
        val red = Paint().apply { color = Color.rgb(200, 30, 30) }
        val uri = photo("shirt.png", 400, 400) {
            drawColor(Color.WHITE)
            // The body is 140×240 px. The sleeve band below is 240×70 px and shares the body's top
            // edge, so together they form a T on the white ground.
            drawRect(130f, 110f, 270f, 350f, red) // body
            drawRect(80f, 110f, 320f, 180f, red) // sleeves
        }

        val cutout = pipeline.createCutout(uri, "item1")

        assertNotNull(cutout)
        // A red shape on a plain white ground is expected to be found by segmentation rather than
        // falling back to a crop.
        assertTrue(cutout!!.usedSegmentation)
        assertTrue(File(cutout.cutoutPath).exists())
        assertTrue(File(cutout.originalPath).exists())
        // The classifier reads both the original photo and the cutout paths that the pipeline has
        // just written to disk.
        val scan = ClothingProcessor(context, storage).analyzeGarment(cutout.originalPath, cutout.cutoutPath, null)
        assertEquals("TOP", scan.category)
        assertEquals("T-Shirt", scan.subCategory)
        assertEquals("Red", scan.primaryColor)
    }

    @Test
    fun photoWithoutClearSubjectTakesCentreCrop() = runBlocking {
        // A single uniform fill has no subject to separate, which forces the crop fallback.
        val uri = photo("plain.png", 400, 300) { drawColor(Color.rgb(120, 140, 160)) }

        val cutout = pipeline.createCutout(uri, "item2")!!

        assertFalse(cutout.usedSegmentation)
        // 5% is cut from each side: 400x300 becomes 360x270.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // inJustDecodeBounds fills in only the width and height, so the crop size is checked
        // without decoding any pixels.
        BitmapFactory.decodeFile(cutout.cutoutPath, options)
        assertEquals(360, options.outWidth)
        assertEquals(270, options.outHeight)
    }

    @Test
    fun profileAnalysisOfThreePhotosGivesPalette() = runBlocking {
        val skin = Paint().apply { color = Color.rgb(224, 172, 140) }
        val hair = Paint().apply { color = Color.rgb(40, 30, 25) }
        // Three identical photos are used, so any per-photo voting or averaging should agree on
        // the same palette. The paths come from file Uris.
        val paths = (1..3).map { n ->
            val uri = photo("profile$n.png", 300, 400) {
                drawColor(Color.rgb(200, 220, 240))
                drawRect(95f, 60f, 205f, 130f, hair)
                // The skin block is drawn over the hair block. The hair shows as a band above it
                // (y 60–80) and as 5 px strips on each side.
                drawRect(100f, 80f, 200f, 220f, skin)
            }
            uri.path!!
        }

        val result = ClothingProcessor(context, storage).analyzeProfile(
            paths, "women", listOf("Minimal"), null, "25-34", "Slim", "Office", "Temperate",
        )

        // Light warm skin under dark hair.
        assertEquals("Warm", result.skinUndertone)
        // These expected strings pin the exact labels that analyzeProfile returns for this
        // skin-on-dark-hair input.
        assertEquals("Fair / Light / High Contrast", result.skinDepthAndContrast)
        assertEquals("Deep Autumn", result.seasonalPalette)
        assertEquals(listOf("Olive", "Cream", "Navy", "Terracotta", "Mustard", "Espresso", "Forest Green", "Beige"), result.bestColors)
        assertEquals(listOf("Icy Pastel Pink", "Cool Neon Blue", "Stark Optic White"), result.colorsToAvoid)
        // No face is detected here, so no shape is voted.
        assertEquals("Oval", result.faceShape)
    }
}
