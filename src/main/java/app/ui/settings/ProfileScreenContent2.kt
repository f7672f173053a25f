/*
 * Fills a lazy list with the settings screen's sections, serving as a content lambda over
 * LazyListScope. The status banner item is added only when the state holds a status message. The
 * pending, actions, data and guide sections always follow, in that order, each as its own item and
 * each given the states, launchers and callbacks it reads.
 */
package app.ui.settings

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.outfit.PendingStateSection
import app.ui.outfit.ProfileActionsSection
import app.ui.outfit.ProfileDataSection
import app.ui.outfit.ProfileGuideSection
import app.ui.outfit.StatusBannerSection

class ProfileScreenContent2(
    private val state: MutableState<SettingsUiState>,
    private val callbacks: SettingsViewModel,
    private val pendingState: MutableState<Any?>,
    private val context: Context,
    private val pickerLauncher: ManagedActivityResultLauncher<*, *>,
    private val selectedState: MutableState<Any?>,
    private val cameraLauncher: ManagedActivityResultLauncher<*, *>,
    private val onDismiss: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // No item has a key, so the banner's presence shifts every later item's index by one.
        state.value.statusMessage?.let {
            scope.item {
                StatusBannerSection(callbacks, state)
            }
        }
        scope.item {
            PendingStateSection(pendingState, callbacks)
        }
        scope.item {
            ProfileActionsSection(context, pickerLauncher, callbacks, selectedState)
        }
        scope.item {
            ProfileDataSection(cameraLauncher, selectedState, context, callbacks, state)
        }
        scope.item {
            ProfileGuideSection(onDismiss, state, callbacks)
        }
    }
}
