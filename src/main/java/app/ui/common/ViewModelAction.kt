/*
 * A click action on the settings view model chosen by kind; kind 4 locks the weather to the
 * manual city (live GPS off).
 */
package app.ui.common

import app.ui.settings.SettingsViewModel

class ViewModelAction(private val kind: Int, private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> viewModel.setLiveGps(false)
        }
    }
}
