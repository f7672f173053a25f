/*
 * Passes the list to the repository's addFullBodyPhotos and then clears the styleState error. If
 * the call throws, the error is left in place.
 */
package app.onboarding

suspend fun SaveAestheticsCoroutine(viewModel: ProfileViewModel, aesthetics: List<String>) {
    viewModel.profileRepository.addFullBodyPhotos(aesthetics)
    viewModel.styleState.value = viewModel.styleState.value.copy(error = null)
}
