/*
 * Renders the closet as a two-column grid of clothing entities read from the view model's state
 * flows, with category chips above and a card per item. A local selection mode tracks chosen ids
 * in remembered state and drives bulk laundry changes and a confirmed delete. Every bulk action
 * clears the ids and leaves selection mode afterwards. An add sheet hands off to the camera
 * callback or to a system image picker whose results go to importClothes. A separate
 * synchronized helper caches the instant-app flag per application context in two top-level
 * variables.
 */
package app.ui.closet

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import components.ScreenHeader
import components.BrutalCard as VaultCard
import components.VaultTextButton
import app.tryon.ui.ClosetViewModel
import app.ui.theme.AppColors.accent as AccentColor
import app.ui.theme.AppColors.background as BackgroundColor
import app.ui.theme.AppColors.cardColor as CardColor
import app.ui.theme.AppColors.laundryColor as LaundryColor
import app.ui.theme.AppColors.primary as SelectionColor
import coil.compose.AsyncImage
import com.dallavia.app.data.local.db.ClothingItemEntity
import java.io.File

/**
 * Returns whether the app is running as an instant app.
 *
 * The result is cached for the current application context.
 */
private var appContext: Context? = null
/**
 * Paired with appContext: the cached value counts only while appContext is the identical
 * application context it was computed for.
 */
private var cachedInstantApp: Boolean? = null

/**
 * On a top-level function this locks one shared monitor, so concurrent callers cannot interleave
 * the reads and writes of the two cache variables.
 */
@Synchronized
fun Context.isInstantApp(): Boolean {
    // Normalizing to the application context lets calls from different activities hit the same
    // cache entry.
    val applicationContext = this.applicationContext
    val currentAppContext = appContext
    val currentCachedInstantApp = cachedInstantApp
    // Both cached values must be set and the context must be the very same object (===). Any other
    // context recomputes the flag.
    return if (currentAppContext != null && currentCachedInstantApp != null && currentAppContext === applicationContext) {
        currentCachedInstantApp
    } else {
        // Cleared first so that, if the package manager call throws, no stale flag remains paired
        // with the old context and the next call retries.
        cachedInstantApp = null
        val newCachedInstantApp = applicationContext.packageManager.isInstantApp
        cachedInstantApp = newCachedInstantApp
        appContext = applicationContext
        newCachedInstantApp
    }
}

/**
 * Bulk-action bar for selection mode: a count with a select-all/clear toggle, the actions, and a
 * 2.5 dp accent rule beneath. Counts come from the caller, and every button only forwards to its
 * callback.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectionHeader(
    selectedCount: Int, totalCount: Int, allSelected: Boolean,
    onToggleSelectAll: () -> Unit, onMarkDirty: () -> Unit,
    onMarkClean: () -> Unit, onDeleteSelected: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SelectionColor)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // allSelected is false for an empty list, so 0 of 0 reads "Select All (0)".
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$selectedCount SELECTED",
                style = MaterialTheme.typography.titleSmall
            )
            // Everything selected: the button clears the selection instead
            VaultTextButton(
                if (allSelected) "Clear All" else "Select All ($totalCount)",
                false,
                onClick = onToggleSelectAll
            )
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // With nothing selected the FlowRow gets no children, so the action buttons disappear
            // while the row itself is still emitted.
            if (selectedCount > 0) {
                VaultTextButton("Mark Laundry", false, onClick = onMarkDirty)
                VaultTextButton("Mark Clean", false, onClick = onMarkClean)
                VaultTextButton("Delete ($selectedCount)", false, onClick = onDeleteSelected)
            }
        }
    }
    // Emitted after the inner Column within the outer Column, so the accent rule sits below the whole header.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.5.dp)
            .background(AccentColor)
    )
    }
}

/**
 * A grid card for one entity. Any availabilityStatus other than exactly "CLEAN" counts as in
 * laundry. Taps and toggles go straight to the callbacks without changing the entity here.
 */
