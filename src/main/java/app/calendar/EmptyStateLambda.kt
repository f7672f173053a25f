/*
 * A composable lambda whose kind picks one of three bodies. Kinds 0 and 2 draw a muted message
 * text in a style read from the composer, and kind 1 draws a clickable card with shared banner
 * content. invoke ignores p1, uses p2 as the composer and turns p3 into the change-flags integer.
 * The companion keeps one shared instance per kind.
 */
package app.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.BrutalCard as ClickableCard
import app.ui.theme.AppColors

// Several composable lambda bodies merged into one class; kind selects the body.
class EmptyStateLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Any kind other than 0 or 1 falls to the garment message, so an out-of-range kind still
     * renders text rather than failing.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> noOutfitLogged(p2 as Composer, (p3 as Number).toInt())
        1 -> summaryCard(p2 as Composer, (p3 as Number).toInt())
        else -> noMatchingGarments(p2 as Composer, (p3 as Number).toInt())
    }

    private fun noOutfitLogged(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0x11) == 16 && composer.skipping) {
            // On the skip path nothing is emitted, and the previous output stays.
            composer.skipToGroupEnd()
        } else {
            // The text style is the theme's bodyMedium, so it follows whatever the surrounding
            // theme provides.
            val style = composer.call { MaterialTheme.typography }.bodyMedium
            composer.call {
                Text("No outfit logged for this date yet.", color = AppColors.mutedText, style = style)
            }
        }
    }

    private fun summaryCard(composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.call {
                ClickableCard(color = AppColors.cardBackground, content = ComposableSingletons.primaryContent.asComposable<@Composable ColumnScope.() -> Unit>())
            }
        }
    }

    private fun noMatchingGarments(composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val style = composer.call { MaterialTheme.typography }.bodyMedium
            val color = AppColors.mutedText
            // Unlike the first message, this text also pads 12 above and below.
            composer.call {
                Text("No matching garments.", Modifier.padding(vertical = 12.dp), color = color, style = style)
            }
        }
    }

    /**
     * Each constant's name does not decide its body; only its kind does, so ITEM_ICON draws the
     * summary card of kind 1.
     */
    companion object {
        @JvmField val EMPTY_LOG = EmptyStateLambda(0)
        @JvmField val ITEM_ICON = EmptyStateLambda(1)
        @JvmField val NO_MATCHES = EmptyStateLambda(2)
    }
}
