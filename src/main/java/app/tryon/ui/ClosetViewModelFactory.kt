/*
 * Builds the closet ViewModel for the lifecycle ViewModelProvider. The three dependencies are
 * stored once and passed to every ClosetViewModel it creates.
 */
package app.tryon.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.TelemetryClient
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor

class ClosetViewModelFactory constructor(
    closetRepository: WardrobeIntakeProcessor,
    profileRepository: ProfileRepository,
    preferences: TelemetryClient
) : ViewModelProvider.Factory {
    private val closetRepository: WardrobeIntakeProcessor
    private val profileRepository: ProfileRepository
    private val preferences: TelemetryClient
    init {
        this.closetRepository = closetRepository
        this.profileRepository = profileRepository
        this.preferences = preferences
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ClosetViewModel(closetRepository, profileRepository, preferences) as T
    }

}
