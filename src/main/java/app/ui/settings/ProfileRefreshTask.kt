/*
 * Writes the given age group into the profile through the repository's update
 * lambda.
 */
package app.ui.settings

class ProfileRefreshTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.updateProfile {
            copy(ageGroup = profileId)
        }
    }
}
