/*
 * A click callback that sends a chosen string to one of four profile coroutines, picked by kind
 * and launched in the view model's scope.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.ui.settings.ProfileViewModel
import kotlinx.coroutines.launch

class SelectOptionAction(
    private val viewModel: ProfileViewModel,
    private val value: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0, 1 and 2 launch the gender, age group and aesthetic updates. Any other value,
        // negatives included, hands value to SavePathCoroutine.
        when (kind) {
            0 -> viewModel.viewModelScope.launch { UpdateGenderCoroutine(viewModel, value) }
            1 -> viewModel.viewModelScope.launch { UpdateAgeGroupCoroutine(viewModel, value) }
            2 -> viewModel.viewModelScope.launch { UpdateAestheticCoroutine(viewModel, value) }
            else -> viewModel.viewModelScope.launch { SavePathCoroutine(viewModel, value) }
        }
    }
}
