/*
 * Schedules the morning outfit run (DailyOutfitWorker) through WorkManager as one unique one-time
 * request at the next occurrence of the chosen time; the worker schedules the following morning
 * itself. Turning the reminder off cancels the pending run.
 */
package app.ui.outfit

import android.content.Context
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dallavia.app.worker.DailyOutfitWorker
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit

object ReminderScheduler {
    const val WORK_NAME = "daily_outfit_reminder"

    fun schedule(context: Context, enabled: Boolean, hour: Int, minute: Int) {
        // The library's start-up provider is not merged into this build's manifest, so the first
        // use initialises WorkManager with the default configuration.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
        }
        val workManager = WorkManager.getInstance(context.applicationContext)
        if (!enabled) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val request = OneTimeWorkRequestBuilder<DailyOutfitWorker>()
            .setInitialDelay(delayUntil(LocalDateTime.now(), hour, minute).toMillis(), TimeUnit.MILLISECONDS)
            .addTag(WORK_NAME)
            .build()
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    /** Time from [now] to the next [hour]:[minute]; a time already passed today means tomorrow. */
    fun delayUntil(now: LocalDateTime, hour: Int, minute: Int): Duration {
        var next = now.toLocalDate().atTime(LocalTime.of(hour.coerceIn(0, 23), minute.coerceIn(0, 59)))
        if (!next.isAfter(now)) next = next.plusDays(1)
        return Duration.between(now, next)
    }
}
