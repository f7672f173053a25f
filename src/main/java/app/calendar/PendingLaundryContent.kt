/*
 * Draws one of five calendar-screen pieces chosen by index: the pending-laundry banner body, that
 * body inside a card, a status-message row, that row inside a card, and the month grid. Each
 * branch casts the shared State to its own value type, so the caller must pair each index with a
 * state holding the right type. The two card variants build a new instance with index 0 or 2 and
 * invoke it as their content. All buttons and grid callbacks go straight to CalendarViewModel
 * methods.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ActionButton
import components.BrutalCard
import app.outfit.OutfitScreens
import androidx.compose.runtime.currentComposer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalLaundryService
import app.ui.theme.AppColors
import com.dallavia.app.domain.model.PendingLaundryBanner

// Renders one part of the calendar screen; [index] selects which part.
public class PendingLaundryContent(public val viewModel: CalendarViewModel, public val state: State<*>, public val index: Int) : (Any?, Any?, Any?) -> Any? {
    // Called by a composable lambda with the Composer and the changed flags as plain arguments; the
    // composable invoke below is run through them.
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = (composer as Composer).call { this(scope) }

    /**
     * Takes the same arguments with state first and delegates to the primary constructor, so both
     * orders build the same instance.
     */
    public constructor(state: State<*>, viewModel: CalendarViewModel, index: Int) : this(viewModel, state, index)

    @Composable
    public operator fun invoke(scope: Any?) {
        when (index) {
            0-> {
                // The state must hold a non-null PendingLaundryBanner here; any other value fails
                // the cast or the !! on the next line.
                val banner = state.value as PendingLaundryBanner?
                Text(banner!!.message, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Only this button gets an icon; both differ by color
                    // and callback.
                    ActionButton(
                        "Move Top to Laundry",
                        viewModel::movePendingLaundryItems,
                        color = AppColors.primary,
                        icon = Icons.Filled.LocalLaundryService,
                    )
                    ActionButton(
                        "Keep Clean",
                        viewModel::dismissPendingLaundry,
                        color = AppColors.tertiary,
                    )
                }
            }
            1-> {
                BrutalCard(color = AppColors.bannerBackground) {
                    // The card's content scope is passed as the argument, which every branch
                    // ignores.
                    PendingLaundryContent(state, viewModel, 0)(this)
                }
            }
            2-> {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null message renders as empty text, but the row and its OK button still
                    // appear.
                    Text(state.value as String? ?: "", style = MaterialTheme.typography.bodyMedium)
                    ActionButton(
                        "OK",
                        viewModel::clearStatusMessage,
                        color = AppColors.tertiary,
                    )
                }
            }
            3-> {
                BrutalCard(color = AppColors.statusBackground) {
                    PendingLaundryContent(viewModel, state, 2)(this)
                }
            }
            else-> {
                // Every read casts the value to CalendarDataSnapshot, and only the key set of logs is passed
                // to the grid.
                OutfitScreens.MonthGrid(
                    (state.value as CalendarDataSnapshot).selectedMonth,
                    (state.value as CalendarDataSnapshot).selectedEpochDay,
                    (state.value as CalendarDataSnapshot).logsByDay.keys,
                    viewModel::previousMonth,
                    viewModel::nextMonth,
                    { viewModel.selectDay(it as Long) },
                    currentComposer,
                    0,
                )
            }
        }
    }
}
