/*
 * Receives the picked try-on photo: a cancelled pick (null) or a pick with no pending outfit does
 * nothing; otherwise the view model stores the photo for that outfit and, once saved, the outfit
 * is marked in the screen's try-on cache so its card shows the new photo.
 */
package app.ui.outfit

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.stylist.StylistViewModel
import com.dallavia.app.data.local.db.OutfitEntity

fun onTryOnPhotoPicked(
    viewModel: StylistViewModel,
    tryOnPathCache: SnapshotStateMap<String, Boolean>,
    pendingTryOnOutfit: MutableState<OutfitEntity?>,
    uri: Uri?
) {
    val outfit = pendingTryOnOutfit.value ?: return
    if (uri == null) return
    pendingTryOnOutfit.value = null
    viewModel.saveTryOnImage(outfit.id, uri) { tryOnPathCache[outfit.id] = true }
}
