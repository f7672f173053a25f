/*
 * Deletes a batch of closet items inside a coroutine. All image files for every item are removed
 * first, then one deleteByIds call removes all the rows, and finally onDeleted runs.
 */
package app.tryon.ui

import app.outfit2.WardrobeIntakeProcessor
import com.dallavia.app.data.local.db.ClothingItemEntity
import kotlinx.coroutines.CoroutineScope

internal class ClosetDeleteItemsAction constructor(
    internal final val viewModel: ClosetViewModel,
    internal final val items: ArrayList<ClothingItemEntity>,
    internal final val onDeleted: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository: WardrobeIntakeProcessor = viewModel.closetRepository
        // An empty list skips storage and the database, but onDeleted is still called.
        if (items.isNotEmpty()) {
            val it: MutableIterator<ClothingItemEntity> = items.iterator()
            while (it.hasNext()) {
                val item: ClothingItemEntity = it.next()
                repository.imageStorage.delete(fileName = item.originalImagePath)
                // The cutout may point at the same file as the original
                if (item.cutoutImagePath !=
                    item.originalImagePath
                ) {
                    repository.imageStorage.delete(fileName = item.cutoutImagePath)
                }
            }
            // Rows are removed only after every file delete has returned. If a file delete throws
            // partway through, no rows are deleted and onDeleted is not called.
            repository.clothingItemDao.deleteByIds(ids = items.map
                    ({ clothingItemEntity: ClothingItemEntity -> clothingItemEntity.id }))
        }
        onDeleted.invoke()
    }

}
