/*
 * The try-on actions of the outfit detail screen: opening the photo picker for an outfit, storing
 * the picked photo, sending the garment photos and the prompt to another app, and copying the
 * prompt. Each one that finishes the share dialog's work closes it by clearing tryOnOutfit.
 */
package app.ui.outfit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.content.FileProvider
import app.lookbook.LookbookShare
import app.stylist.StylistViewModel
import com.dallavia.app.data.local.db.OutfitEntity
import java.io.File

/**
 * Remembers the outfit whose photo is being picked, closes the share dialog and opens the picker
 * for images.
 */
fun startTryOnPhotoPick(
    outfit: OutfitEntity,
    photoPicker: ManagedActivityResultLauncher<String, Uri?>,
    pendingTryOnOutfit: MutableState<OutfitEntity?>,
    tryOnOutfit: MutableState<OutfitEntity?>
) {
    pendingTryOnOutfit.value = outfit
    tryOnOutfit.value = null
    photoPicker.launch("image/*")
}

/**
 * The pending outfit is cleared before the null checks, so a cancelled pick also drops it. A picked
 * photo is stored as the outfit's try-on image; its cached path is dropped so the next scan reads
 * the new one.
 */
fun onTryOnPhotoPicked(
    viewModel: StylistViewModel,
    tryOnPathCache: SnapshotStateMap<String, String>,
    pendingTryOnOutfit: MutableState<OutfitEntity?>,
    uri: Uri?
) {
    val outfit = pendingTryOnOutfit.value
    pendingTryOnOutfit.value = null
    if (uri != null && outfit != null) {
        tryOnPathCache.remove(outfit.id)
        viewModel.saveTryOnImage(outfit.id, uri)
    }
}

/**
 * Copies the prompt, then offers the photos (garments first, the profile photo last) with the
 * prompt as text to any app that takes several images; files that no longer exist are skipped.
 */
fun shareTryOnPhotos(
    context: Context,
    photoPaths: List<String>,
    prompt: String,
    tryOnOutfit: MutableState<OutfitEntity?>
) {
    LookbookShare.copyPromptToClipboard(context, prompt)
    val uris = ArrayList<Uri>()
    photoPaths.map(::File).filter { it.exists() }.forEach { file ->
        uris += FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
    val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "image/*"
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        putExtra(Intent.EXTRA_TEXT, prompt)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    runCatching { context.startActivity(Intent.createChooser(intent, "Send to Gemini").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        .onFailure { Toast.makeText(context, "No app can receive these photos.", Toast.LENGTH_SHORT).show() }
    tryOnOutfit.value = null
}

fun copyTryOnPrompt(context: Context, prompt: String, tryOnOutfit: MutableState<OutfitEntity?>) {
    LookbookShare.copyPromptToClipboard(context, prompt)
    Toast.makeText(context, "Prompt copied!", Toast.LENGTH_SHORT).show()
    tryOnOutfit.value = null
}
