package com.dallavia.app.worker

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.ui.outfit.ReminderScheduler
import com.dallavia.app.DallaViaApp
import com.dallavia.app.data.local.db.ClothingItemEntity
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.OpenMeteoStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = DallaViaApp::class)
class DailyOutfitWorkerTest {
    private val app: DallaViaApp = ApplicationProvider.getApplicationContext()
    private val weather = OpenMeteoStandIn()

    @After
    fun clear() {
        System.clearProperty("dallavia.openmeteo.baseUrl")
    }

    private fun item(id: String, category: String) = ClothingItemEntity(
        id = id, originalImagePath = "", cutoutImagePath = "", name = id, category = category, subCategory = "",
        primaryColor = "Black", secondaryColors = emptyList(), colorHex = "#171717", pattern = "SOLID",
        fabricWeight = "ALL_SEASON", formality = "CASUAL", fit = "Regular", styleTags = emptyList(),
    )

    @Test
    fun morningRunPostsTodaysFitAndSchedulesTheNextMorning() {
        System.setProperty("dallavia.openmeteo.baseUrl", weather.start())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val container = app.container
        runBlocking {
            container.profileRepository.updateProfile {
                copy(preferGpsForWeather = false, manualCityName = "Pune", manualLat = 18.52, manualLon = 73.86, notificationHour = 6, notificationMinute = 45)
            }
            container.database.clothingItemDao().upsertAll(listOf(item("White Tee", "TOP"), item("Blue Jeans", "BOTTOM"), item("Sneakers", "FOOTWEAR")))
        }
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
        )
        val result = runBlocking { DailyOutfitWorker(app, params).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        val title = notification.extras.getString("android.title").orEmpty()
        assertTrue(title, title.startsWith("Today's Fit Ready — "))
        val outfitId = shadowOf(notification.contentIntent).savedIntent.getStringExtra("outfit_id")
        assertTrue(runBlocking { container.database.outfitDao().getAll() }.any { it.id == outfitId })
        val next = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ReminderScheduler.WORK_NAME).get()
        assertEquals(1, next.size)
    }
}
