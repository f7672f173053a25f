/*
 * Adds the given aesthetic to the profile's target aesthetics, or removes it when already chosen,
 * through the repository's update lambda.
 */
package app.ui.settings

class ProfileDeleteTask(private val viewModel: ProfileViewModel, private val profileId: String) {
    suspend fun run() {
        viewModel.profileRepository.updateProfile {
            copy(targetAesthetics = if (profileId in targetAesthetics) targetAesthetics - profileId else targetAesthetics + profileId)
        }
    }
}
