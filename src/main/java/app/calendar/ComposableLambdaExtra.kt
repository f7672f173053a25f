/*
 * The selected day's section of the calendar list: the day's date with the "Log Day" button that
 * opens the item picker (StyleScreenContent kind 0 on the picker flag), then the month's stats and
 * the clean items whose cooldown runs out soonest.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class ComposableLambdaExtra(
    val snapshotState: State<*>,
    val kind: Int,
    val pickerState: State<*>,
) : (Any?, Any?, Any?) -> Any? {
    // Called by a composable lambda with the Composer and the changed flags as plain arguments; the
    // composable invoke below is run through them.
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = (composer as Composer).call { this(scope) }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        val snapshot = snapshotState.value as CalendarDataSnapshot
        val day = LocalDate.ofEpochDay(snapshot.selectedEpochDay)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    day.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault())).uppercase(),
                    style = MaterialTheme.typography.titleMedium,
                )
                StyleScreenContent(pickerState as MutableState<Any?>, kind)(null, currentComposer, 0)
            }
            val stats = snapshot.stats
            Text(
                "${stats.totalItems} items · ${stats.cleanItemsCount} clean · ${stats.laundryCount} in laundry · " +
                    "${stats.currentStreakDays}-day streak",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.mutedText,
            )
            // The most worn item (none until something is worn) and the count never worn.
            Text(
                listOfNotNull(stats.mostWornItem?.let { "Most worn: ${it.name} (${it.wearCount}×)" }, "${stats.neverWornCount} never worn")
                    .joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.mutedText,
            )
            if (stats.unlocksTomorrowCount > 0) {
                Text("${stats.unlocksTomorrowCount} unlock(s) tomorrow", style = MaterialTheme.typography.bodySmall)
            }
            // The cooldown list comes ordered by days remaining (CooldownComparator).
            snapshot.cooldownItems.take(3).forEach { status ->
                Text(
                    "${status.item.name}: ${status.daysRemaining} day(s) left",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.mutedText,
                )
            }
        }
    }
}
