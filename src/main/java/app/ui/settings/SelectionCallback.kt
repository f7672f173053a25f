/*
 * Turns a chip click into a coroutine on the view model's scope, choosing the task class by index
 * and passing along the clicked label.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Click handler that starts the profile update picked by [index] for the chosen value [age]. */
class SelectionCallback(
    private val viewModel: ProfileViewModel,
    private val age: String,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Indices 0, 1 and 2 launch ProfileLoadTask, ProfileSyncTask and ProfileRefreshTask. Any
        // other index, such as 3 from the aesthetics row, launches ProfileDeleteTask.
        when (index) {
            0 -> viewModel.viewModelScope.launch { ProfileLoadTask(viewModel, age).run() }
            1 -> viewModel.viewModelScope.launch { ProfileSyncTask(viewModel, age).run() }
            2 -> viewModel.viewModelScope.launch { ProfileRefreshTask(viewModel, age).run() }
            else -> viewModel.viewModelScope.launch { ProfileDeleteTask(viewModel, age).run() }
        }
    }
}
