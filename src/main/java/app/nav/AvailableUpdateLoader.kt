/*
 * Runs one update check and writes its result into a Compose state, so anything reading that state
 * recomposes once load returns.
 */
package app.nav

import androidx.compose.runtime.MutableState
import com.dallavia.app.data.remote.update.AvailableAppUpdate
import app.di2.AppContainer

/**
 * Checks for an available app update and stores the result in the given state.
 */
internal class AvailableUpdateLoader(
    private val container: AppContainer,
    private val updateState: MutableState<AvailableAppUpdate?>,
) {
    suspend fun load() {
        updateState.value = container.appUpdateChecker.value.checkForUpdate(false)
    }
}
