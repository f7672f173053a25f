/*
 * Runs a forced update check for the settings view model, with a busy flag set while it runs.
 * Afterwards it shows either an up-to-date message with a toast or stores the found update in
 * availableUpdate.
 */
package app.ui.settings

import android.widget.Toast
import com.dallavia.app.data.remote.update.AppUpdateChecker

suspend fun SettingsViewModel.runCheckForUpdates(checker: AppUpdateChecker) {
        uiState.value = uiState.value.copy(isCheckingUpdate = true, storageStatusMessage = null)
        val update = checker.checkForUpdate(force = true)
        if (update == null) {
            val status = "You are on the latest version (v1.3.1)."
            // The state is read again after the suspending check, so changes made to other fields
            // while it ran are kept.
            uiState.value =
                uiState.value.copy(
                    isCheckingUpdate = false,
                    availableUpdate = null,
                    storageStatusMessage = status,
                )
            Toast.makeText(context, status, Toast.LENGTH_SHORT).show()
        } else {
            uiState.value =
                uiState.value.copy(
                    isCheckingUpdate = false,
                    availableUpdate = update,
                    storageStatusMessage = null,
                )
        }
    }
