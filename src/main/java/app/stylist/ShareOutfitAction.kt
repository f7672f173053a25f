/*
 * Wraps sharing as a () -> Unit click handler; each invoke launches shareOutfit in viewModelScope
 * with the captured context, outfit and items list, so the work is cancelled if the view model is
 * cleared.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import kotlinx.coroutines.launch

class ShareOutfitAction(
    private val viewModel: WardrobeViewModel,
    private val context: Context,
    private val outfit: OutfitEntity,
    private val items: ArrayList<ClothingItemEntity>
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.shareOutfit(context, outfit, items)
        }
    }
}
