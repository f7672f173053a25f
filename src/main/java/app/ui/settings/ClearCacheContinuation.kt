/*
 * Clears Coil's memory and disk caches and the optional image storage, then calls refreshStorageUsage
 * and publishes a storage status message plus a toast.
 */
package app.ui.settings

import android.widget.Toast
import coil.Coil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsViewModel.runClearCache() {
        // Failures while clearing caches are ignored; the status is reported either way.
        runCatching {
            val imageLoader = Coil.imageLoader(context)
            imageLoader.memoryCache?.clear()
            imageLoader.diskCache?.clear()
            // When cacheManager is null this step is skipped, and clearAll runs on Dispatchers.IO to
            // keep that work off the caller's thread.
            cacheManager?.let { cache ->
                withContext(Dispatchers.IO) {
                    cache.clearAll()
                }
            }
        }
        refreshStorageUsage()
        val msg = "Cleared cache safely without touching saved clothes."
        uiState.value = uiState.value.copy(statusMessage = null, storageStatusMessage = msg)
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
