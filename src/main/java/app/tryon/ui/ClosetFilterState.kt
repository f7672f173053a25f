/*
 * An immutable snapshot of the search text, the three selections, an import hint and an optional
 * error.
 */
package app.tryon.ui

data class ClosetFilterState(
    val searchQuery: String,
    val selectedCategory: String,
    val selectedStatus: String,
    val selectedFormality: String,
    val importCategoryHint: String,
    val error: String?
)
