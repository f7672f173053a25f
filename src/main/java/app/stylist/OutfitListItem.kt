/*
 * Prepares one outfit row and hands it to OutfitScreens.OutfitPreviewCard. It resolves the
 * outfit's item ids against the closet map, checks that the try-on image file is on disk, and
 * reads selection, highlight and try-on flags. User actions become lambdas that either write shared
 * state (favoritesByOutfitId: try-on photo shown; tryOnInFlightByOutfitId: the swap target;
 * onToggleTryOn: the try-on dialog's outfit) or call the view model. Arguments are passed by
 * position, so their order is tied to OutfitPreviewCard's parameter list.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import java.io.File
import app.ui.outfit.OutfitScreens

@Composable
fun OutfitListItem(
    index: Int,
    outfits: List<OutfitEntity>,
    selectedOutfitId: String,
    viewModel: WardrobeViewModel,
    onNavigateToLog: () -> Unit,
    context: Context,
    favoritesByOutfitId: SnapshotStateMap<String, Boolean>,
    closetState: State<FitDataSnapshot>,
    uiState: State<FitUiState>,
    tryOnInFlightByOutfitId: MutableState<SwapTarget?>,
    onToggleTryOn: MutableState<OutfitEntity?>
) {
    // index must lie within outfits, or this throws IndexOutOfBoundsException.
    val outfit = outfits[index]
    // Items of the outfit that still exist in the closet
    val items = ArrayList<ClothingItemEntity>()
    // Ids missing from itemsById are skipped, so an outfit with three ids, one of them deleted
    // from the closet, yields two items in itemIds order.
    for (itemId in outfit.itemIds) {
        val entity = closetState.value.itemsById.get(itemId)
        if (entity != null) {
            items.add(entity)
        }
    }
    // The blank check runs first, so the non-null assertion never sees null; a path whose file was
    // deleted gives false.
    val hasTryOnImage = !outfit.tryOnImagePath.isNullOrBlank() && File(outfit.tryOnImagePath!!).exists()
    // An outfit with no entry in favoritesByOutfitId counts as false.
    val showTryOn = favoritesByOutfitId.get(outfit.id) ?: false
    val isSelected = outfit.id == selectedOutfitId
    val isHighlighted = uiState.value.tryingOnOutfitIds.contains(outfit.id)
    val showTryOnImage = showTryOn && hasTryOnImage
    OutfitScreens.OutfitPreviewCard(
        outfit,
        items,
        isSelected,
        isHighlighted,
        hasTryOnImage,
        showTryOnImage,
        { isFlat -> favoritesByOutfitId[outfit.id] = !isFlat },
        { pieceId -> items.find { it.id == pieceId }?.let { tryOnInFlightByOutfitId.value = SwapTarget(outfit, it) } },
        { onToggleTryOn.value = outfit },
        { viewModel.togglePin(outfit) },
        OpenLogAction(viewModel, outfit, onNavigateToLog),
        { TryOnLambda(outfit, viewModel).invoke() },
        ShareOutfitAction(viewModel, context, outfit, items)
    )
}
