/*
 * Holds the profile screen's state: the repository's profile stream as a StateFlow, plus a mutable
 * UI state. Both this class and the separate task classes write to that UI state directly. Photo
 * import runs in the view model scope and swaps the UI state for a loading, done or error state.
 */
package app.ui.settings

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.TelemetryClient
import app.onboarding.CompleteOnboardingAction
import app.onboarding.OnboardingUiState
import app.onboarding.ScanPhotosCoroutine
import app.outfit2.ProfileRepository
import com.dallavia.app.data.local.db.UserProfileEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProfileViewModel(
    val profileRepository: ProfileRepository,
    val feedbackSender: TelemetryClient?
) : ViewModel() {
    /**
     * Starts from an empty UserProfileEntity and keeps collecting upstream for 5000 ms after the
     * last subscriber leaves, so a quick resubscribe reuses the running collection.
     */
    val profileFlow = profileRepository.observeProfile()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = UserProfileEntity()
        )

    val uiState = MutableStateFlow(ProfileUiState())
    val readOnlyUiState = uiState.asStateFlow()

    /** Onboarding progress: the step shown, the scanning flag, an error and the ready banner. */
    val styleState = MutableStateFlow(
        OnboardingUiState(step = 0, proportionHint = "", isScanning = false, error = null, statusBanner = null)
    )

    fun importUris(uris: List<Uri>) {
        viewModelScope.launch {
            // Replaces the whole state, so any feedback status or scanning flag set earlier is
            // lost.
            uiState.value = ProfileUiState(isLoading = true)
            runCatching {
                profileRepository.addFullBodyPhotos(uris)
            }.onSuccess {
                uiState.value = ProfileUiState(isLoading = false)
            }.onFailure { throwable ->
                uiState.value = ProfileUiState(error = throwable.message ?: "Photo import failed.", isLoading = false)
            }
        }
    }

    fun handleReferencePhotoPick(uri: Uri) = importUris(listOf(uri))

    fun onPhotoCaptured(uri: String) = importUris(listOf(Uri.parse(uri)))

    fun onPhotosImported(uris: List<String>) = importUris(uris.map(Uri::parse))

    fun removeFullBodyPhoto(path: String) {
        viewModelScope.launch { ProfileLoadTask(this@ProfileViewModel, path).run() }
    }

    fun analyzeStyleDna() {
        viewModelScope.launch { ProfileScanTask(this, this@ProfileViewModel).run() }
    }

    suspend fun scanPhotos(bodyType: String?) = ScanPhotosCoroutine(viewModelScope, this, bodyType)

    fun setStyleFilter(gender: String) = SelectionCallback(this, gender, 1).invoke()

    fun setUserName(name: String) {
        viewModelScope.launch { ProfileExportTask(this@ProfileViewModel, name).run() }
    }

    /** Moves onboarding to the given step. */
    fun setProportion(step: Int) {
        styleState.value = styleState.value.copy(step = step)
    }

    fun completeOnboarding(onDone: () -> Unit) = CompleteOnboardingAction(this, onDone).invoke()

    fun clearMessage() {
        // Clears only the messages and leaves the loading, scanning and sending flags as they are.
        uiState.value = uiState.value.copy(feedbackStatus = null, error = null, message = null)
    }
}
