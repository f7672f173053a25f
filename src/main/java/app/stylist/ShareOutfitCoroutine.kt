/*
 * Shares an outfit card built from the outfit, its items and the image storage's output file. Any
 * error, including one from the share call, becomes the UI error message instead of propagating.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel
import android.content.Context
import app.lookbook.LookbookShare
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import kotlinx.coroutines.CoroutineScope

class ShareOutfitCoroutine(
    val scope: CoroutineScope,
    val context: Context,
    val viewModel: WardrobeViewModel,
    val outfit: OutfitEntity,
    val items: ArrayList<ClothingItemEntity>,
) {
    suspend operator fun invoke() {
        try {
            // The output file's current value is read when the coroutine runs, not when it is
            // constructed.
            val imageFile = viewModel.imageStorage.outputFile.value
            LookbookShare.shareLookbook(
                context = context,
                outputDir = imageFile,
                outfit = outfit,
                items = items,
            )
        } catch (error: Throwable) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                error = error.message ?: "Could not share outfit card.",
            )
        }
    }
}
