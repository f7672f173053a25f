/*
 * An immutable snapshot of onboarding progress; a null error or statusBanner leaves nothing set.
 */
package app.onboarding

data class OnboardingUiState(
    val step: Int,
    val proportionHint: String,
    val isScanning: Boolean,
    val error: String?,
    val statusBanner: String?
)
