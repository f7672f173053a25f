/*
 * Builds one of two ProfileViewModel classes, from this package or the settings package, giving
 * both the same repository and optional telemetry client.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.TelemetryClient
import app.outfit2.ProfileRepository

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
