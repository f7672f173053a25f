/*
 * Writes the given id into the profile's syncToken field through the repository's update lambda.
 */
package app.ui.settings

class ProfileSyncTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.updateProfile { profile ->
            profile.copy(syncToken = profileId)
        }
    }
}
