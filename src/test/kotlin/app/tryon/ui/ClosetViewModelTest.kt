package app.tryon.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.analysis.ClothingProcessor
import app.analysis.CutoutPipeline
import app.imagecache.ImageStorage
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import com.dallavia.app.data.local.db.DallaViaDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClosetViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: DallaViaDatabase
    private lateinit var vm: ClosetViewModel

    /** Runs the main looper until [done] holds (view model work resumes there after Room's threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver())
            .allowMainThreadQueries().build()
        val storage = ImageStorage(context)
        val intake = WardrobeIntakeProcessor(db.clothingItemDao(), CutoutPipeline(storage) { CutoutPipeline.createSegmenter() }, storage, ClothingProcessor(context, storage))
        val profiles = ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, ClothingProcessor(context, storage))
        vm = ClosetViewModel(intake, profiles, null)
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun capturedPhotoIsCutOutClassifiedAndStored() {
        // J5: a red shirt on white, as the camera hands it back.
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val red = Paint().apply { color = Color.rgb(200, 30, 30) }
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawRect(130f, 110f, 270f, 350f, red)
            drawRect(80f, 110f, 320f, 180f, red)
        }
        val file = File(context.cacheDir, "capture.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

        vm.onPhotoCaptured(Uri.fromFile(file))

        waitUntil { runBlocking { db.clothingItemDao().getAll() }.isNotEmpty() }
        val stored = runBlocking { db.clothingItemDao().getAll() }.single()
        assertEquals("TOP", stored.category)
        assertEquals("Red", stored.primaryColor)
        assertTrue(File(stored.originalImagePath).exists())
        assertTrue(File(stored.cutoutImagePath).exists())
    }
}
