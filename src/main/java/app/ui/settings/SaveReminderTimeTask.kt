/*
 * Saves the morning reminder time and on/off flag to the profile, then schedules the reminder with
 * the same values.
 */
package app.ui.settings

import app.ui.outfit.ReminderScheduler

/**
 * Hour and minute are not range-checked here; setReminderTime clamps them before calling this.
 */
internal suspend fun saveReminderTimeTask(
    viewModel: SettingsViewModel,
    hour: Int,
    minute: Int,
    enableReminders: Boolean,
) {
    viewModel.profileRepository.updateProfile {
        copy(
            notificationHour = hour,
            notificationMinute = minute,
            morningNotificationEnabled = enableReminders,
        )
    }
    ReminderScheduler.schedule(viewModel.context, enableReminders, hour, minute)
}
