/*
 * The overlays and hand-offs of the outfit detail screen: the try-on share dialog, the item-swap
 * sheet body, the zoomable fullscreen photo, and the share / copy / pick actions behind the try-on
 * dialog's buttons.
 */
package app.ui.outfit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import app.lookbook.LookbookShare
import app.stylist.SwapTarget
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import components.ActionButton
import java.io.File

/** The try-on dialog: what will be sent, the prompt, and send / copy-and-open / save-photo buttons. */
@Composable
fun TryOnShareDialog(
    title: String,
    message: String,
    prompt: String,
    attachmentLabel: String,
    onSend: () -> Unit,
    onCopyPrompt: () -> Unit,
    onSavePhoto: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = AppColors.background,
        title = { Text(title, fontWeight = FontWeight.Black) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(message, fontSize = 13.sp)
                Text(attachmentLabel, fontWeight = FontWeight.Bold, fontSize = 12.sp)
                Text(
                    prompt,
                    modifier = Modifier.fillMaxWidth().background(AppColors.surface).border(1.dp, AppColors.ink).padding(8.dp),
                    fontSize = 11.sp
                )
                ActionButton("Send to Gemini", onSend, color = AppColors.primary, fullWidth = true)
                ActionButton("Copy Prompt & Open Gemini Web", onCopyPrompt, color = AppColors.tertiary, fullWidth = true)
                ActionButton("Save Try-On Photo", onSavePhoto, color = AppColors.secondary, fullWidth = true)
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } }
    )
}

/** The swap sheet's body: the piece being replaced and the clean candidates; a tap reports the chosen id. */
@Composable
fun ItemSwapDialog(
    swapTarget: SwapTarget,
    replacementItems: List<ClothingItemEntity>,
    onSwap: (String) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text("SWAP ${swapTarget.oldItem.name.uppercase()}", color = AppColors.ink, fontWeight = FontWeight.Black, fontSize = 18.sp)
        Spacer(Modifier.height(10.dp))
        if (replacementItems.isEmpty()) {
            Text("No clean ${swapTarget.oldItem.category} items to swap in.", color = AppColors.mutedText, fontSize = 13.sp)
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(replacementItems) { item ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .background(AppColors.surface)
                            .border(2.dp, AppColors.ink)
                            .clickable { onSwap(item.id) }
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val path = listOf(item.cutoutImagePath, item.originalImagePath).firstOrNull { File(it).exists() }
                        Box(Modifier.size(56.dp).border(1.dp, AppColors.ink)) {
                            if (path != null) {
                                AsyncImage(model = File(path), contentDescription = item.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                            }
                        }
                        Spacer(Modifier.width(10.dp))
                        Text(item.name, color = AppColors.ink, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                    }
                }
            }
        }
    }
}

/** The fullscreen photo, scaled and moved by the caller's transform state, with a close button. */
@Composable
fun FullscreenContent(
    photoPath: String,
    transformState: TransformableState,
    onClose: () -> Unit,
    scale: MutableFloatState,
    offset: MutableState<Offset>
) {
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        AsyncImage(
            model = File(photoPath),
            contentDescription = "Try-on photo",
            modifier = Modifier.fillMaxSize()
                .graphicsLayer(
                    scaleX = scale.floatValue,
                    scaleY = scale.floatValue,
                    translationX = offset.value.x,
                    translationY = offset.value.y
                )
                .transformable(transformState),
            contentScale = ContentScale.Fit
        )
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd).padding(12.dp)) {
            Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
        }
    }
}

/**
 * Sends the garment images and the profile photo with the prompt to an app the user picks (the
 * Gemini app among them); the prompt is also put on the clipboard. Closes the try-on dialog.
 */
fun shareTryOnPhotos(context: Context, photoPaths: List<String>, prompt: String, tryOnOutfit: MutableState<OutfitEntity?>) {
    LookbookShare.copyPromptToClipboard(context, prompt)
    val uris = ArrayList<Uri>(photoPaths.map { FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(it)) })
    val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "image/*"
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        putExtra(Intent.EXTRA_TEXT, prompt)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // No app to receive the share gives a toast instead of a crash.
    runCatching { context.startActivity(Intent.createChooser(intent, "Send to Gemini").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        .onFailure { Toast.makeText(context, "No app can receive the photos.", Toast.LENGTH_SHORT).show() }
    tryOnOutfit.value = null
}

/** Copies the prompt and opens Gemini Web, then closes the try-on dialog. */
fun copyTryOnPrompt(context: Context, prompt: String, tryOnOutfit: MutableState<OutfitEntity?>) {
    LookbookShare.openGeminiWithPrompt(context, prompt)
    tryOnOutfit.value = null
}

/**
 * Remembers which outfit the picked photo belongs to, closes the try-on dialog and opens the image
 * picker; the result arrives in onTryOnPhotoPicked.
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

/** A photo file shown through Coil, cropped or fitted by contentScale. */
@Composable
fun FileImage(file: File, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    AsyncImage(model = file, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
