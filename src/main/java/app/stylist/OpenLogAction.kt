/*
 * Wraps the log-worn call as a plain () -> Unit click handler; each invoke launches logOutfitWorn
 * in viewModelScope with the captured outfit and navigation callback.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel
import androidx.lifecycle.viewModelScope
import com.dallavia.app.data.local.db.OutfitEntity
import kotlinx.coroutines.launch

class OpenLogAction(
    private val viewModel: WardrobeViewModel,
    private val outfit: OutfitEntity,
    private val onNavigateToLog: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.logOutfitWorn(outfit, onNavigateToLog)
        }
    }
}
