/*
 * Content of the month-grid card (OutfitScreens.MonthGrid): draws CalendarMonthContent for the
 * month it was built with. Day numbers go to onDaySelected as epoch days.
 */
package app.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.time.LocalDate
import java.time.YearMonth

class MonthGridContent(
    val firstDayOffset: Int,
    val daysInMonth: Int,
    val onPreviousMonth: () -> Any?,
    val displayDate: LocalDate,
    val onNextMonth: () -> Any?,
    val month: YearMonth,
    val selectedEpochDay: Long,
    val todayEpochDay: Long,
    val markedEpochDays: Set<*>,
    val onDaySelected: (Any?) -> Any?,
) : (Any?, Any?, Any?) -> Any? {
    // Called by a composable lambda with the Composer and the changed flags as plain arguments; the
    // composable invoke below is run through them.
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = (composer as Composer).call { this(scope as ColumnScope) }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        scope.CalendarMonthContent(
            firstDayOffset,
            displayDate,
            month,
            daysInMonth,
            { onPreviousMonth() },
            { onNextMonth() },
            selectedEpochDay,
            todayEpochDay,
            markedEpochDays as Set<Long>,
            { onDaySelected(it) },
        )
    }
}
