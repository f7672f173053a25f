/*
 * Removes the full-body photo stored for the given profile id, calling the repository held by the
 * view model.
 */
package app.ui.settings

class ProfileLoadTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.removeFullBodyPhoto(profileId)
    }
}
