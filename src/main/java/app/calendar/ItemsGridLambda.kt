/*
 * Provides two composable callbacks through one four-argument class, chosen by kind. Kind 0 draws
 * one wear-log card of the calendar grid. Any other kind draws the how-to-use screen with
 * callbacks it keeps across recompositions. Both take the Composer from the third argument and the
 * changed bits from the fourth.
 */
package app.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavHostController
import app.ui.outfit.HowToUseScreen
import app.ui.theme.AppColors
import components.BrutalCard as ClickableCard
import app.calendar.CalendarDataSnapshot as CalendarUiState
import app.calendar.WearLogSectionContent as WearLogItemContent

class ItemsGridLambda(
    val state: Any?,
    val kind: Int,
    val owner: Any?,
) : (Any?, Any?, Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemsIndexed: Any?, idx: Any?, wearLogCard: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                // idx is the position in wearLogs of the card to draw.
                val index = (idx as Number).toInt()
                val composer = wearLogCard as Composer
                val changed = (p3 as Number).toInt()
                var dirty = changed
                // When the caller left bits 0x30 clear, the Composer is asked whether index
                // differs from last time, adding 32 if it does and 16 if not.
                if ((changed and 0x30) == 0) {
                    dirty = changed or (if (composer.changed(index)) 32 else 16)
                }
                // Skips the item when nothing it reads has changed.
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val st = state as State<CalendarUiState>
                    // index must lie inside the selected day's logs, or the lookup throws
                    // IndexOutOfBoundsException.
                    val entry = st.value.selectedDayLogs[index]
                    // Ids with no entry in itemsById are dropped, so the card shows only garments
                    // still known; an outfitId missing from outfitsById gives a null outfit.
                    val garments = entry.itemIds.mapNotNull { st.value.itemsById[it] }
                    val outfit = entry.outfitId?.let { st.value.outfitsById[it] }
                    val cardContent = composableLambda(
                        composer,
                        -625470752,
                        true,
                        WearLogItemContent(entry, outfit, garments, owner as CalendarViewModel, 0)
                    ).asComposable<@Composable ColumnScope.() -> Unit>()
                    composer.call { ClickableCard(color = AppColors.surface, content = cardContent) }
                }
            }
            else -> {
                val composer = wearLogCard as Composer
                // Each kept callback sits in its own replace group, so the two remembered slots
                // stay apart.
                composer.startReplaceGroup(-95933395)
                val answered = state as Set<*>
                val answeredChanged = composer.changedInstance(answered)
                val navigator = owner as NavHostController
                val invalid = answeredChanged or composer.changedInstance(navigator)
                var remembered = composer.rememberedValue()
                // The dialog callback is rebuilt only when the answered set or the navigator
                // instance changes, or on first composition when nothing is stored yet; otherwise
                // the same lambda is reused.
                if (invalid || remembered == Composer.Empty) {
                    // Kind 26 falls into RouteActionLambda's last branch, which checks a route
                    // against answered before navigating.
                    remembered = RouteActionLambda(answered, 26, navigator)
                    composer.updateRememberedValue(remembered)
                }
                val dialog = remembered as (Any?) -> Any?
                composer.endReplaceGroup()
                composer.startReplaceGroup(-95916468)
                val navigatorChanged = composer.changedInstance(navigator)
                var rememberedBack = composer.rememberedValue()
                // The back callback depends only on navigator, so a new answered set leaves it in
                // place.
                if (navigatorChanged || rememberedBack == Composer.Empty) {
                    rememberedBack = { navigator.popBackStack() }
                    composer.updateRememberedValue(rememberedBack)
                }
                val back = rememberedBack as () -> Any?
                composer.endReplaceGroup()
                composer.call { HowToUseScreen(dialog as (String) -> Unit, back as () -> Unit) }
            }
        }
        return Unit
    }
}
