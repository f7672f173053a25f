/*
 * Emits the stylist list rows in a fixed order. An error card comes first when an error is set,
 * then a capture prompt while the closet is small. Generate controls always follow, and a heading
 * plus one row per outfit appear when outfits exist. Each condition reads a State value, so the
 * rows appear or vanish on recomposition as the UI state or snapshot changes.
 */
package app.stylist

import app.stylist.FitUiState as OutfitUiState
import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dallavia.app.data.local.db.OutfitEntity

fun LazyListScope.OutfitListContent(
    outfits: List<OutfitEntity>,
    uiState: State<OutfitUiState>,
    viewModel: StylistViewModel,
    snapshot: State<FitDataSnapshot>,
    onAction: () -> Unit,
    listState: androidx.compose.runtime.snapshots.SnapshotStateMap<String, Boolean>,
    searchQuery: String,
    onSelect: () -> Unit,
    context: Context,
    pendingSwap: MutableState<SwapTarget?>,
    pendingDelete: MutableState<OutfitEntity?>
) {
    // ── Error card ───────────────────────────────────────────────────
    if (uiState.value.error != null) {
        item { OutfitScreenItems(viewModel, uiState) }
    }

    // ── Shown while the closet holds fewer than 3 items ─────────────
    if (snapshot.value.allItems.size < 3) {
        // Threshold example: a closet of 2 items shows this prompt, while 3 or more hide it.
        OnboardingItem(
            onNavigateToCloset = onAction
        )
    }

    // Shown in every case, including alongside the capture prompt.
    OutfitScreenContent(
        outfits, viewModel, uiState,
        closetState = snapshot
    )

    if (outfits.isNotEmpty()) {
        // ── Heading ──────────────────────────────────────────────────
        item {
            // The heading appears only together with at least one outfit row.
            OutfitListHeading(outfits = outfits)
        }

        // Keying by id keeps each row's state across reordering. Compose throws on duplicate keys,
        // so outfit ids must be unique within the list.
        itemsIndexed(outfits, key = { _, it -> it.id }) { index, outfit ->
            OutfitListItem(
                outfits = outfits, index = index, viewModel = viewModel, selectedOutfitId = searchQuery, onNavigateToLog = onSelect,
                context = context,
                closetState = snapshot,
                tryOnInFlightByOutfitId = pendingSwap,
                uiState = uiState,
                onToggleTryOn = pendingDelete,
                favoritesByOutfitId = listState
            )
        }
    }
}
