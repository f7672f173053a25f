/*
 * Forwards its three string values, in order, to the repository's replaceItemInOutfit call, with
 * no error handling.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel

class SyncItemCoroutine(
    val viewModel: WardrobeViewModel,
    val firstValue: String,
    val secondValue: String,
    val thirdValue: String,
) {
    suspend operator fun invoke() {
        viewModel.stylistRepository.replaceItemInOutfit(firstValue, secondValue, thirdValue)
    }
}
