/*
 * The list body of the Body & Skin DNA screen: status line, up to three reference photos with
 * gallery and camera buttons, remove badges and re-evaluation, the analysed palette, proportions
 * and cuts, the name and style choices being edited, and the profile shared as text.
 */
package app.ui.outfit

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.settings.ProfileUiState
import app.ui.settings.ProfileViewModel
import app.ui.settings.StylePreferencesItem
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.dallavia.app.data.local.db.UserProfileEntity
import components.ActionButton
import components.BrutalCard
import components.TagLabel
import java.io.File

/**
 * Adds six list items in a fixed order: status, photos, palette, preferences and share. Each item
 * reads the readOnly state inside its own lambda, so a change to the view model's UI state
 * recomposes only the items that read it. The profile is read as the value passed on this call.
 */
fun LazyListScope.clothingSection(
    readOnly: State<ProfileUiState>,
    viewModel: ProfileViewModel,
    profile: UserProfileEntity,
    pickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    onOpenCamera: () -> Unit,
    currentName: MutableState<String>,
) {
    item {
        // Reading the state here, inside the item, ties recomposition to this item and not to the
        // caller's whole list.
        val state = readOnly.value
        // An error outranks a plain message; while scanning a progress line shows instead.
        val status = state.error ?: state.message ?: if (state.isScanning) "Evaluating your photos..." else null
        if (status != null) {
            // The card colour follows the error alone, so a plain message or the scanning line
            // gets the status colour. For example, an error "Upload failed" next to a message
            // "Saved" shows "Upload failed" on the danger colour.
            BrutalCard(color = if (state.error != null) AppColors.danger else AppColors.statusCardColor) {
                Text(status, color = AppColors.ink, fontSize = 13.sp)
            }
        }
    }
    item {
        // The header counts the stored paths, for example "(2/3)", whether or not their files
        // still exist.
        val photos = profile.fullBodyImagePaths
        BrutalCard {
            Text("REFERENCE PHOTOS (${photos.size}/3)", color = AppColors.ink, fontWeight = FontWeight.Black, fontSize = 15.sp)
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (path in photos) {
                    Box(Modifier.size(88.dp).border(2.dp, AppColors.ink)) {
                        // A path whose file is gone leaves an empty bordered box, but its remove
                        // badge still shows, so the stale entry can be cleared.
                        if (File(path).exists()) {
                            AsyncImage(model = File(path), contentDescription = "Reference photo", modifier = Modifier.size(88.dp), contentScale = ContentScale.Crop)
                        }
                        // Remove badge: drops this photo and its file.
                        Icon(
                            Icons.Filled.Close, "Remove",
                            Modifier.align(Alignment.TopEnd).size(22.dp).background(AppColors.Highlight).clickable { viewModel.removeFullBodyPhoto(path) },
                            tint = AppColors.ink,
                        )
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            // Three photos fill the set; a fourth can't be added until one is removed.
            val canAdd = photos.size < 3
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The gallery picker is launched with an image MIME filter, and its Uri result is
                // handled by whoever registered the launcher. Both add buttons share the same
                // limit.
                ActionButton("Gallery", { pickerLauncher.launch("image/*") }, Modifier.weight(1f), AppColors.tertiary, icon = Icons.Filled.PhotoLibrary, enabled = canAdd)
                ActionButton("Camera", onOpenCamera, Modifier.weight(1f), AppColors.secondary, icon = Icons.Filled.PhotoCamera, enabled = canAdd)
            }
            // While a scan runs the status line above tells of it and the button waits.
            if (!readOnly.value.isScanning) {
                Spacer(Modifier.height(10.dp))
                // The button is disabled with no photos, since there is nothing to evaluate; the
                // analysis itself runs in the view model.
                ActionButton("Re-Evaluate My Photos", { viewModel.analyzeStyleDna() }, color = AppColors.Highlight, icon = Icons.Filled.AutoAwesome, enabled = photos.isNotEmpty(), fullWidth = true)
            }
        }
    }
    item {
        BrutalCard(color = AppColors.background) {
            Text("YOUR PALETTE", color = AppColors.ink, fontWeight = FontWeight.Black, fontSize = 15.sp)
            Spacer(Modifier.height(8.dp))
            // A blank palette is treated as not yet evaluated: the hint shows and every other
            // analysed field is skipped, even if some of them hold values.
            if (profile.seasonalPalette.isBlank()) {
                Text("Add your photos to evaluate your palette.", color = AppColors.mutedText, fontSize = 13.sp)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    TagLabel(profile.seasonalPalette, AppColors.tertiary)
                    if (profile.skinUndertone.isNotBlank()) TagLabel(profile.skinUndertone, AppColors.secondary)
                    // The shape gets a suffix, so "Oval" shows as "Oval Face".
                    if (profile.faceShape.isNotBlank()) TagLabel(profile.faceShape + " Face", AppColors.primary)
                }
                Spacer(Modifier.height(8.dp))
                // Each list line is shown only when it has entries, joined with commas; ["Navy",
                // "Olive"] shows "Best: Navy, Olive".
                if (profile.bestColors.isNotEmpty()) Text("Best: " + profile.bestColors.joinToString(", "), color = AppColors.ink, fontSize = 13.sp)
                if (profile.colorsToAvoid.isNotEmpty()) Text("Avoid: " + profile.colorsToAvoid.joinToString(", "), color = AppColors.ink, fontSize = 13.sp)
                // The proportions text has no label and is drawn smaller and muted, as a note
                // under the colour lines.
                if (profile.bodyShapeAndProportions.isNotBlank()) Text(profile.bodyShapeAndProportions, color = AppColors.mutedText, fontSize = 12.sp)
                if (profile.flatteringSilhouettes.isNotEmpty()) Text("Cuts: " + profile.flatteringSilhouettes.joinToString(", "), color = AppColors.ink, fontSize = 13.sp)
            }
        }
    }
    // Name, style preference, age group and aesthetics, each saved as it changes.
    item { StylePreferencesItem(viewModel, currentName, rememberUpdatedState(profile)) }
    item {
        // The context is captured during composition, because the click lambda runs outside it and
        // cannot read LocalContext.
        val context = LocalContext.current
        ActionButton("Send via Email / Share", { shareProfile(context, profile) }, color = AppColors.primary, icon = Icons.Filled.Email, fullWidth = true)
    }
}

