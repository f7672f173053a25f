/*
 * Saves a try-on image through the view model's stylist repository when invoked and returns its
 * stored path; failures never propagate to the caller, they give null.
 */
package app.stylist

import app.stylist.StylistViewModel as WardrobeViewModel
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SaveImageCoroutine(
    val scope: CoroutineScope,
    val viewModel: WardrobeViewModel,
    val fileName: String,
    val uri: Uri,
) {
    suspend operator fun invoke(): String? {
        return try {
            viewModel.stylistRepository.saveTryOnImage(fileName, uri)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // A null exception message falls back to a fixed text, so the error field is always
            // set on failure.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                error = error.message ?: "Failed to save try-on image."
            )
            null
        }
    }
}
