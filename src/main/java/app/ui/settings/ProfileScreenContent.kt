/*
 * Renders one piece of the profile settings screen per instance: notice rows, card-wrapped
 * versions of those rows, chip rows for age group and aesthetics, or a feedback button. Parts 1
 * and 3 build a nested instance with index 0 or 2, so they reuse those rows inside a card. Chip
 * clicks become SelectionCallback objects and the feedback click becomes a ClickableCard, each
 * remembered so recomposition keeps one handler per key.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.catalog.CatalogOptions
import app.ui.theme.AppColors
import app.ui.actions.ClickableCard
import components.ActionCard as ActionButton
import components.BrutalCard
import components.FilterChip
import com.dallavia.app.data.local.db.UserProfileEntity

/**
 * Content of the profile screen; [index] picks the part to show.
 *
 * [currentState] holds a [ProfileUiState] for the notice parts (0 to 3 and the feedback entry)
 * and a [UserProfileEntity] for the chip rows (4 and 5).
 */
class ProfileScreenContent(
    private val viewModel: ProfileViewModel,
    private val currentState: State<*>,
    private val index: Int,
) {

    @Composable
    operator fun invoke() {
        // The part is fixed at construction, so an instance always draws the same branch.
        when (index) {
            0 -> {
                // A null message shows as empty text. The cast throws if the state holds anything
                // other than a ProfileUiState.
                val msg = (currentState.value as ProfileUiState).error ?: ""
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(msg, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    // Remembering the bound reference, keyed on viewModel, keeps one onClick
                    // instance across recompositions. Both notice rows clear through the same
                    // clearMessage call.
                    val clearServerMessages = remember(viewModel) { viewModel::clearMessage }
                    IconButton(onClick = clearServerMessages) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
            1 -> BrutalCard(color = AppColors.noticeAccent) {
                // A fresh instance with index 0 draws the error row inside the card and reads the
                // same state.
                ProfileScreenContent(viewModel, currentState, 0)()
            }
            2 -> {
                val msg = (currentState.value as ProfileUiState).message ?: ""
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(msg, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    val x = remember(viewModel) { viewModel::clearMessage }
                    IconButton(onClick = x) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
            3 -> BrutalCard(color = AppColors.accent) {
                ProfileScreenContent(viewModel, currentState, 2)()
            }
            // Selection uses exact string equality, so an ageGroup that matches none of these
            // labels leaves every chip unselected.
            4 -> {
                val groups = listOf("Teen (<18)", "18–25", "26–35", "36+")
                for (g in groups) {
                    val selected = (currentState.value as UserProfileEntity).ageGroup == g
                    // A click runs branch 2 of SelectionCallback with this label. For example,
                    // tapping "18–25" launches ProfileRefreshTask with "18–25".
                    FilterChip(
                        label = g,
                        selected = selected,
                        onClick = remember(viewModel, g) { SelectionCallback(viewModel, g, 2) },
                        selectedColor = AppColors.chipAccent,
                    )
                }
            }
            5 -> {
                for (a in CatalogOptions.styles) {
                    // Unlike the age row, several chips can show as selected: one for each label
                    // contained in targetAesthetics.
                    val selected = (currentState.value as UserProfileEntity).targetAesthetics.contains(a)
                    // Index 3 falls to the else branch of SelectionCallback, so a tap launches
                    // ProfileDeleteTask with the label.
                    FilterChip(
                        label = a,
                        selected = selected,
                        onClick = remember(viewModel, a) { SelectionCallback(viewModel, a, 3) },
                        selectedColor = AppColors.chipAccent,
                    )
                }
            }
            else -> {
                // Any index outside 0 to 5, negatives included, lands here. The handler is keyed
                // only on viewModel.
                ActionButton(
                    label = "Send App Feedback",
                    description = "Report closet detection misses, request new features, or rate your daily outfits.",
                    statusBadge = "FEEDBACK",
                    highlightColor = AppColors.accent,
                    icon = Icons.Filled.ChatBubbleOutline,
                    onClick = remember(viewModel) { ClickableCard(viewModel, 8, currentState) },
                )
            }
        }
    }
}
