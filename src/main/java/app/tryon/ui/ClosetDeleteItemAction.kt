/*
 * Deletes one closet item inside a coroutine. It removes the original and cutout image files
 * through the repository's image storage, then deletes the database row by id, and only after that
 * calls onDeleted. If any step throws, the steps after it do not run, and neither does onDeleted.
 */
package app.tryon.ui

import app.outfit2.WardrobeIntakeProcessor
import com.dallavia.app.data.local.db.ClothingItemEntity
import kotlinx.coroutines.CoroutineScope

internal class ClosetDeleteItemAction constructor(
    internal final val viewModel: ClosetViewModel,
    internal final val item: ClothingItemEntity,
    internal final val onDeleted: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository: WardrobeIntakeProcessor = viewModel.closetRepository
        repository.imageStorage.delete(fileName = item.originalImagePath)
        repository.imageStorage.delete(fileName = item.cutoutImagePath)
        repository.clothingItemDao.deleteById(id = item.id)
        onDeleted.invoke()
    }

}
