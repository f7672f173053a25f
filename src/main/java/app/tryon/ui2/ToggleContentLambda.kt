/*
 * Keeps the enabled flag, ToggleState, modifier chain and ToggleColors for ContentSlots.toggleBox.
 * Each invocation passes them back in that same order with the supplied Composer, ignoring p2.
 */
package app.tryon.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import modifier.ModifierChain
import state.ToggleState

/**
 * Restart lambda that recomposes [ContentSlots.toggleBox] with the captured arguments.
 */
class ToggleContentLambda(
    private val enabled: Boolean,
    private val shape: ToggleState,
    private val modifier: ModifierChain,
    private val onToggle: ToggleColors,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * changed or 1 forces the lowest bit on, so 0 becomes 1 and 6 becomes 7.
     */
    override operator fun invoke(p1: Composer, p2: Int) =
        ContentSlots.toggleBox(enabled, shape, modifier, onToggle, p1, updateChangedFlags(changed or 1))
}
