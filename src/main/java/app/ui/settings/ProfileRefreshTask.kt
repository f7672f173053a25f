/*
 * Writes the given id into the profile's modelSignature field through the repository's update
 * lambda.
 */
package app.ui.settings

class ProfileRefreshTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.updateProfile { profile ->
            profile.copy(modelSignature = profileId)
        }
    }
}
