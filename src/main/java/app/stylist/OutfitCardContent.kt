/*
 * Renders one outfit suggestion card's body into the caller's Column: a header with title, tags
 * and quick actions, an optional Flat-Lay/Try-On selector, then either the try-on photo or a
 * collage of pieces, progress and notes, and two action buttons. It holds no state of its own.
 * Every visual choice comes from the outfit entity and three flags (hasFlatLay, hasTryOnImage,
 * isGeneratingTryOn), and every tap is reported through a callback. The caller updates those flags
 * and recomposes to change what the card shows.
 */
package app.stylist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity

import java.io.File

import app.ui.outfit.FileImage

import components.ActionButton
import components.AnimatedDots
import components.OutfitCollage
import components.TagLabel

import app.ui.theme.AppColors

import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Person

/**
 * Declared on ColumnScope so each section stacks vertically inside the caller's Column without an
 * extra wrapper. pieces and onPieceClick are handed straight to OutfitCollage, which reports a
 * tapped piece as a String.
 */
@Composable
fun ColumnScope.OutfitCardContent(
    outfit: OutfitEntity,
    pieces: ArrayList<ClothingItemEntity>,
    isGeneratingTryOn: Boolean,
    hasFlatLay: Boolean,
    hasTryOnImage: Boolean,
    onTryOnClick: () -> Unit,
    onWearTodayClick: () -> Unit,
    onDismissClick: () -> Unit,
    onSaveClick: () -> Unit,
    onImageClick: () -> Unit,
    onPhotoTypeSelect: (isFlat: Boolean) -> Unit,
    onPieceClick: (String) -> Unit
) {
    // 1. Card Header
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the title and tags all the width the quick-action row leaves, so the
        // icons on the right keep their size and long titles wrap instead of pushing them off the
        // card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = outfit.title.uppercase(),
                style = MaterialTheme.typography.headlineSmall
            )

            // The occasion tag is always shown, and the pinned badge is added beside it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Occasion tag
                TagLabel(outfit.occasion, AppColors.Accent)

                // Pin/Save Badge label
                if (outfit.isPinned) {
                    // Appears only while outfit.isPinned is true, so the badge follows the stored
                    // pin state rather than the save tap.
                    TagLabel("SAVED", AppColors.Sage)
                }
            }
        }

        // Quick actions
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Pin / unpin (the SAVED badge follows it)
            IconButton(
                onClick = onDismissClick,
                modifier = Modifier.size(32.dp)
            ) {
                // The glyph is 12dp inside a 32dp button, so the touch area is larger than the
                // visible icon.
                Icon(
                    imageVector = Icons.Default.PushPin,
                    contentDescription = "Pin",
                    modifier = Modifier.size(12.dp),
                    tint = AppColors.BorderMedium
                )
            }

            // Share card
            IconButton(
                onClick = onSaveClick,
                modifier = Modifier.size(32.dp)
            ) {
                // onSaveClick is the share action: it sends the outfit as a lookbook card.
                ShareCardIcon(modifier = Modifier.size(14.dp), tint = AppColors.Accent)
            }
        }
    }

    // 2. Flat-Lay / Try-On photo selector
    Spacer(modifier = Modifier.height(10.dp))
    // The selector appears only when a flat-lay exists. Its active tab is derived from
    // hasTryOnImage rather than from a separate selection, so a tap only calls onPhotoTypeSelect
    // (true for flat-lay, false for try-on) and the caller must flip hasTryOnImage to move the
    // highlight.
    if (hasFlatLay) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Flat-Lay tag (active unless the try-on photo is selected)
            CaptionText(
                label = "Flat-Lay",
                color = AppColors.Accent,
                isActive = !hasTryOnImage,
                onClick = { onPhotoTypeSelect(true) }
            )
            // Try-On tag
            CaptionText(
                label = "Try-On Photo",
                color = AppColors.Gold,
                isActive = hasTryOnImage,
                onClick = { onPhotoTypeSelect(false) }
            )
        }
        // This spacer sits inside the branch, so no gap is left when the selector is hidden.
        Spacer(modifier = Modifier.height(8.dp))
    }

    // 3. Result / Masonry Collage / FileImage
    if (hasTryOnImage && hasFlatLay) {
        // Try-on photo (340dp height)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(340.dp)
                .clip(RoundedCornerShape(6.dp))
                .border(2.dp, AppColors.TerracottaLight, RoundedCornerShape(6.dp))
                .clickable(onClick = onImageClick)
        ) {
            // Reached only when both flags are true. With hasFlatLay=true and hasTryOnImage=false,
            // the collage shows under an active Flat-Lay tab. With hasFlatLay=false and
            // hasTryOnImage=true, the collage shows with no selector at all. The !! requires the
            // caller to set hasTryOnImage only when tryOnImagePath is non-null, otherwise it
            // throws here.
            FileImage(
                file = File(outfit.tryOnImagePath!!),
                contentDescription = "Virtual Try-On",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // "ZOOM" badge
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .background(AppColors.Accent, RoundedCornerShape(4.dp))
                    .border(2.dp, AppColors.TerracottaLight, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                // The badge is drawn last in the Box, so it overlays the photo at its bottom-right
                // corner.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // No content description is given because the "ZOOM" text beside it carries
                    // the meaning, and the whole photo box is the click target.
                    Icon(
                        imageVector = Icons.Filled.ZoomIn,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = AppColors.TerracottaLight
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "ZOOM",
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    } else {
        // Collage of the outfit pieces
        OutfitCollage(
            pieces = pieces,
            onPieceClick = onPieceClick
        )
    }

    // 4. Try-on progress and styling notes
    if (isGeneratingTryOn) {
        // The progress indicator and its gap appear only while a try-on is being generated. The
        // same flag also disables the try-on button below.
        Spacer(modifier = Modifier.height(10.dp))
        AnimatedDots(
            text = "Generating Virtual Try-On...",
            subtitle = "Dressing your reference photo with these exact pieces",
            color = AppColors.Gold
        )
    }

    // isNotBlank skips notes that are empty or only whitespace, and the spacer is skipped with
    // them.
    if (outfit.stylingNotes.isNotBlank()) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = outfit.stylingNotes,
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.TextSecondary
        )
    }

    // This gap is always present, so the buttons keep their spacing whether or not notes or
    // progress are shown.
    Spacer(modifier = Modifier.height(12.dp))

    // 5. Action buttons
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Wear Today
        ActionButton(
            text = "Wear Today",
            onClick = onWearTodayClick,
            modifier = Modifier.weight(1f),
            color = AppColors.Sage,
            icon = Icons.Filled.CheckCircle
        )
        // Try On Me
        val tryOnLabel = if (hasFlatLay) "Try-On Options" else "Try On Me"
        // The label reads "Try-On Options" once a flat-lay exists and "Try On Me" otherwise. The
        // button is disabled while isGeneratingTryOn is true, so it cannot start another request
        // for this card until the flag clears.
        ActionButton(
            text = tryOnLabel,
            onClick = onTryOnClick,
            modifier = Modifier.weight(1f),
            color = AppColors.Gold,
            icon = Icons.Filled.Person,
            enabled = !isGeneratingTryOn
        )
    }
}
