/*
 * Flips an outfit's pinned flag through the outfit DAO, using the value held in the captured
 * entity.
 */
package app.stylist

import com.dallavia.app.data.local.db.OutfitEntity

/**
 * Toggles the pinned flag on [outfit] via the outfit DAO.
 */
class TogglePinnedAction(
    private val viewModel: StylistViewModel,
    private val outfit: OutfitEntity
) {
    suspend operator fun invoke() {
        // The new value is the negation of the flag on this entity instance, not of a fresh
        // database read.
        viewModel.stylistRepository.outfitDao.updatePinned(outfit.id, !outfit.isPinned)
    }
}
