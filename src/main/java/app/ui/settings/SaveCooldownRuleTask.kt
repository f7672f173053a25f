/*
 * Writes a cooldown rule (days before a category may be re-worn) through the DAO's upsert.
 */
package app.ui.settings

import com.dallavia.app.data.local.db.CooldownRuleEntity

internal suspend fun saveCooldownRuleTask(
    viewModel: SettingsViewModel,
    category: String,
    days: Int,
) {
    viewModel.profileRepository.cooldownRuleDao.upsert(
        CooldownRuleEntity(
            category = category,
            cooldownDays = days.coerceIn(0, 60),
        ),
    )
}
