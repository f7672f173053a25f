/*
 * Form content for the user's style profile: a name field, a three-way style chip row, and two
 * wrapping chip groups filled by ProfileChipsContent. The shown values come from
 * profileState, except the name, which lives in the caller's nameState. Every edit goes straight
 * to ProfileViewModel, and StylePreferencesItem just places the content inside a card.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.ProfileChipsContent
import components.BrutalCard
import components.FilterChip
import components.BrutalTextField as LabeledTextField
import app.ui.theme.AppColors
import com.dallavia.app.data.local.db.UserProfileEntity

/** Card content for the user's name, style preference, age group and target aesthetics. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ColumnScope.StylePreferencesContent(
    viewModel: ProfileViewModel,
    nameState: MutableState<String>,
    profileState: State<UserProfileEntity>
) {
    // nameState is updated first so the field shows each keystroke at once, and every keystroke is
    // also passed to setUserName instead of waiting for a submit.
    LabeledTextField(
        value = nameState.value,
        onValueChange = {
            nameState.value = it
            viewModel.setUserName(it)
        },
        placeholder = "e.g., Arjun",
        label = "Your First Name"
    )
    Spacer(Modifier.height(12.dp))
    Text("STYLE PREFERENCE", style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(8.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip is selected by exact string match with styleGender, so a stored value outside
        // these three leaves all chips unselected. Equal weights give each chip a third of the
        // row.
        listOf("Men", "Women", "Unisex").forEach { gender ->
            FilterChip(
                label = gender,
                selected = profileState.value.styleGender == gender,
                onClick = { viewModel.setStyleFilter(gender) },
                selectedColor = AppColors.Accent,
                modifier = Modifier.weight(1.0f)
            )
        }
    }
    Spacer(Modifier.height(12.dp))
    Text("AGE GROUP", style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(6.dp))
    // FlowRow wraps chips onto new lines when they overflow the width, keeping 6dp gaps both
    // horizontally and vertically.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        ProfileChipsContent(viewModel, profileState, 0)
    }
    Spacer(Modifier.height(12.dp))
    Text("TARGET AESTHETICS", style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(8.dp))
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        ProfileChipsContent(viewModel, profileState, 1)
    }
}

/** List item wrapping the style preferences content in a card. */
@Composable
internal fun LazyItemScope.StylePreferencesItem(
    viewModel: ProfileViewModel,
    nameState: MutableState<String>,
    profileState: State<UserProfileEntity>
) {
    BrutalCard(color = AppColors.CardBackground) {
        StylePreferencesContent(viewModel, nameState, profileState)
    }
}
