/*
 * A reusable click callback that starts onboarding completion in the view model's scope rather
 * than the caller's.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.ui.settings.ProfileViewModel
import kotlinx.coroutines.launch

class CompleteOnboardingAction(
    private val viewModel: ProfileViewModel,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { CompleteOnboardingCoroutine(viewModel, onDone) }
    }
}
