/*
 * Suspending helper that hands new photo URIs to the profile repository.
 */
package app.ui.settings

suspend fun ProfileViewModel.loadCoroutine(newUris: List<String>) {
    profileRepository.addFullBodyPhotos(newUris.map(android.net.Uri::parse))
}
