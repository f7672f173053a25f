/*
 * Checks that ProfileViewModel.importUris stops at three body photos: four PNG URIs go in, and the
 * stored profile ends up with three paths whose files exist. The view model's work runs off the
 * test thread, so awaitProfile pumps the main looper and rereads the profile until the condition
 * holds.
 */
package app.ui.settings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.analysis.ClothingProcessor
import app.imagecache.ImageStorage
import app.outfit2.ProfileRepository
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.UserProfileEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
    private val storage = ImageStorage(context)
    private val repo = ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, ClothingProcessor(context, storage))

    @After
    fun close() = db.close()

    /** Runs the main looper until [done] holds (view-model work hops between Main and IO). */
    private fun awaitProfile(done: (UserProfileEntity) -> Boolean): UserProfileEntity {
        // Up to 200 rounds of 20 ms, about four seconds. On timeout it returns the latest profile
        // and leaves the failure to the caller's assertions.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val profile = runBlocking { repo.getOrCreateProfile() }
            if (done(profile)) return profile
            Thread.sleep(20)
        }
        return runBlocking { repo.getOrCreateProfile() }
    }

    @Test
    fun importedBodyPhotosStopAtThree() {
        val vm = ProfileViewModel(repo, null)
        val uris = (1..4).map { n ->
            val file = File(context.cacheDir, "body$n.png")
            // Four 40x80 PNGs in the cache directory, one more than the limit.
            file.outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        }
        vm.importUris(uris)
        val added = awaitProfile { it.fullBodyImagePaths.size == 3 }.fullBodyImagePaths
        assertEquals(3, added.size)
        // Every stored path must name a file that exists on disk.
        assertTrue(added.all { File(it).exists() })
    }
}
