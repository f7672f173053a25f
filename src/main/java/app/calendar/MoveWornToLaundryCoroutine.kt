/*
 * Marks every listed item as IN_LAUNDRY in the wardrobe, then posts a confirmation message.
 */
package app.calendar

/**
 * Moves the entire worn set to laundry immediately.
 */
suspend fun moveWornToLaundryCoroutine(viewModel: CalendarViewModel, items: List<String>) {
    viewModel.closetRepository.updateAvailability(items, "IN_LAUNDRY")
    viewModel.refreshTrigger.value = "Moved worn items to Laundry."
}
