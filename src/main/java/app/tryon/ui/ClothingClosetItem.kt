/*
 * One closet card: the saved item and whether its import is still being processed.
 */
package app.tryon.ui

import com.dallavia.app.data.local.db.ClothingItemEntity

data class ClothingClosetItem(
    val item: ClothingItemEntity,
    val isPending: Boolean
)
