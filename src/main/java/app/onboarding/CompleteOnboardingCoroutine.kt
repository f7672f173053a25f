/*
 * Completes onboarding, logs an event if preferences exist, then calls onDone. A repository
 * failure skips both later steps.
 */
package app.onboarding

import app.ui.settings.ProfileViewModel

suspend fun CompleteOnboardingCoroutine(viewModel: ProfileViewModel, onDone: () -> Unit) {
    viewModel.profileRepository.completeOnboarding()
    viewModel.feedbackSender?.sendEvent("onboarding_completed", emptyMap())
    onDone()
}
