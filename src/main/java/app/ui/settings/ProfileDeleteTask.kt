/*
 * Writes the given id into the profile's deletionRequestId field through the repository's update
 * lambda.
 */
package app.ui.settings

class ProfileDeleteTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.updateProfile { profile ->
            profile.copy(deletionRequestId = profileId)
        }
    }
}
