/*
 * Holds the closet screen's state and actions. The DAO's item stream is shared as a StateFlow and
 * combined with the pending import ids, the profile and the filter state to build the card list,
 * the color balance summary and the filtered list. Every action launches a coroutine in
 * viewModelScope that writes through the repository or DAO, and the derived flows update when the
 * database re-emits. Filter state also carries the import category hint and the import error,
 * while the busy item id and status message report per-item work.
 */
package app.tryon.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CatalogOptions
import app.color.ColorBalanceSummary
import app.feedback.TelemetryClient
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import com.dallavia.app.data.local.db.ClothingItemEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ClosetViewModel(
    val closetRepository: WardrobeIntakeProcessor,
    profileRepository: ProfileRepository,
    private val analytics: TelemetryClient?
) : ViewModel() {

    // Filters, search, import category hint and import error
    private val _filterState = MutableStateFlow(ClosetFilterState("", "ALL", "ALL", "ALL", "AUTO", null))
    /**
     * Setters replace the whole state with copy(), so each change emits a new value to
     * filteredItems and to collectors.
     */
    val filterState: StateFlow<ClosetFilterState> = _filterState.asStateFlow()

    // Background operations & Status
    private val _busyItemId = MutableStateFlow<String?>(null)
    /**
     * Holds one id at a time; each per-item operation sets it on start and resets it to null in
     * finally, even after a failure.
     */
    val busyItemId: StateFlow<String?> = _busyItemId.asStateFlow()

    private val _statusMessage = MutableStateFlow<String?>(null)
    val statusMessage: StateFlow<String?> = _statusMessage.asStateFlow()

    // The processor publishes a run's new item ids once the run has ended (isRunning false).
    val pendingImports: StateFlow<Set<String>> = closetRepository.progress
        .map { if (!it.isRunning) it.recentItemIds.toSet() else emptySet() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet())

    /**
     * WhileSubscribed(5000) keeps the query alive for 5 seconds after the last collector leaves,
     * so a quick resubscribe does not restart it; collectors see an empty list until the first
     * emission.
     */
    val items: StateFlow<List<ClothingItemEntity>> = closetRepository.clothingItemDao.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * An item is flagged pending when its id is in the pending set, e.g. saved ids a and b with
     * pending {b} give flags false and true; pending ids with no saved row produce no card.
     */
    val closetItems: StateFlow<List<ClothingClosetItem>> = combine(
        items,
        pendingImports
    ) { savedItems, pending ->
        savedItems.map { ClothingClosetItem(it, it.id in pending) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Built from the items and the profile's best and avoided colors; ColorBalanceSummary() is
     * shown until both sources have emitted.
     */
    val colorBalance: StateFlow<ColorBalanceSummary> = combine(
        items,
        profileRepository.observeProfile()
    ) { requestedItems, profile ->
        WardrobeIntakeComputation(requestedItems, profile).invoke()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ColorBalanceSummary())

    // Items matching the current filters
    val filteredItems: StateFlow<List<ClothingItemEntity>> = combine(
        items,
        _filterState
    ) { requestedItems, state ->
        WardrobeIntakeComputation(requestedItems, Unit).filterItems(state)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * The category hint is read before launching, so changing it mid-import does not affect this
     * batch; an empty list returns without clearing any earlier error.
     */
    fun importClothes(uris: List<Uri>) {
        if (uris.isEmpty()) return
        val category = _filterState.value.importCategoryHint
        viewModelScope.launch {
            _filterState.value = _filterState.value.copy(error = null)
            try {
                closetRepository.scanPhotos(uris, category)
                // Tracked only after scanPhotos returns, and skipped when no telemetry client was
                // given; any Throwable lands in errorMessage with a fallback text.
                analytics?.sendEvent("closet_import", mapOf("count" to uris.size.toString()))
            } catch (error: Throwable) {
                _filterState.value = _filterState.value.copy(
                    error = error.message ?: "Failed to import clothes."
                )
            }
        }
    }

    fun redetectTags(entity: ClothingItemEntity) {
        viewModelScope.launch {
            _busyItemId.value = entity.id
            // Cleared first so an older message is not shown while the retag runs.
            _statusMessage.value = null
            try {
                closetRepository.retagItem(entity)
                _statusMessage.value = "Tags refreshed on-device!"
            } catch (error: Throwable) {
                _statusMessage.value = error.message ?: "Failed to re-detect garment tags."
            } finally {
                _busyItemId.value = null
            }
        }
    }

    fun rotateItemImage(entity: ClothingItemEntity) {
        viewModelScope.launch {
            _busyItemId.value = entity.id
            try {
                closetRepository.processImages(entity)
                _statusMessage.value = "Rotated upright."
            } catch (error: Throwable) {
                _statusMessage.value = error.message ?: "Could not rotate garment image."
            } finally {
                _busyItemId.value = null
            }
        }
    }

    fun setCategoryFilter(category: String) {
        _filterState.value = _filterState.value.copy(selectedCategory = category)
    }

    fun setStyleFilter(style: String) {
        _filterState.value = _filterState.value.copy(selectedStatus = style)
    }

    fun setSearchQuery(query: String) {
        _filterState.value = _filterState.value.copy(searchQuery = query)
    }

    /**
     * onDone runs on the coroutine after the update finishes and is not called if the update
     * throws.
     */
    fun updateItem(entity: ClothingItemEntity, onDone: () -> Unit) {
        viewModelScope.launch {
            closetRepository.clothingItemDao.update(entity)
            onDone()
        }
    }

    fun toggleLaundryStatus(entity: ClothingItemEntity) {
        viewModelScope.launch {
            // Based on the entity passed in, not a fresh read: CLEAN becomes IN_LAUNDRY and every
            // other status becomes CLEAN.
            val newStatus = if (entity.availabilityStatus == "CLEAN") "IN_LAUNDRY" else "CLEAN"
            closetRepository.clothingItemDao.updateAvailability(entity.id, newStatus)
        }
    }

    fun applyBulkTag(ids: Collection<String>, tag: String) {
        // Nothing is launched for an empty selection.
        if (ids.isEmpty()) return
        viewModelScope.launch {
            closetRepository.updateAvailability(ids.toList(), tag)
        }
    }

    fun washAllLaundry() {
        viewModelScope.launch {
            closetRepository.clothingItemDao.washAllLaundry()
        }
    }

    fun normalizeItemTitle(
        entity: ClothingItemEntity,
        rawCategory: String
    ) {
        viewModelScope.launch {
            val normalizedCategory = closetRepository.normalizeEnum(
                rawCategory,
                entity.category,
                CatalogOptions.categories
            )
            // When normalization yields the current category, nothing is written and the name is
            // left as it is.
            if (normalizedCategory == entity.category) return@launch
            // Categories outside this list keep the item's existing subCategory.
            val normalizedSubCategory = when (normalizedCategory) {
                "TOP" -> "Shirt / Top"
                "BOTTOM" -> "Pants / Jeans"
                "FULL_BODY" -> "Full Outfit"
                "FOOTWEAR" -> "Shoes / Sneakers"
                "OUTERWEAR" -> "Jacket / Layer"
                "ACCESSORY" -> "Accessory"
                "ETHNIC" -> "Ethnic Wear"
                else -> entity.subCategory
            }
            // Example: primaryColor Navy, pattern Striped, category BOTTOM gives Navy Striped
            // Pants / Jeans; with pattern Solid or blank it gives Navy Pants / Jeans.
            val patternLabel = if (entity.pattern.equals("Solid", ignoreCase = true) || entity.pattern.isBlank()) "" else "${entity.pattern} "
            // Collapsing whitespace and trimming removes the gap left by an empty color or
            // pattern, so an empty color gives Pants / Jeans.
            val newName = "${entity.primaryColor} $patternLabel$normalizedSubCategory"
                .replace(Regex("\\s+"), " ")
                .trim()
            closetRepository.clothingItemDao.update(
                entity.copy(
                    category = normalizedCategory,
                    subCategory = normalizedSubCategory,
                    name = newName
                )
            )
        }
    }

    /**
     * Unlike retag and rotate, this does not set busyItemId, so no card shows as busy while it
     * runs.
     */
    fun useOriginalCutout(entity: ClothingItemEntity) {
        viewModelScope.launch {
            try {
                closetRepository.keepOriginalImage(entity)
                _statusMessage.value = "Using original photo as card cutout."
            } catch (error: Throwable) {
                _statusMessage.value = error.message ?: "Could not switch to original photo."
            }
        }
    }

    // The closet, garment and navigation screens call the same state and actions by these names.
    val busyItemIdView: StateFlow<String?> get() = busyItemId
    val statusMessageView: StateFlow<String?> get() = statusMessage

    val selectedCategory: StateFlow<String> = _filterState.map { it.selectedCategory }
        .stateIn(viewModelScope, SharingStarted.Eagerly, _filterState.value.selectedCategory)

    /** "ALL" followed by each category present in the closet, in first-seen order. */
    val categories: StateFlow<List<String>> = items.map { list -> listOf("ALL") + list.map { it.category }.distinct() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf("ALL"))

    fun onPhotoCaptured(uri: Uri) = importClothes(listOf(uri))

    fun onPhotosImported(uris: List<Uri>) = importClothes(uris)

    fun importFromGallery(uri: Uri) = importClothes(listOf(uri))

    fun selectCategory(category: String) = setCategoryFilter(category)

    fun updateQuery(query: String) = setSearchQuery(query)

    fun setImportCategoryHint(category: String) {
        _filterState.value = _filterState.value.copy(importCategoryHint = category)
    }

    fun dismissError() {
        _filterState.value = _filterState.value.copy(error = null)
    }

    fun toggleAvailability(entity: ClothingItemEntity) = toggleLaundryStatus(entity)

    fun updateAvailability(ids: Collection<String>, status: String) = applyBulkTag(ids, status)

    fun saveItemEdits(entity: ClothingItemEntity, onDone: () -> Unit) = updateItem(entity, onDone)

    /** Removes the image files and the rows of [items]; [onDeleted] runs after the rows are gone. */
    fun deleteItems(items: List<ClothingItemEntity>, onDeleted: () -> Unit = {}) {
        viewModelScope.launch(block = ClosetDeleteItemsAction(this, ArrayList(items), onDeleted))
    }

    fun deleteItem(item: ClothingItemEntity, onDeleted: () -> Unit) {
        viewModelScope.launch(block = ClosetDeleteItemAction(this, item, onDeleted))
    }
}
