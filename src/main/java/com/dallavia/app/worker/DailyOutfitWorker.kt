/*
 * Morning job: when the profile enables it, fetches fresh weather, picks an occasion, generates
 * one outfit through the app container, posts a notification naming up to three of its items, and
 * then queues the next morning run.
 */
package com.dallavia.app.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dallavia.app.DallaViaApp
import app.ui.outfit.NotificationHelper
import app.ui.outfit.ReminderScheduler
import kotlin.math.roundToInt

/** Runs every morning: fetches weather, generates outfit, sends notification. */
class DailyOutfitWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A context that is not DallaViaApp fails outright, and returning before the try also
        // skips the rescheduling in finally.
        val app = applicationContext as? DallaViaApp ?: return Result.failure()
        val container = app.container
        // Read outside the try, so an exception here escapes doWork instead of becoming a retry.
        val profile = container.profileRepository.getOrCreateProfile()
        return try {
            if (profile.morningNotificationEnabled) {
                // Fetch fresh weather
                val weather = container.weatherRepository.getFreshOrCachedWeather(
                    forceRefresh = true,
                )
                // Get occasion
                val day = java.time.LocalDate.now().dayOfWeek
                // Weekends always use Casual Hangout; weekdays use the profile's occasion, or
                // College Daily when that is blank.
                val occasion = if (day == java.time.DayOfWeek.SATURDAY || day == java.time.DayOfWeek.SUNDAY) {
                    "Casual Hangout"
                } else profile.weekdayOccasion.ifBlank { "College Daily" }

                // A failed generation only skips the notification
                val outfits = runCatching {
                    container.outfitManager.value.generateOutfits(
                        occasionLabel = occasion,
                        optionalHint = "Morning auto-styled look for today",
                        includeCooldownItems = false,
                        requestedOutfitCount = 1,
                    )
                }.getOrNull()
                val top = outfits?.firstOrNull()
                if (top != null) {
                    // Maps every stored item by id so the outfit's ids resolve to names; ids with
                    // no stored item are dropped.
                    val itemsById = container.database.clothingItemDao().getAll().associateBy { it.id }
                    val names = top.itemIds.mapNotNull { itemsById[it]?.name }.take(3).joinToString(" + ")
                    // For example, 21.6 and Clear give "22°C Clear: "; with no weather the body is
                    // just the names.
                    val weatherInfo = weather?.let { "${it.currentTempC.roundToInt()}°C ${it.conditionLabel}: " } ?: ""
                    NotificationHelper.show(
                        context = applicationContext,
                        title = "Today's Fit Ready — ${top.title}",
                        body = "$weatherInfo$names",
                        outfitId = top.id,
                    )
                }
            }
            Result.success()
        } catch (e: Exception) {
            // Weather or item lookup errors end up here; generation errors were already absorbed
            // by runCatching.
            Result.retry()
        } finally {
            // Reschedule the morning notification whatever the outcome
            if (profile.morningNotificationEnabled) {
                // Runs after success and retry alike, using the hour and minute read before the
                // try.
                ReminderScheduler.schedule(
                    applicationContext, true,
                    profile.notificationHour, profile.notificationMinute,
                )
            }
        }
    }
}
