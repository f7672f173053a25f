/*
 * Builds the ProfileViewModel for onboarding (kind 0) or the studio screens (any other kind), giving
 * both the same repository and optional telemetry client.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.TelemetryClient
import app.outfit2.ProfileRepository
import app.ui.settings.ProfileViewModel

class OnboardingViewModelFactory(
    val profileRepository: ProfileRepository,
    val analytics: TelemetryClient?,
    val kind: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The choice rests on kind alone, not on modelClass. 0 gives the onboarding model and
        // anything else gives the settings one. The unchecked cast fails only where the result is
        // used as a different type.
        return when (kind) {
            0 -> ProfileViewModel(
                profileRepository,
                analytics
            )
            else -> app.ui.settings.ProfileViewModel(
                profileRepository,
                analytics
            )
        } as T
    }
}
