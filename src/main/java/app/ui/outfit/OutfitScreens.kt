/*
 * Renders the outfit detail screen from the view model's UI state and data snapshot, shows a
 * header card and the outfit list, then layers a try-on share dialog, an item-swap bottom sheet
 * and a fullscreen photo viewer on top. The local state holders tryOnOutfit and swapTarget are
 * passed into the list content and each opens its overlay when non-null. Each overlay clears its
 * holder when dismissed. The fullscreen viewer is driven by the view model's fullscreenTryOnPath
 * instead. A picked photo reaches onTryOnPhotoPicked together with the outfit saved in
 * pendingTryOnOutfit before the picker opened.
 */
package app.ui.outfit

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.stylist.StylistViewModel
import app.stylist.SwapTarget
import app.stylist.TryOnPathScanner
import app.stylist.OutfitListContent
import app.stylist.OutfitCardContent
import app.stylist.OutfitScreenItems
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import components.BrutalCard as ClickableCard
import components.ScreenHeader as InfoCard
import app.ui.theme.AppColors
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import java.io.File

object OutfitScreens {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun OutfitDetailScreen(
        viewModel: StylistViewModel,
        outfitId: String?,
        onGoToCloset: () -> Unit,
        onGoToLog: () -> Unit,
        onGoToGuide: () -> Unit,
        onGoToSettings: () -> Unit
    ) {
        // Captured once here so the share and copy helpers and the list content all use the same
        // Android context.
        val context = LocalContext.current
        val uiStateHolder = viewModel.uiStateFlow.collectAsState()
        val uiState by uiStateHolder
        val snapshotHolder = viewModel.snapshotState.collectAsState()
        val snapshot by snapshotHolder
        // Shared by TryOnPathScanner, the list content and the picked-photo handler; plain
        // remember keeps it across recompositions but not across configuration changes.
        val tryOnPathCache = remember { SnapshotStateMap<String, Boolean>() }
        val tryOnOutfit = remember { mutableStateOf<OutfitEntity?>(null) }
        val swapTarget = remember { mutableStateOf<SwapTarget?>(null) }
        // Holds the outfit whose photo is being picked, because the picker result arrives later in
        // a separate callback that has no other link to the outfit.
        val pendingTryOnOutfit = remember { mutableStateOf<OutfitEntity?>(null) }
        // GetContent delivers a null uri when the user cancels, and that null is passed on
        // unchanged.
        val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onTryOnPhotoPicked(viewModel, tryOnPathCache, pendingTryOnOutfit, uri)
        }

        // Moves the requested outfit to the front of the list, so outfits A, B, C with outfitId B
        // give B, A, C; a blank or unknown id keeps the original order, and it is recomputed only
        // when the outfits or the id change.
        val outfitsList = remember(snapshot.outfits, outfitId) {
            if (outfitId.isNullOrBlank()) {
                snapshot.outfits
            } else {
                val targetOutfit = snapshot.outfits.find { it.id == outfitId }
                if (targetOutfit != null) {
                    val otherOutfits = snapshot.outfits.filter { it.id != outfitId }
                    listOf(targetOutfit) + otherOutfits
                } else {
                    snapshot.outfits
                }
            }
        }

        // Whenever the outfits change, outfits with a try-on photo are marked to show it.
        LaunchedEffect(snapshot.outfits) {
            TryOnPathScanner(snapshotHolder, tryOnPathCache, null).invoke(this, null)
        }

