/*
 * Turns a tap on a cooldown rule's minus or plus button into a background save. The new day count
 * is computed from the rule captured at construction. SaveCooldownRuleTask is then launched in the
 * view model's viewModelScope.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import com.dallavia.app.data.local.db.CooldownRuleEntity
import kotlinx.coroutines.launch

/** Lowers (kind 0) or raises (otherwise) the cooldown of [rule] by one day. */
class CooldownAdjustAction(
    private val viewModel: SettingsViewModel,
    private val rule: CooldownRuleEntity,
    private val kind: Int
) : () -> Unit {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val settingsViewModel = this.viewModel
                val category = this.rule.category
                // Example: cooldownDays 3 sends 2; a rule at 0 sends -1.
                val newDays = this.rule.cooldownDays - 1
                val scope = settingsViewModel.viewModelScope
                scope.launch { saveCooldownRuleTask(settingsViewModel, category, newDays) }
            }

            else -> {
                val settingsViewModel = this.viewModel
                val category = this.rule.category
                // Example: cooldownDays 3 sends 4.
                val newDays = this.rule.cooldownDays + 1
                val scope = settingsViewModel.viewModelScope
                scope.launch { saveCooldownRuleTask(settingsViewModel, category, newDays) }
            }
        }
    }
}
