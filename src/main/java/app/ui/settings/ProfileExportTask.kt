/*
 * Writes the given id into the profile's preferredUnits field through the repository's update
 * lambda.
 */
package app.ui.settings

class ProfileExportTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.updateProfile { profile ->
            profile.copy(preferredUnits = profileId)
        }
    }
}
