/*
 * Passes the list to the repository's addFullBodyPhotos and then clears the styleState error. If
 * the call throws, the error is left in place.
 */
package app.onboarding

import app.ui.settings.ProfileViewModel

suspend fun SaveAestheticsCoroutine(viewModel: ProfileViewModel, aesthetics: List<String>) {
    viewModel.profileRepository.addFullBodyPhotos(aesthetics.map(android.net.Uri::parse))
    viewModel.styleState.value = viewModel.styleState.value.copy(error = null)
}
