/*
 * A composable lambda whose kind picks one of three bodies. Kinds 0 and 2 draw a muted message
 * text in a style read from the composer, and kind 1 draws a clickable card with shared banner
 * content. invoke ignores p1, uses p2 as the composer and turns p3 into the change-flags integer.
 * The companion keeps one shared instance per kind.
 */
package app.calendar

import components.ClickableCard
import app.tryon.ui2.Y0_2
import app.tryon.ui2.d1_2
import app.tryon.ui2.e1_2
import theme.AppColors

// Several composable lambda bodies merged into one class; kind selects the body.
class EmptyStateLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Any kind other than 0 or 1 falls to the garment message, so an out-of-range kind still
     * renders text rather than failing.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> noOutfitLogged(p2 as w0.n_2, (p3 as Number).toInt())
        1 -> summaryCard(p2 as w0.n_2, (p3 as Number).toInt())
        else -> noMatchingGarments(p2 as w0.n_2, (p3 as Number).toInt())
    }

    private fun noOutfitLogged(composer: w0.n_2, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0x11) == 16 && composer.z()) {
            // On the skip path nothing is emitted, and the previous output stays.
            composer.P()
        } else {
            // The text style comes from the composer's value for e1_2.a, so it follows whatever
            // the surrounding theme provides.
            val style = (composer.k(e1_2.a) as d1_2).k
            Y0_2.b(
                "No outfit logged for this date yet.", null, AppColors.mutedText, 0L, null, 0L, 0L, 0, false, 0, 0,
                style, composer, 390, 0, 65530
            )
        }
    }

    private fun summaryCard(composer: w0.n_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.P()
        } else {
            ClickableCard(
                null, AppColors.cardBackground, 0.0f, 0.0f, 0.0f, null, null, ComposableSingletons.bannerContent,
                composer, 12582960, 125
            )
        }
    }

    private fun noMatchingGarments(composer: w0.n_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.P()
        } else {
            val style = (composer.k(e1_2.a) as d1_2).k
            val color = AppColors.mutedText
            // Unlike the first message, this text also passes a modifier built by a_2.i.
            Y0_2.b(
                "No matching garments.", androidx.compose.foundation.layout.a_2.i(I0.n_2.b, 0.0f, 12, 1),
                color, 0L, null, 0L, 0L, 0, false, 0, 0, style, composer, 438, 0, 65528
            )
        }
    }

    /**
     * Each constant's name does not decide its body; only its kind does, so ITEM_ICON draws the
     * summary card of kind 1.
     */
    companion object {
        val EMPTY_LOG = EmptyStateLambda(0)
        val ITEM_ICON = EmptyStateLambda(1)
        val NO_MATCHES = EmptyStateLambda(2)
    }
}