        Column(
            modifier = Modifier.fillMaxSize().background(AppColors.Background)
        ) {
            InfoCard(
                title = snapshot.profile.displayName.trim().takeIf(String::isNotBlank)?.uppercase()?.plus("'S FIT") ?: "TODAY'S FIT",
                subtitle = "${snapshot.cleanCount} clean ready",
                actions = { IconButton(onClick = onGoToSettings) { Icon(Icons.Filled.Settings, contentDescription = "Settings") } }
            )

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                OutfitScreenItems(onShowGuide = onGoToGuide)
                // Receives the mutable holders so that list actions can open the try-on dialog or
                // the swap sheet.
                OutfitListContent(
                    outfitsList, uiStateHolder, viewModel, snapshotHolder,
                    onGoToCloset, tryOnPathCache, outfitId.orEmpty(), onGoToLog, context,
                    swapTarget, tryOnOutfit
                )
            }
        }

        val activeTryOnOutfit = tryOnOutfit.value
        if (activeTryOnOutfit != null) {
            // Item ids missing from itemsById are dropped without notice, so the dialog only ever
            // describes garments that still exist.
            val itemsInOutfit = activeTryOnOutfit.itemIds.mapNotNull { snapshot.itemsById[it] }
            // Rebuilt only when the outfit id or its item id list changes, so the text the user
            // reads, copies and sends stays the same during recomposition.
            val userPrompt = remember(activeTryOnOutfit.id, activeTryOnOutfit.itemIds) {
                // Writes one bullet per resolved garment, giving its category; blank styling notes
                // are replaced by the default sentence.
                val garmentLines = itemsInOutfit.joinToString("\n") { "- ${it.category}" }
                val stylingDetails = activeTryOnOutfit.stylingNotes.ifBlank { "Clean, natural drape and realistic lighting." }
                // The garment lines come in without the indent, so trimIndent alone finds no common
                // indent to strip: each line is trimmed at its start.
                """
            Virtual Try-On for "${activeTryOnOutfit.title}" (${activeTryOnOutfit.occasion}):
            Image 1 is my photo. Keep my exact face, hair, skin tone, body proportions, and natural pose unchanged.
            Dress me realistically in ALL of the attached garment images:
            $garmentLines
            Styling details: $stylingDetails
            Generate one crisp full-body photorealistic image.
        """.trimIndent().lines().joinToString("\n") { it.trimStart() }
            }

            // The first profile photo path that still exists on disk; when none exists, the dialog
            // shows the tip message instead of the send message.
            val primaryPhoto = snapshot.profile.fullBodyImagePaths.firstOrNull { File(it).exists() }
            // Each item prefers its cutout and falls back to its original image, and items with
            // neither file on disk are skipped; at most four are kept, so six items give four
            // garment images.
            val cutoutPaths = itemsInOutfit
                .mapNotNull { item ->
                    listOf(item.cutoutImagePath, item.originalImagePath).firstOrNull { File(it).exists() }
                }
                .take(4)
            // The profile photo comes first and the garment images follow, so four garments
            // plus a profile photo report "5 photos ready".
            val photosToSend = listOfNotNull(primaryPhoto) + cutoutPaths

            TryOnShareDialog(
                title = "Try On: ${activeTryOnOutfit.title}",
                message = if (primaryPhoto == null) "Tip: Add a full-body photo in Studio → My Profile so we attach it automatically." else "Send your photo + outfit pieces to Gemini App/Web for a 100% free Virtual Try-On, then save the photo back here!",
                prompt = userPrompt,
                attachmentLabel = "${photosToSend.size} photos ready",
                onSend = { shareTryOnPhotos(context, photosToSend, userPrompt, tryOnOutfit) },
                onCopyPrompt = { copyTryOnPrompt(context, userPrompt, tryOnOutfit) },
                onSavePhoto = { startTryOnPhotoPick(activeTryOnOutfit, photoPicker, pendingTryOnOutfit, tryOnOutfit) },
                onDismiss = { tryOnOutfit.value = null }
            )
        }

        val activeSwapTarget = swapTarget.value
        if (activeSwapTarget != null) {
            // Candidates share the old item's category, are marked CLEAN and exclude the old item
            // itself; the list is recomputed when the target or the full item list changes.
            val replacementItems = remember(activeSwapTarget, snapshot.allItems) {
                snapshot.allItems.filter { item ->
                    item.id != activeSwapTarget.oldItem.id &&
                        item.availabilityStatus == "CLEAN" &&
                        item.category == activeSwapTarget.oldItem.category
                }
            }
            ModalBottomSheet(
                onDismissRequest = { swapTarget.value = null },
                containerColor = AppColors.Background
            ) {
                ItemSwapDialog(
                    swapTarget = activeSwapTarget,
                    replacementItems = replacementItems,
                    onSwap = { newItemId ->
                        viewModel.swapItemInOutfit(
                            outfitId = activeSwapTarget.outfitId,
                            oldItemId = activeSwapTarget.oldItem.id,
                            newItemId = newItemId
                        )
                        swapTarget.value = null
                    }
                )
            }
        }

        val fullscreenPath = uiState.fullscreenTryOnPath
        if (fullscreenPath != null) {
            FullscreenTryOnOverlay(
                photoPath = fullscreenPath,
                onClose = viewModel::closeFullscreenTryOn
            )
        }
    }

    @Composable
    fun FullscreenTryOnOverlay(
        photoPath: String,
        onClose: () -> Unit
    ) {
        // Zoom and pan start at 1 and zero each time the overlay enters composition; zoom
        // multiplies the scale, pan adds to the offset, rotation is ignored and neither value is
        // bounded.
        val scale = remember { mutableFloatStateOf(1f) }
        val offset = remember { mutableStateOf(Offset.Zero) }
        val transformState = rememberTransformableState { zoomChange, panChange, _ ->
            scale.floatValue *= zoomChange
            offset.value += panChange
        }

        Dialog(
            onDismissRequest = onClose,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            FullscreenContent(photoPath, transformState, onClose, scale, offset)
        }
    }

    @Composable
    fun OutfitPreviewCard(
        outfit: OutfitEntity,
        itemsInOutfit: ArrayList<ClothingItemEntity>,
        isSelected: Boolean,
        showItems: Boolean,
        hasWidgetImage: Boolean,
        isEmailable: Boolean,
        onItemClick: (Boolean) -> Unit,
        onSwapClick: (String) -> Unit,
        onSendOutfit: () -> Unit,
        onReadyPrompt: () -> Unit,
        onGoToClosetClick: () -> Unit,
        onFullscreenClick: () -> Unit,
        onGoToLogClick: () -> Unit
    ) {
        // The border colour is the only thing that changes with selection.
        ClickableCard(borderColor = if (isSelected) AppColors.Background else AppColors.Border) {
            // Every flag and callback is forwarded unchanged to the shared card content.
            OutfitCardContent(hasFlatLay = hasWidgetImage, hasTryOnImage = isEmailable, onDismissClick = onReadyPrompt, pieces = itemsInOutfit, onPieceClick = onSwapClick, isGeneratingTryOn = showItems, outfit = outfit, onImageClick = onFullscreenClick, onSaveClick = onGoToLogClick, onPhotoTypeSelect = onItemClick, onWearTodayClick = onGoToClosetClick, onTryOnClick = onSendOutfit)
        }
    }
}
