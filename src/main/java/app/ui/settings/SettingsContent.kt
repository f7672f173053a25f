/*
 * Adds the about-and-storage card to a lazy list. It shows a version caption, an on-device notice,
 * the cache and media sizes, an optional storage status line and three buttons. Every value comes
 * from the passed SettingsUiState holder, and two buttons call SettingsViewModel methods by
 * reference, so this item redraws from whatever state the view model publishes.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ActionButton
import components.BrutalCard
import components.TagLabel as CaptionText
import app.ui.theme.AppColors
import androidx.compose.material.icons.filled.Info

fun LazyListScope.aboutAndStorageItem(
    state: State<SettingsUiState>,
    viewModel: SettingsViewModel,
    onOpenGuide: () -> Unit,
) {
    // Everything sits in one list item, and state.value is read inside this lambda, so any change
    // to the UI state recomposes the whole card.
    item {
        BrutalCard(borderColor = AppColors.Ink) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "ABOUT & STORAGE",
                    style = MaterialTheme.typography.titleMedium,
                )
                // This is fixed version text, and the same literal appears in the up-to-date
                // message of runCheckForUpdates, so the two agree only while both are edited
                // together.
                CaptionText("v1.3.1", AppColors.AccentPrimary)
            }
            Spacer(Modifier.height(6.dp))
            Text(
                "100% On-Device & Free: Profile scans, wardrobe cutouts, tagging, and outfit generation happen locally on your device.",
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.InkSoft,
            )
            Spacer(Modifier.height(8.dp))
            // cacheMb and mediaMb are already strings in the state, so they are printed as given;
            // for example "12.4" shows as "12.4 MB".
            Text(
                "App Cache: ${state.value.cacheMb} MB • Saved Media: ${state.value.mediaMb} MB",
                style = MaterialTheme.typography.labelLarge,
            )
            // The message is read again through state.value, which cannot be smart-cast, so
            // orEmpty supplies a non-null String, while this check keeps the spacer and text out
            // when there is no message.
            if (state.value.storageStatusMessage != null) {
                Spacer(Modifier.height(6.dp))
                Text(
                    state.value.storageStatusMessage.orEmpty(),
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.AccentTeal,
                )
            }
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                ActionButton(
                    text = "Clear Cache",
                    onClick = viewModel::clearAppCache,
                    modifier = Modifier.weight(1f),
                    color = AppColors.AccentDanger,
                    icon = Icons.Filled.DeleteSweep,
                )
                // While isCheckingUpdate is true the label reads Checking... and the button is
                // disabled, so taps cannot start another check until runCheckForUpdates sets the
                // flag back to false.
                ActionButton(
                    text = if (state.value.isCheckingUpdate) "Checking..." else "Check Updates",
                    onClick = viewModel::checkForUpdates,
                    modifier = Modifier.weight(1f),
                    color = AppColors.AccentPrimary,
                    enabled = !state.value.isCheckingUpdate,
                    icon = Icons.Filled.Refresh,
                )
            }
            Spacer(Modifier.height(8.dp))
            ActionButton(
                text = "Open App Guide",
                onClick = onOpenGuide,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.AccentSecondary,
                icon = Icons.Filled.Info,
            )
        }
    }
}
