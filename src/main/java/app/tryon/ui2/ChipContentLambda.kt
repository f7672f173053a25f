/*
 * Stores the ToggleState, click callback, modifier chain, enabled flag and ToggleColors for
 * ContentSlots.stateToggle. Each invocation forwards them unchanged along with the supplied
 * Composer; p2 is not used.
 */
package app.tryon.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import modifier.ModifierChain
import state.ToggleState

/**
 * Restart lambda that recomposes [ContentSlots.stateToggle] with the captured arguments.
 */
class ChipContentLambda(
    private val shape: ToggleState,
    private val onClick: () -> Unit,
    private val modifier: ModifierChain,
    private val enabled: Boolean,
    private val content: ToggleColors,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Only the stored changed value feeds updateChangedFlags, with bit 1 OR-ed in, so 2 becomes 3.
     */
    override operator fun invoke(p1: Composer, p2: Int) =
        ContentSlots.stateToggle(shape, onClick, modifier, enabled, content, p1, updateChangedFlags(changed or 1))
}
