/*
 * Writes the given name into the profile's displayName field through the repository's update
 * lambda.
 */
package app.ui.settings

class ProfileExportTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.updateProfile {
            copy(displayName = profileId)
        }
    }
}
