/*
 * The morning notification switch: turning it on first asks for the notification permission where
 * Android needs it (API 33 and above, not yet granted), then the stored time is saved with the new
 * on/off value, which schedules or cancels the morning run.
 */
package app.ui.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.dallavia.app.data.local.db.UserProfileEntity

@Suppress("UNCHECKED_CAST")
class NotificationToggleAction(
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val profileState: State<UserProfileEntity>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled && Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            (launcher as ManagedActivityResultLauncher<Any?, *>).launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        val profile = profileState.value
        viewModel.setReminderTime(profile.notificationHour, profile.notificationMinute, enabled)
    }
}
