/*
 * Robolectric tests of ImageStorage. They cover EXIF-aware loading, whether save errors reach the
 * caller, and what clearAll deletes versus keeps.
 */
package app.imagecache

import android.content.Context
import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class ImageStorageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val storage = ImageStorage(context)

    @Test
    fun loadBitmapTurnsAnExifRotatedPhotoUpright() = runBlocking {
        // A blank 200×100 JPEG, given a rotate-90 EXIF tag below.
        val file = File(context.cacheDir, "sideways.jpg")
        file.outputStream().use {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        ExifInterface(file.absolutePath).apply {
            // A 90° orientation means the stored width and height are swapped when the image is
            // displayed upright.
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }

        // The bitmap is expected back as 100×200, its upright shape after the 90° EXIF rotation.
        val bitmap = storage.loadBitmap(file, 900)!!

        assertEquals(100, bitmap.width)
        assertEquals(200, bitmap.height)
    }

    @Test
    fun saveJpegFailureReachesTheCaller() = runBlocking {
        // A plain file named "blocker" means "blocker/out.jpg" cannot be created.
        val notADirectory = File(context.cacheDir, "blocker").apply { writeText("x") }
        try {
            // The FileNotFoundException must come out of saveJpeg; the catch block accepts only
            // that type.
            storage.saveJpeg(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), File(notADirectory, "out.jpg"), 80)
            fail("saving under a plain file must fail")
        } catch (expected: FileNotFoundException) {
        }
    }

    @Test
    fun clearAllEmptiesCachesButKeepsSavedClothes() {
        // Written in storage.directory(), which clearAll must leave alone.
        val garment = File(storage.directory(), "item_cutout.webp").apply { writeText("garment") }
        val tryOn = File(storage.getTryOnDir().value, "tryon_1.jpg").apply { writeText("try-on") }
        val capture = File(storage.captureDir.value, "cam_1.jpg").apply { writeText("capture") }
        // Only the try-on (6 bytes) and capture (7 bytes) files count here, for 13 bytes in total.
        // The garment is outside both measured trees.
        val cacheBefore = ImageStorage.directorySize(context.cacheDir) + ImageStorage.directorySize(storage.thumbnailDir)

        storage.clearAll()

        assertTrue(garment.exists())
        assertFalse(tryOn.exists())
        assertFalse(capture.exists())
        // The capture directory still exists after clearing, so later captures can be written
        // without recreating it.
        assertTrue(storage.captureDir.value.isDirectory)
        assertEquals(13L, cacheBefore)
        assertEquals(0L, ImageStorage.directorySize(context.cacheDir) + ImageStorage.directorySize(storage.thumbnailDir))
    }
}