/** The profile as plain text, handed to the system share sheet. */
private fun shareProfile(context: Context, profile: UserProfileEntity) {
    // Every labelled line keeps its prefix, so an empty field still appears, for example as
    // "Avoid: ". The blank filter can drop only an empty style summary. A non-blank display name
    // is added after a dash on the first line.
    val text = listOf(
        "My Attire Style DNA" + if (profile.displayName.isNotBlank()) " – " + profile.displayName else "",
        "Style: ${profile.styleGender} • ${profile.ageGroup} • ${profile.targetAesthetics.joinToString(", ")}",
        "Palette: ${profile.seasonalPalette} (${profile.skinUndertone} undertone, ${profile.skinDepthAndContrast})",
        "Face: ${profile.faceShape} • Body: ${profile.bodyShapeAndProportions}",
        "Best colours: ${profile.bestColors.joinToString(", ")}",
        "Avoid: ${profile.colorsToAvoid.joinToString(", ")}",
        "Cuts: ${profile.flatteringSilhouettes.joinToString(", ")}",
        profile.aiStyleSummary,
    ).filter { it.isNotBlank() }.joinToString("\n")
    // The subject and body go as separate extras, so mail apps get a subject line and other apps
    // use only the text.
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "My Attire Style DNA").putExtra(Intent.EXTRA_TEXT, text)
    // Passing the send intent through a chooser lets the user pick the receiving app each time.
    // The new-task flag allows the start from a context that may not be an Activity.
    context.startActivity(Intent.createChooser(send, "Share Style DNA").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
