/*
 * Kind 0 replays HandlerEffects.HandlerEffect with a captured function and kind 1 replays
 * StateViews.Render with a captured StateHolder; the public constructors fix the kind, so target
 * always matches the cast made for it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.async

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import model.StateHolder
import shared.HandlerEffects
import ui.StateViews

/**
 * Restart lambda that invokes a composable again with its captured arguments.
 */
class ContentWrapperLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
    @JvmField val changedFlags: Int,
    @JvmField val target: Any,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    constructor(flag: Boolean, content: Function2<*, *, *>, changedFlags: Int) : this(0, flag, changedFlags, content)

    constructor(holder: StateHolder, flag: Boolean, changedFlags: Int) : this(1, flag, changedFlags, holder)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is set on the captured flags before updateChangedFlags adjusts them for
                // the restarted call; the changed argument passed to invoke is ignored.
                val flags = updateChangedFlags(changedFlags or 1)
                HandlerEffects.HandlerEffect(flag, target as Function2<*, *, *>, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(changedFlags or 1)
                StateViews.Render(target as StateHolder, flag, composer, flags)
            }
        }
    }
}
