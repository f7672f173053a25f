/*
 * The order of steps matters. The wear log is persisted first. The laundry banner is then
 * published through shared calendar-repository state. Analytics fires only when a client is
 * present, and the caller's callback runs last, after every suspend step has finished.
 */
package app.stylist

import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.WeatherCacheEntity
import com.dallavia.app.domain.model.PendingLaundryBanner

/**
 * Logs [outfit] as worn, offers to move the worn tops to laundry through the
 * calendar repository's pending [PendingLaundryBanner], fires analytics, and
 * invokes [onLogged].
 */
class LogOutfitWornAction(
    private val viewModel: StylistViewModel,
    private val outfit: OutfitEntity,
    private val onLogged: () -> Unit
) {
    suspend operator fun invoke() {
        // Items and weather come from the latest cached snapshot, which holds the initial empty
        // values if nothing has collected it yet.
        val itemsById = viewModel.snapshotState.value.itemsById
        val weather: WeatherCacheEntity? = viewModel.snapshotState.value.weather
        viewModel.stylistRepository.logOutfitWorn(outfit, weather)
        // Build the laundry moment message for the top items worn
        val wornTopIds = outfit.itemIds.filter { id ->
            val cat = itemsById[id]?.category
            // Keeps items whose category is TOP, ETHNIC or FULL_BODY; unknown ids have a null
            // category and are dropped.
            cat in listOf("TOP", "ETHNIC", "FULL_BODY")
        }.ifEmpty { outfit.itemIds.take(1) }
        // Falls back to the literal "worn top" when the list is empty or the id is missing from
        // the snapshot.
        val firstTopName = wornTopIds.firstOrNull()?.let { itemsById[it] }?.name ?: "worn top"
        val banner = PendingLaundryBanner(
            itemIds = wornTopIds,
            message = "Logged \"${outfit.title}\" for today! Move $firstTopName to Laundry?"
        )
        // Assigning the value replaces any banner that has not yet been handled.
        viewModel.calendarRepository.pendingLaundryBanner.value = banner
        viewModel.analytics?.sendEvent("outfit_worn", mapOf("occasion" to outfit.occasion))
        onLogged()
    }
}