@Composable
fun ClothingItemCard(
    entity: ClothingItemEntity,
    isSelectionMode: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onToggleSelection: () -> Unit,
    onToggleLaundry: (ClothingItemEntity) -> Unit
) {
    val isClean = entity.availabilityStatus == "CLEAN"
    val isInLaundry = !isClean
    // First image file that still exists, cutout preferred
    val imgPath = listOf(entity.cutoutImagePath, entity.originalImagePath)
        .firstOrNull { File(it).exists() }
    // Once onError sets it, it stays true for as long as this card remains composed, and the image
    // slot stays empty from then on.
    var imageFailed by remember { mutableStateOf(false) }
    // Selection outranks laundry state: a selected dirty item shows SelectionColor, an unselected
    // dirty one LaundryColor, and a clean one CardColor.
    val cardColor = if (selected) SelectionColor else if (!isClean) LaundryColor else CardColor
    VaultCard(
        color = cardColor,
        contentPadding = 10f,
        onClick = onClick
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            // Image
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(10.dp))
            ) {
                // With no existing file or after a load error, the square box stays blank but
                // keeps its 1:1 size, so the cards stay aligned.
                if (imgPath != null && !imageFailed) {
                    AsyncImage(
                        model = File(imgPath),
                        contentDescription = entity.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        onError = { imageFailed = true }
                    )
                }
                // The checkbox overlays the top-right corner only in selection mode. Its change
                // and a card tap both flip the same id, so the two stay in sync.
                if (isSelectionMode) {
                    Checkbox(
                        checked = selected,
                        onCheckedChange = { onToggleSelection() },
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // A blank display name falls back to the primary category, so a card never shows an
            // empty title.
            Text(
                text = entity.name.ifBlank { entity.category },
                style = MaterialTheme.typography.titleSmall,
                maxLines = 2
            )

            // Laundry toggle
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label and the switch both derive from isInLaundry, so they always agree with
                // the entity that was passed in.
                Text(
                    text = if (isInLaundry) "In Laundry" else "Available",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelSmall
                )
                // The switch passes the whole entity on. Its new checked state comes back only
                // after the view model updates the status and the items flow re-emits. scale
                // shrinks only the drawing, not the space it takes in the row.
                Switch(
                    checked = isInLaundry,
                    onCheckedChange = { onToggleLaundry(entity) },
                    modifier = Modifier.scale(0.6f)
                )
            }
        }
    }
}

