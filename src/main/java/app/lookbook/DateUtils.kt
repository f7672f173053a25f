/*
 * Local-calendar day helpers shared by the wear log, calendar and outfit code: days are counted as
 * epoch days (LocalDate.toEpochDay) in the device's time zone. Also the date formats the calendar
 * and log screens show.
 */
package app.lookbook

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateUtils {
    /** Month title of the calendar grid, e.g. "December 2026". */
    val monthYear: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())

    /** Date named in the "Wear logged for ..." message, e.g. "Dec 16, 2026". */
    val logDate: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())

    /** Date shown on an item's detail screen, e.g. "16 Dec 2026". */
    val displayDate: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())

    fun todayEpochDay(): Long = LocalDate.now().toEpochDay()

    fun today(): Long = todayEpochDay()
}

object TimeUtils {
    /** Today as an epoch day, in the same units as WearLogEntity.dateEpochDay. */
    fun now(): Long = DateUtils.todayEpochDay()
}
