/*
 * Sends a banner's items to laundry, then clears the pending-laundry banner and posts a
 * confirmation through refreshTrigger.
 */
package app.calendar

import com.dallavia.app.domain.model.PendingLaundryBanner

suspend fun moveBannerToLaundryCoroutine(
    viewModel: CalendarViewModel,
    banner: PendingLaundryBanner
) {
    viewModel.closetRepository.updateAvailability(banner.itemIds, "IN_LAUNDRY")
    viewModel.pendingLaundryBanner.value = null
    viewModel.refreshTrigger.value = "Moved worn item(s) to Laundry."
}
