/*
 * Checks TrimStaleCacheTask.trim against real files in the three directories that ImageStorage
 * exposes, each file aged by backdating its modification time from one fixed instant. The expected
 * outcome sets out the policy. Thumbnails are removed somewhere between 60 and 180 minutes old.
 * The try-on directory keeps its eight most recently modified files. Profile files are removed at
 * 20 minutes old unless their absolute path is in the pinned set, and a 5-minute-old one stays.
 */
package app.imagecache

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TrimStaleCacheTaskTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val storage = ImageStorage(context)
    /**
     * Captured once so every file's age is measured from the same instant, whatever time passes
     * while the files are written.
     */
    private val now = System.currentTimeMillis()

    /**
     * Writes the name as content and backdates lastModified by ageMinutes; for example 180 gives
     * now minus 10,800,000 ms.
     */
    private fun file(dir: File, name: String, ageMinutes: Long): File =
        File(dir, name).apply {
            writeText(name)
            setLastModified(now - ageMinutes * 60_000L)
        }

    @Test
    fun removesFilesPastTheirAgeAndKeepsEightNewestTryOns() = runBlocking {
        val oldCapture = file(storage.getThumbnailDir().value, "old.jpg", 180)
        val recentCapture = file(storage.getThumbnailDir().value, "recent.jpg", 60)
        // tryon_0 is 0 minutes old and tryon_9 is nine minutes old, so the eight newest are
        // tryon_0 to tryon_7, which take(8) yields in the same order as filter.
        val tryOns = (0 until 10).map { file(storage.getTryOnDir().value, "tryon_$it.jpg", it.toLong()) }
        val pinnedProfile = file(storage.getProfileDir().value, "pinned.jpg", 20)
        val looseProfile = file(storage.getProfileDir().value, "loose.jpg", 20)
        val freshProfile = file(storage.getProfileDir().value, "fresh.jpg", 5)

        TrimStaleCacheTask(storage, hashSetOf(pinnedProfile.absolutePath)).trim()

        assertFalse(oldCapture.exists())
        assertTrue(recentCapture.exists())
        assertEquals(tryOns.take(8), tryOns.filter { it.exists() })
        assertTrue(pinnedProfile.exists())
        assertFalse(looseProfile.exists())
        assertTrue(freshProfile.exists())
    }
}
