/*
 * Callback that pops a back stack entry through the navigator after setting two shared flags, so
 * the code holding the same refs can see that a pop happened.
 */
package app.iterators

import app.navigation.NavBackStackEntry
import kotlin.jvm.internal.Ref

internal class PopBackStackAction(
    private val popped: Ref.BooleanRef,
    private val visitedFlag: Ref.BooleanRef,
    private val navigator: Navigator,
    private val inclusive: Boolean,
    private val saveState: ArrayDeque<*>
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        popped.element = true
        visitedFlag.element = true
        navigator.popBackStack(entry, inclusive, saveState)
    }
}
