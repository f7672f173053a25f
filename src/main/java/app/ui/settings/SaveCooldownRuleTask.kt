/*
 * Writes a cooldown rule for a garment type through the DAO's upsert.
 */
package app.ui.settings

import com.dallavia.app.data.local.db.CooldownRuleEntity

internal suspend fun saveCooldownRuleTask(
    viewModel: SettingsViewModel,
    garmentType: String,
    minutes: Int,
) {
    viewModel.profileRepository.cooldownRuleDao.upsert(
        CooldownRuleEntity(
            garmentType = garmentType,
            minutes = minutes.coerceIn(0, 60),
        ),
    )
}
