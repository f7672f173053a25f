/*
 * Shows a row of selectable filter chips for one profile field and wires each chip to a
 * SelectOptionAction. The selection is read from profileState.value during composition, so the
 * chips recompose when the profile changes.
 */
package app.onboarding

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.catalog.CatalogOptions
import components.FilterChip
import app.ui.settings.ProfileViewModel
import app.ui.theme.AppColors
import com.dallavia.app.data.local.db.UserProfileEntity

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ProfileChipsContent(
    viewModel: ProfileViewModel,
    profileState: State<UserProfileEntity>,
    kind: Int
) {
    // kind 0 lists age groups and sends them as action kind 1. Any other kind lists catalog styles
    // and sends them as kind 2.
    if (kind == 0) {
        // Age is single-choice by equality: with ageGroup "18–25", only that chip is selected.
        // remember is keyed on the view model and the value, so each chip keeps one action across
        // recompositions.
        listOf("Teen (<18)", "18–25", "26–35", "36+").forEach { age ->
            FilterChip(
                label = age,
                selected = profileState.value.ageGroup == age,
                onClick = remember(viewModel, age) { SelectOptionAction(viewModel, age, 1) },
                selectedColor = AppColors.chipAge
            )
        }
    } else {
        // Styles are multi-choice: a chip is selected whenever targetAesthetics contains its name.
        CatalogOptions.styles.forEach { s ->
            FilterChip(
                label = s,
                selected = profileState.value.targetAesthetics.contains(s),
                onClick = remember(viewModel, s) { SelectOptionAction(viewModel, s, 2) },
                selectedColor = AppColors.chipAesthetic
            )
        }
    }
}
