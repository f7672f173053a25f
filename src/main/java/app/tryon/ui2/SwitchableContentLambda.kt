/*
 * Stores the arguments of a toggle-style call and reruns one of two targets with them when Compose
 * invokes it. kind is fixed at construction, so a given instance always reaches the same target.
 * The changed parameter is not stored, and p2 is ignored.
 */
package app.tryon.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import modifier.ModifierChain
import modifier.ModifierCompanion

/**
 * Restart lambda that recomposes either [ContentSlots.toggle] or the library switch, chosen by [kind].
 */
class SwitchableContentLambda(
    private val enabled: Boolean,
    private val slot: (Boolean) -> Unit,
    private val modifier: ModifierChain,
    private val flag: Boolean,
    private val content: Any,
    changed: Int,
    private val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(p1: Composer, p2: Int) =
        if (kind == 0) {
            // modifier and content are cast here, so kind 0 requires a ModifierCompanion and a
            // ToggleColors; any other types throw ClassCastException.
            ContentSlots.toggle(
                enabled,
                slot,
                modifier as ModifierCompanion,
                flag,
                content as ToggleColors,
                p1,
                updateChangedFlags(1),
            )
        } else {
            // This branch passes modifier uncast but still requires content to be a SwitchColors.
            androidx.compose.material3.a_2.a(
                enabled,
                slot,
                modifier,
                flag,
                content as SwitchColors,
                p1,
                updateChangedFlags(1),
            )
        }
}
