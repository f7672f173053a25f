/*
 * Checks that ProfileRepository.getOrCreateProfile writes a default UserProfileEntity when the
 * in-memory database holds none and returns that same stored row. It also checks that
 * updateProfile applies a copy lambda whose result the next read returns.
 */
package app.outfit2

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.analysis.ClothingProcessor
import app.imagecache.ImageStorage
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.local.db.UserProfileEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileRepositoryTest {
    @Test
    fun defaultProfileIsCreatedWhenNoneIsStored() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        val db = Room.inMemoryDatabaseBuilder(context, DallaViaDatabase::class.java).setDriver(AndroidSQLiteDriver()).build()
        val storage = ImageStorage(context)
        val repo = ProfileRepository(db.userProfileDao(), db.cooldownRuleDao(), storage, ClothingProcessor(context, storage))
        // Confirms the database starts empty, so the row read back afterwards can only have been
        // written by the repository.
        assertNull(db.userProfileDao().getProfile())

        val created = repo.getOrCreateProfile()
        assertEquals(UserProfileEntity(), created)
        assertEquals(created, db.userProfileDao().getProfile())

        // The lambda runs with the current profile as receiver, so copy changes only displayName
        // and keeps every other field.
        repo.updateProfile { copy(displayName = "Asha") }
        assertEquals("Asha", repo.getOrCreateProfile().displayName)
        db.close()
    }
}
