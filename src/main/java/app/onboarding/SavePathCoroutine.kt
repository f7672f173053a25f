/*
 * Removes the given full-body photo path through the profile repository.
 */
package app.onboarding

import app.ui.settings.ProfileViewModel

suspend fun SavePathCoroutine(viewModel: ProfileViewModel, path: String) {
    viewModel.profileRepository.removeFullBodyPhoto(path)
}