/**
 * The header counts, the empty state and the delete dialog read the full items list, while the
 * grid and select-all use filteredItems. A category that matches nothing therefore shows only the
 * chips, with no empty message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClosetScreen(
    viewModel: ClosetViewModel,
    onItemClick: (ClothingItemEntity) -> Unit,
    onOpenCamera: () -> Unit,
) {
    val items by viewModel.items.collectAsState()
    val filteredItems by viewModel.filteredItems.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val filter by viewModel.filterState.collectAsState()
    val progress by viewModel.closetRepository.progress.collectAsState()
    val pendingImports by viewModel.pendingImports.collectAsState()
    val colorBalance by viewModel.colorBalance.collectAsState()
    // These flags and ids live in plain remember, so they reset whenever this composable leaves
    // the composition.
    var showAddSheet by remember { mutableStateOf(false) }
    var isSelectionMode by remember { mutableStateOf(false) }
    // Holds entity ids, not entities, so a selection survives the flows re-emitting fresh entity
    // objects with the same ids.
    var selectedIds by remember { mutableStateOf<Set<String>>(emptySet()) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Up to 20 photos at once; a cancelled pick returns an empty list, which importClothes
    // ignores.
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(20)
    ) { uris: List<Uri> ->
        viewModel.importClothes(uris)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Counted over all items, so the subtitle ignores the category filter. For example, 5
            // items with 3 marked CLEAN read "5 items • 3 clean".
            val cleanCount = items.count { it.availabilityStatus == "CLEAN" }
            ScreenHeader(
                "CLOSET VAULT",
                "${items.size} items \u2022 $cleanCount clean",
                actions = {
                    if (items.isNotEmpty()) {
                        // Shown only when items exist. Toggling either way empties selectedIds, so
                        // ids picked earlier never carry into a new selection session.
                        VaultTextButton(
                            if (isSelectionMode) "Done" else "Select",
                            false,
                            onClick = {
                                isSelectionMode = !isSelectionMode
                                selectedIds = emptySet()
                            }
                        )
                    }
                    VaultTextButton("Add", true, onClick = { showAddSheet = true })
                }
            )
            AnimatedVisibility(visible = isSelectionMode) {
                // Select-all checks every filtered id. With all 4 filtered items selected it empties
                // the set; with 2 selected it replaces the set with all 4 filtered ids. Mark Dirty
                // and Mark Clean send the current ids with the status string before clearing them,
                // and Delete only opens the confirmation dialog.
                val allSelected = filteredItems.isNotEmpty() && filteredItems.all { it.id in selectedIds }
                SelectionHeader(
                    selectedCount = selectedIds.size,
                    totalCount = filteredItems.size,
                    allSelected = allSelected,
                    onToggleSelectAll = {
                        selectedIds = if (allSelected)
                            emptySet() else filteredItems.map { it.id }.toSet()
                    },
                    onMarkDirty = {
                        viewModel.updateAvailability(selectedIds, "IN_LAUNDRY")
                        selectedIds = emptySet()
                        isSelectionMode = false
                    },
                    onMarkClean = {
                        viewModel.updateAvailability(selectedIds, "CLEAN")
                        selectedIds = emptySet()
                        isSelectionMode = false
                    },
                    onDeleteSelected = { showDeleteDialog = true }
                )
            }
            // The first cell spans every column for the chips, the empty state spans likewise, and
            // the remaining cells fill two columns at a time.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 14.dp, top = 12.dp, end = 14.dp, bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Import progress and notes, then an import error to dismiss
                item(span = { GridItemSpan(maxLineSpan) }) { ImportProgressRows(progress) }
                filter.error?.let { error ->
                    item(span = { GridItemSpan(maxLineSpan) }) { FilterErrorRow(error, viewModel::dismissError) }
                }
                // Category filter spans the whole row
                item(span = { GridItemSpan(maxLineSpan) }) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Chip state comes from comparing with selectedCategory. Clicking only
                        // asks the view model to change it, and the grid follows through the
                        // filteredItems flow.
                        items(categories) { category ->
                            FilterChip(
                                selected = category == selectedCategory,
                                onClick = { viewModel.selectCategory(category) },
                                label = { Text(category) }
                            )
                        }
                    }
                }
                // Search, Wash All Laundry and the availability chips
                item(span = { GridItemSpan(maxLineSpan) }) { ClosetFilterHeader(viewModel, filter, items) }
                // Tied to the unfiltered list, so it appears only when the closet itself has no
                // items.
                if (items.isEmpty()) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 32.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                "Your closet is empty",
                                style = MaterialTheme.typography.titleSmall
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            VaultTextButton("Add Item", true, onClick = { showAddSheet = true })
                        }
                    }
                }
                // Keying by id keeps each card's remembered state, such as imageFailed, with its
                // item across reorders. Lazy grids reject duplicate keys, so ids must be unique
                // here.
                items(filteredItems, key = { it.id }) { entity ->
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        ClothingItemCard(
                            entity = entity,
                            isSelectionMode = isSelectionMode,
                            selected = entity.id in selectedIds,
                            onClick = {
                                if (isSelectionMode) {
                                    // In selection mode a tap flips membership: starting from {a},
                                    // tapping a gives {} and tapping b gives {a, b}. Outside selection
                                    // mode the tap opens the item instead.
                                    selectedIds = if (entity.id in selectedIds)
                                        selectedIds - entity.id else selectedIds + entity.id
                                } else onItemClick(entity)
                            },
                            onToggleSelection = {
                                selectedIds = if (entity.id in selectedIds)
                                    selectedIds - entity.id else selectedIds + entity.id
                            },
                            onToggleLaundry = { itemEntity -> viewModel.toggleAvailability(itemEntity) }
                        )
                        // A just-imported item offers its category for correction
                        if (entity.id in pendingImports) {
                            PendingCategoryFix(entity) { category -> viewModel.normalizeItemTitle(entity, category) }
                        }
                    }
                }
                item(span = { GridItemSpan(maxLineSpan) }) { ColorBalanceCard(colorBalance) }
            }
        }
    }

    // Built from the unfiltered items, so selected entities that a later category change hid are
    // still deleted.
    if (showDeleteDialog) {
        // Ids with no matching entity drop out here, so the title count can be lower than
        // selectedIds.size.
        val selectedItems = items.filter { it.id in selectedIds }
        // Confirming deletes, then resets the dialog, the ids and the mode. Cancelling or
        // dismissing closes only the dialog and keeps the selection.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteItems(selectedItems)
                    showDeleteDialog = false
                    selectedIds = emptySet()
                    isSelectionMode = false
                }) {
                    Text("Delete")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Delete ${selectedItems.size} items?") },
            text = { Text("This cannot be undone.") }
        )
    }

    // The sheet closes itself before either action starts, so it is never left open behind the
    // camera or the picker.
    if (showAddSheet) {
        ModalBottomSheet(
            onDismissRequest = { showAddSheet = false },
            containerColor = BackgroundColor
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                ImportCategoryHint(filter.importCategoryHint, viewModel::setImportCategoryHint)
                TextButton(onClick = {
                    showAddSheet = false
                    onOpenCamera()
                }) {
                    Text("Take Photo")
                }
                // The request limits the picker to images. The chosen Uri returns through the
                // galleryLauncher callback declared above.
                TextButton(onClick = {
                    showAddSheet = false
                    galleryLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }) {
                    Text("Choose from Gallery")
                }
            }
        }
    }
}
