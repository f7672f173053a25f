package app.stylist

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity

/** Holds the data needed to swap a worn item out of an outfit. */
data class SwapTarget(
    val outfit: OutfitEntity,
    val oldItem: ClothingItemEntity
) {
    val outfitId: String get() = outfit.id
}
