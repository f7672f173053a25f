/*
 * Removes one wear log entry by id by calling the repository's DAO directly.
 */
package app.calendar

suspend fun deleteWearCoroutine(viewModel: CalendarViewModel, wearId: String) {
    viewModel.calendarRepository.wearLogDao.deleteById(wearId)
}
