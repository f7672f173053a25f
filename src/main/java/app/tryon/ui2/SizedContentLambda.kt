/*
 * Replays ContentSizing.overlay with the captured size, action and enabled flag each time Compose
 * invokes it; p2 is not used.
 */
package app.tryon.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that recomposes [ContentSizing.overlay] with the captured arguments.
 */
class SizedContentLambda(
    private val size: Long,
    private val action: () -> Unit,
    private val enabled: Boolean,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The stored changed value is passed with its lowest bit set before going through
     * updateChangedFlags, for example changed 4 becomes 5.
     */
    override operator fun invoke(p1: Composer, p2: Int) =
        ContentSizing.overlay(size, action, enabled, p1, updateChangedFlags(changed or 1))
}
