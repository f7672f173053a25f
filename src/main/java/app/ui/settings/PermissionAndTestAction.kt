/*
 * Handles two settings actions that need runtime permissions: firing a test notification and
 * turning on live GPS. Which constructor is called, chosen by argument order, fixes kind. invoke
 * either passes the missing permissions to permissionLauncher and stops, or carries out the action
 * through SettingsViewModel.
 */
package app.ui.settings

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat
import app.ui.outfit.NotificationHelper

/** Kind 0 fires a test notification, kind 1 enables live GPS; both request missing permissions first. */
@Suppress("UNCHECKED_CAST")
class PermissionAndTestAction private constructor(
    private val context: Context,
    private val viewModel: SettingsViewModel,
    private val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val kind: Int
) : () -> Unit {

    /**
     * The order context, viewModel, launcher gives kind 1, the location action; the order context,
     * launcher, viewModel gives kind 0.
     */
    constructor(context: Context, viewModel: SettingsViewModel, permissionLauncher: ManagedActivityResultLauncher<*, *>) :
        this(context, viewModel, permissionLauncher, 1)

    constructor(context: Context, permissionLauncher: ManagedActivityResultLauncher<*, *>, viewModel: SettingsViewModel) :
        this(context, viewModel, permissionLauncher, 0)

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                // Only API 33 and above check POST_NOTIFICATIONS; older versions go straight to
                // showing the notification.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val selfPermissionState = ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS")
                        // 0 is Android's PERMISSION_GRANTED. Otherwise the permission name goes to
                        // permissionLauncher.launch and invoke returns without notifying; nothing in
                        // this method resumes after a grant.
                        if (!(selfPermissionState == 0)) {
                            val n = permissionLauncher
                            (n as ManagedActivityResultLauncher<Any?, *>).launch("android.permission.POST_NOTIFICATIONS")
                            return
                        }
                    }
                }
                val settingsViewModel = this.viewModel
                NotificationHelper.show(settingsViewModel.context, "Attire Morning Alert Ready",
                    "Your daily outfit suggestions are ready for today's weather.", null)
                val uiStateFlow = settingsViewModel.uiState
                val current = uiStateFlow.value as SettingsUiState
                // Replaces uiState's value with a copy in which only statusMessage changes.
                val updated = current.copy(statusMessage = "Test notification fired.")
                uiStateFlow.value = updated
            }

            else -> {
                val fineGranted = ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0
                val coarseGranted = ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") == 0
                // Either location permission is enough. When neither is granted, both are
                // requested together and setLiveGps is not called on this tap.
                if (!(fineGranted || coarseGranted)) {
                    val arrayOfLocationPerms = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    (permissionLauncher as ManagedActivityResultLauncher<Any?, *>).launch(arrayOfLocationPerms)
                } else {
                    this.viewModel.setLiveGps(true)
                }
            }
        }
    }
}
