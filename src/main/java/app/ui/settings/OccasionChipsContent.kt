/*
 * The weekday morning occasion chips of the notification card: one chip per occasion, the stored
 * weekdayOccasion shown selected; a tap saves the chosen occasion through the view model.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.catalog.CatalogOptions
import app.ui.theme.AppColors
import com.dallavia.app.data.local.db.UserProfileEntity
import components.FilterChip

@OptIn(ExperimentalLayoutApi::class)
class OccasionChipsContent(
    private val viewModel: SettingsViewModel,
    private val userProfile: State<UserProfileEntity>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        for (day in CatalogOptions.occasionLabels) {
            FilterChip(day, userProfile.value.weekdayOccasion == day, { viewModel.setMorningOccasion(day) }, AppColors.accent)
        }
    }
}
