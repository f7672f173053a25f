/*
 * Writes the given style gender into the profile through the repository's update lambda.
 */
package app.ui.settings

class ProfileSyncTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.updateProfile {
            copy(styleGender = profileId)
        }
    }
}
