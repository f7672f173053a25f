/*
 * Holds the fourteen arguments of ContentSizing.content and passes them back when Compose invokes
 * this object with a Composer, so a restarted scope redraws with the same state, scope, colors and
 * slots. Lambda<Unit>(2) gives it arity two, matching the (Composer, Int) function type it also
 * implements. The changed constructor parameter is accepted but not stored.
 */
package app.tryon.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import animation.ProgressState
import composition.ComposableSlot
import graphics.ShapeSpec
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import modifier.ModifierCompanion

/**
 * Restart lambda that recomposes [ContentSizing.content] with the captured arguments.
 */
class ButtonContentLambda(
    private val state: ProgressState,
    private val scope: CoroutineScope,
    private val onClick: () -> Unit,
    private val slot: (Any?) -> Unit,
    private val modifier: ModifierCompanion,
    private val controller: TryOnController,
    private val radius: Float,
    private val colors: ShapeSpec,
    private val startColor: Long,
    private val endColor: Long,
    private val cornerRadius: Float,
    private val items: ComposableSlot,
    private val content: (Composer, Int) -> Unit,
    private val extra: ComposableSlot,
    changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * p2 is ignored. The flags handed on are always updateChangedFlags(71), a fixed value that
     * depends on neither p2 nor changed.
     */
    override operator fun invoke(p1: Composer, p2: Int) =
        ContentSizing.content(
            state,
            scope,
            onClick,
            slot,
            modifier,
            controller,
            radius,
            colors,
            startColor,
            endColor,
            cornerRadius,
            items,
            content,
            extra,
            p1,
            updateChangedFlags(71),
        )
}
