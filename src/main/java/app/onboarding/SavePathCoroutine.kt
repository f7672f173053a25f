/*
 * Removes the given full-body photo path through the profile repository.
 */
package app.onboarding

suspend fun SavePathCoroutine(viewModel: ProfileViewModel, path: String) {
    viewModel.profileRepository.removeFullBodyPhoto(path)
}
