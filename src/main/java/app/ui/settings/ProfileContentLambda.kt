/*
 * Compose pieces for the profile and closet screens. ReferencePhotosContent reads the profile and
 * UI state holders and draws the photo count, the picker buttons, one thumbnail per stored path,
 * and either a progress banner or the re-evaluate button. It passes every user action to
 * ProfileViewModel, and ReferencePhotosItem only wraps it in a card for a lazy list.
 * ClosetSelectionBar drives a SelectionHeader from mutable state the caller owns, writes selection
 * and dialog flags back into that state, and calls ClosetViewModel for bulk actions.
 */
package app.ui.settings

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.tryon.ui.ClosetViewModel
import app.ui.closet.SelectionHeader
import app.ui.outfit.ActionButton
import app.ui.outfit.BrutalCard
import app.ui.outfit.InfoBanner
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import java.io.File
import app.ui.D3_2
import app.ui.a3_2
import app.ui.f3_2
import app.ui.s3_2

/**
 * Card content for the reference photos: photo count, gallery/camera buttons,
 * removable thumbnails and the style re-evaluation action.
 */
@Composable
internal fun ColumnScope.ReferencePhotosContent(
    viewModel: ProfileViewModel,
    profileState: State<UserProfileEntity>,
    galleryLauncher: ActivityResultLauncher<String>,
    onCameraClick: () -> Unit,
    uiState: State<ProfileUiState>
) {
    // Reading profileState.value here subscribes this composable to the profile, so the count and
    // the thumbnails recompose when paths are added or removed; the "/3" in the label is fixed
    // text.
    Text(
        "REFERENCE PHOTOS (${profileState.value.fullBodyImagePaths.size}/3)",
        style = MaterialTheme.typography.titleMedium
    )
    Spacer(Modifier.height(6.dp))
    Text(
        "Primary full-body photo is also used for Virtual Try-On.",
        color = AppColors.MutedText,
        style = MaterialTheme.typography.bodyMedium
    )
    Spacer(Modifier.height(10.dp))
    // Both buttons take weight 1f, so they split the row width evenly.
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // The launcher's input is a MIME pattern, so the picker is asked for images of any type.
        ActionButton(
            label = "Gallery",
            onClick = { galleryLauncher.launch("image/*") },
            modifier = Modifier.weight(1f),
            containerColor = AppColors.Accent,
            icon = D3_2.a(),
            compact = true
        )
        // The camera flow is left entirely to the caller through onCameraClick.
        ActionButton(
            label = "Camera",
            onClick = onCameraClick,
            modifier = Modifier.weight(1f),
            containerColor = AppColors.AccentAlt,
            icon = f3_2.a(),
            compact = true
        )
    }
    // With no stored paths, both the thumbnail row and its spacer are skipped.
    if (profileState.value.fullBodyImagePaths.isNotEmpty()) {
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Every thumbnail gets weight 1f, so the row width is shared: two photos take half
            // each and three take a third each. Each iteration captures its own path, so the
            // remove badge asks the view model to drop exactly that photo.
            profileState.value.fullBodyImagePaths.forEach { path ->
                Box(
                    Modifier
                        .weight(1f)
                        .height(130.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .border(2.dp, AppColors.Outline, RoundedCornerShape(6.dp))
                ) {
                    // The stored path is loaded as a local File and cropped to fill the 130dp box.
                    AsyncImage(
                        model = File(path),
                        contentDescription = "Profile photo",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Remove badge in the top-end corner of the thumbnail
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(22.dp)
                            .background(AppColors.BadgeBackground, RoundedCornerShape(4.dp))
                            .border(1.5.dp, AppColors.Outline, RoundedCornerShape(4.dp))
                            .clickable { viewModel.removeFullBodyPhoto(path) },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(s3_2.a(), "Remove", Modifier.size(13.dp), tint = AppColors.Outline)
                    }
                }
            }
        }
    }
    Spacer(Modifier.height(12.dp))
    // While a scan runs, the button is replaced by a banner, so analyzeStyleDna cannot be started
    // again until isScanning turns false.
    if (uiState.value.isScanning) {
        InfoBanner(
            message = "Evaluating Your Portraits...",
            subMessage = "Measuring skin tone, contrast & face proportions offline",
            color = AppColors.AccentAlt
        )
    } else {
        // The button is enabled only when at least one photo path is stored.
        ActionButton(
            label = "Re-Evaluate My Photos",
            onClick = { viewModel.analyzeStyleDna() },
            modifier = Modifier.fillMaxWidth(),
            containerColor = AppColors.Highlight,
            icon = a3_2.a(),
            enabled = profileState.value.fullBodyImagePaths.isNotEmpty()
        )
    }
}

/** List item wrapping the reference photos content in a card. */
@Composable
internal fun LazyItemScope.ReferencePhotosItem(
    viewModel: ProfileViewModel,
    profileState: State<UserProfileEntity>,
    galleryLauncher: ActivityResultLauncher<String>,
    onCameraClick: () -> Unit,
    uiState: State<ProfileUiState>
) {
    // This is an extension on LazyItemScope so it can be called from lazy list items; the card
    // supplies the ColumnScope that the content needs.
    BrutalCard(backgroundColor = AppColors.CardBackground) {
        ReferencePhotosContent(viewModel, profileState, galleryLauncher, onCameraClick, uiState)
    }
}

/** Selection header shown while items of the closet are being selected. */
@Composable
internal fun AnimatedVisibilityScope.ClosetSelectionBar(
    viewModel: ClosetViewModel,
    itemsState: State<List<ClothingItemEntity>>,
    selectedIds: MutableState<Set<Long>>,
    selectionMode: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>
) {
    // The counts come straight from the states, so with 5 items and 2 selected the header gets 2
    // and 5. Select-all replaces the set with every item id, and toSet collapses any repeated ids.
    // Favorite and archive pass the current set and then leave selection mode without clearing
    // selectedIds. Delete only raises the dialog flag, so selection mode stays on.
    SelectionHeader(
        selectedCount = selectedIds.value.size,
        totalCount = itemsState.value.size,
        onSelectAll = { selectedIds.value = itemsState.value.map { it.id }.toSet() },
        onFavorite = {
            viewModel.favoriteItems(selectedIds.value)
            selectionMode.value = false
        },
        onArchive = {
            viewModel.archiveItems(selectedIds.value)
            selectionMode.value = false
        },
        onDelete = { showDeleteDialog.value = true }
    )
}
