/*
 * Receives the picked try-on photo: a cancelled pick (null) or a pick with no pending outfit does
 * nothing; otherwise the view model stores the photo for that outfit and the saved path goes into
 * the screen's try-on path cache.
 */
package app.ui.outfit

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.stylist.StylistViewModel
import com.dallavia.app.data.local.db.OutfitEntity

fun onTryOnPhotoPicked(
    viewModel: StylistViewModel,
    tryOnPathCache: SnapshotStateMap<String, String>,
    pendingTryOnOutfit: MutableState<OutfitEntity?>,
    uri: Uri?
) {
    val outfit = pendingTryOnOutfit.value ?: return
    if (uri == null) return
    pendingTryOnOutfit.value = null
    viewModel.saveTryOnImage(outfit.id, uri) { path -> tryOnPathCache[outfit.id] = path }
}
