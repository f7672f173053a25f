/*
 * The list body of the Body & Skin DNA screen: status line, up to three reference photos with
 * gallery and camera buttons, the display name being edited, and the analysed palette and
 * proportions of the profile.
 */
package app.ui.outfit

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.settings.ProfileUiState
import app.ui.settings.ProfileViewModel
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.dallavia.app.data.local.db.UserProfileEntity
import components.ActionButton
import components.BrutalCard
import components.BrutalTextField
import components.TagLabel
import java.io.File

fun LazyListScope.clothingSection(
    readOnly: State<ProfileUiState>,
    viewModel: ProfileViewModel,
    profile: UserProfileEntity,
    pickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    onOpenCamera: () -> Unit,
    currentName: MutableState<String>,
) {
    item {
        val state = readOnly.value
        // An error outranks a plain message; while scanning a progress line shows instead.
        val status = state.error ?: state.message ?: if (state.isScanning) "Evaluating your photos..." else null
        if (status != null) {
            BrutalCard(color = if (state.error != null) AppColors.danger else AppColors.statusCardColor) {
                Text(status, color = AppColors.ink, fontSize = 13.sp)
            }
        }
    }
    item {
        BrutalTextField(currentName.value, { currentName.value = it }, "Your first name", label = "Display Name")
    }
    item {
        val photos = profile.fullBodyImagePaths
        BrutalCard {
            Text("REFERENCE PHOTOS (${photos.size}/3)", color = AppColors.ink, fontWeight = FontWeight.Black, fontSize = 15.sp)
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (path in photos) {
                    Box(Modifier.size(88.dp).border(2.dp, AppColors.ink)) {
                        if (File(path).exists()) {
                            AsyncImage(model = File(path), contentDescription = "Reference photo", modifier = Modifier.size(88.dp), contentScale = ContentScale.Crop)
                        }
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            // Three photos fill the set; a fourth can't be added until one is removed.
            val canAdd = photos.size < 3
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ActionButton("Gallery", { pickerLauncher.launch("image/*") }, Modifier.weight(1f), AppColors.tertiary, icon = Icons.Filled.PhotoLibrary, enabled = canAdd)
                ActionButton("Camera", onOpenCamera, Modifier.weight(1f), AppColors.secondary, icon = Icons.Filled.PhotoCamera, enabled = canAdd)
            }
        }
    }
    item {
        BrutalCard(color = AppColors.background) {
            Text("YOUR PALETTE", color = AppColors.ink, fontWeight = FontWeight.Black, fontSize = 15.sp)
            Spacer(Modifier.height(8.dp))
            if (profile.seasonalPalette.isBlank()) {
                Text("Add your photos to evaluate your palette.", color = AppColors.mutedText, fontSize = 13.sp)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    TagLabel(profile.seasonalPalette, AppColors.tertiary)
                    if (profile.skinUndertone.isNotBlank()) TagLabel(profile.skinUndertone, AppColors.secondary)
                    if (profile.faceShape.isNotBlank()) TagLabel(profile.faceShape + " Face", AppColors.primary)
                }
                Spacer(Modifier.height(8.dp))
                if (profile.bestColors.isNotEmpty()) Text("Best: " + profile.bestColors.joinToString(", "), color = AppColors.ink, fontSize = 13.sp)
                if (profile.colorsToAvoid.isNotEmpty()) Text("Avoid: " + profile.colorsToAvoid.joinToString(", "), color = AppColors.ink, fontSize = 13.sp)
                if (profile.bodyShapeAndProportions.isNotBlank()) Text(profile.bodyShapeAndProportions, color = AppColors.mutedText, fontSize = 12.sp)
            }
        }
    }
}
