/*
 * A two-argument callback whose kind picks the body. Kind 0 clears a boolean state and launches a
 * wear-logging coroutine for the selected day in the view model's scope. Kinds 1 to
 * 4 render a composable, casting target and argument to that body's types and ignoring the second
 * invoke argument. The fields mean something different for each kind, so callers must pair them
 * with the right kind.
 */
package app.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState as V_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.calendar.ComposeNodes.updateChangedFlags
import androidx.navigation.NavBackStackEntry
import app.ui.outfit.HowToUseScreen
import app.ui.outfit.OutfitScreens.FullscreenTryOnOverlay

// Several two-argument lambdas merged into one class; kind selects the body.
class SelectionActionLambda : (Any?, Any?) -> Any? {
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(i: Int, kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * This constructor always yields kind 0, for logging a selection.
     */
    constructor(target: CalendarViewModel, argument: V_2<*>) {
        this.kind = 0
        this.target = target
        this.argument = argument
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> logSelection(o as List<*>, o1 as String)
            1 -> showTryOnOverlay(o as Composer)
            2 -> showHowToUse(o as Composer)
            3 -> renderEntries(o as Composer)
            else -> renderWithHolder(o as Composer)
        }
        return Unit
    }

    private fun logSelection(selectedIds: List<*>, occasion: String) {
        (argument as V_2<Any?>).value = false
        val vm = target as CalendarViewModel
        // The day is read once, when the call is made, so a later change of selected day does not
        // affect this log.
        val day = (vm.selectedDayState.value as Number).toLong()
        vm.viewModelScope.launch { logWearCoroutine(vm, day, selectedIds as List<String>, occasion) }
    }

    private fun showTryOnOverlay(composer: Composer) {
        // Each render body computes its change flags with updateChangedFlags(1) instead of receiving them
        // from the caller.
        val changed = updateChangedFlags(1)
        composer.call<Unit> { FullscreenTryOnOverlay(target as String, argument as () -> Unit) }
    }

    private fun showHowToUse(composer: Composer) {
        val changed = updateChangedFlags(1)
        composer.call<Unit> { HowToUseScreen(target as (String) -> Unit, argument as () -> Unit) }
    }

    private fun renderEntries(composer: Composer) {
        val changed = updateChangedFlags(1)
        ComposeNodes.populateVisibleList(target as SnapshotStateList<NavBackStackEntry>, argument as Collection<NavBackStackEntry>, composer, changed)
    }

    private fun renderWithHolder(composer: Composer) {
        val changed = updateChangedFlags(1)
        val content = argument as ComposableLambda
        ComposeNodes.saveableStateProvider(target as SaveableStateHolder, content, composer, changed)
    }
}
