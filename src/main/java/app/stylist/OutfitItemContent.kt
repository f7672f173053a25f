/*
 * Renders the dismissible error card. OutfitScreenItems wraps OutfitItemContent in an
 * error-coloured BrutalCard, and that row shows uiState's error text beside a close button. The
 * button calls viewModel.dismissError.
 */
package app.stylist

import app.stylist.FitUiState as OutfitUiState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ui.theme.AppColors
import components.BrutalCard

@Composable
fun ColumnScope.OutfitItemContent(
    viewModel: StylistViewModel,
    uiState: State<OutfitUiState>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all remaining width, keeping the button at the end. An empty
        // string covers the case where the error is null.
        Text(text = uiState.value.error ?: "", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        IconButton(onClick = viewModel::dismissError) {
            Text("✕")
        }
    }
}

@Composable
fun LazyItemScope.OutfitScreenItems(
    viewModel: StylistViewModel,
    uiState: State<OutfitUiState>
) {
    BrutalCard(color = AppColors.error) {
        // Runs in the card's ColumnScope, which OutfitItemContent requires as its receiver.
        OutfitItemContent(viewModel, uiState)
    }
}
