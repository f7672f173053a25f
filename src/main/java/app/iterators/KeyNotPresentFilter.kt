/*
 * Predicate that is true for keys absent from the source state's current keys.
 */
package app.iterators

import app.navigation.OutfitUiState

internal class KeyNotPresentFilter(
    private val keySource: OutfitUiState,
) : (String) -> Boolean {
    override fun invoke(key: String): Boolean =
        !keySource.keys().contains(key)
}
