/*
 * Draws one month of a calendar inside a column. It shows a header with previous and next buttons
 * around the upper-cased month title, a Monday-first row of weekday letters, then week rows of day
 * cells. Each cell turns its day number into an epoch day, and that value is what selection, today
 * and marking are compared against and what onDaySelected receives. The caller owns all state: it
 * supplies the month, its length, the blank-cell offset and the selected, today and marked epoch
 * days, and must pass new values after the callbacks fire.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lookbook.DateUtils as DateFormats
import app.ui.theme.AppColors
import java.time.LocalDate
import java.time.YearMonth

@Composable
fun ColumnScope.CalendarMonthContent(
    firstDayOffset: Int,
    displayDate: LocalDate,
    month: YearMonth,
    daysInMonth: Int,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit,
    selectedEpochDay: Long,
    todayEpochDay: Long,
    markedEpochDays: Set<Long>,
    onDaySelected: (Long) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        IconButton(onClick = onPreviousMonth, content = { Text("<") })
        // The title is formatted from displayDate rather than month, so the caller must keep both
        // in the same month for the header to match the grid.
        Text(
            text = DateFormats.monthYear.format(displayDate).uppercase(),
            style = MaterialTheme.typography.titleMedium
        )
        IconButton(onClick = onNextMonth, content = { Text(">") })
    }

    Row(modifier = Modifier.fillMaxWidth()) {
        // Labels begin on Monday, so column 0 of every week row sits under M and firstDayOffset
        // counts the blank cells before day 1.
        listOf("M", "T", "W", "T", "F", "S", "S").forEach { label ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.weekday
                )
            }
        }
    }

    Spacer(modifier = Modifier.height(6.dp))

    // Ceiling division rounds offset plus days up to whole weeks; with an offset of 2 and 31 days,
    // (2 + 31 + 6) / 7 = 5 rows.
    val rows = (firstDayOffset + daysInMonth + 6) / 7
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        repeat(rows) { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                repeat(7) { column ->
                    val day = row * 7 + column - firstDayOffset + 1
                    if (day in 1..daysInMonth) {
                        val date = month.atDay(day)
                        val epochDay = date.toEpochDay()
                        val selected = epochDay == selectedEpochDay
                        val today = epochDay == todayEpochDay
                        val marked = epochDay in markedEpochDays
                        // Selected outranks marked for the fill colour, a selected or today cell
                        // gets the thicker 2.dp border, and tapping anywhere on the cell reports
                        // its epoch day.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(4.dp))
                                .background(
                                    when {
                                        selected -> AppColors.selectedDay
                                        marked -> AppColors.markedDay
                                        else -> AppColors.dayDefault
                                    },
                                    RoundedCornerShape(4.dp)
                                )
                                .border(
                                    width = if (selected || today) 2.dp else 1.dp,
                                    color = AppColors.border,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .clickable { onDaySelected(epochDay) },
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = day.toString(),
                                    fontSize = 12.sp,
                                    fontWeight = if (selected || today) FontWeight.Black else FontWeight.Bold,
                                    color = AppColors.border
                                )
                                // Marked days also get a small dot under the number, so the mark
                                // stays visible even when the selected fill replaces the marked
                                // colour.
                                if (marked) {
                                    Box(
                                        modifier = Modifier
                                            .size(5.dp)
                                            .background(AppColors.border, CircleShape)
                                    )
                                }
                            }
                        }
                    } else {
                        // Blank cells take the same weight as day cells, so every column keeps its
                        // width in partial weeks.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
