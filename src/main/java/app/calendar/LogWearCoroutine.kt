/*
 * Records a wear for the given epoch day, then posts a confirmation naming that date through the
 * view model's refreshTrigger.
 */
package app.calendar

import app.lookbook.DateUtils as DateFormats
import java.time.LocalDate

suspend fun logWearCoroutine(
    viewModel: CalendarViewModel,
    epochDay: Long,
    itemIds: List<String>,
    notes: String
) {
    viewModel.calendarRepository.logWear(epochDay, itemIds, notes)
    val date = LocalDate.ofEpochDay(epochDay)
    // The message is set only after logWear returns, so a log that throws posts nothing.
    viewModel.refreshTrigger.value = "Wear logged for ${date.format(DateFormats.logDate)}."
}
