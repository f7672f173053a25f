/*
 * A two-argument callback whose kind picks the body. Kind 0 clears a boolean state and hands a
 * wear-logging coroutine for the selected day to d6.y_2.v with the view model's scope. Kinds 1 to
 * 4 render a composable, casting target and argument to that body's types and ignoring the second
 * invoke argument. The fields mean something different for each kind, so callers must pair them
 * with the right kind.
 */
package app.calendar

import androidx.lifecycle.viewModelScope
import studio.FullscreenTryOnOverlay
import app.ui.outfit.HowToUseScreen
import app.ui.M2_2
import app.ui.N2_2
import w0.V_2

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
    constructor(target: WardrobeViewModel2, argument: V_2<*>) {
        this.kind = 0
        this.target = target
        this.argument = argument
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> logSelection(o as List<*>, o1 as String)
            1 -> showTryOnOverlay(o as w0.n_2)
            2 -> showHowToUse(o as w0.n_2)
            3 -> renderEntries(o as w0.n_2)
            else -> renderWithHolder(o as w0.n_2)
        }
        return Unit
    }

    private fun logSelection(selectedIds: List<*>, occasion: String) {
        (argument as V_2<Any?>).value = false
        val vm = target as WardrobeViewModel2
        // The day is read once, when the call is made, so a later change of selected day does not
        // affect this log.
        val day = (vm.selectedDayState.value as Number).toLong()
        d6.y_2.v(vm.viewModelScope, null, null, LogWearCoroutine(vm, day, selectedIds, occasion, null), 3)
    }

    private fun showTryOnOverlay(composer: w0.n_2) {
        // Each render body computes its change flags with w0.b_2.x(1) instead of receiving them
        // from the caller.
        val changed = w0.b_2.x(1)
        FullscreenTryOnOverlay(target as String, argument as () -> Any?, composer, changed)
    }

    private fun showHowToUse(composer: w0.n_2) {
        val changed = w0.b_2.x(1)
        HowToUseScreen(target as (Any?) -> Any?, argument as () -> Any?, composer, changed)
    }

    private fun renderEntries(composer: w0.n_2) {
        val changed = w0.b_2.x(1)
        M2_2.b(target as G0.v_2<*>, argument as Collection<*>, composer, changed)
    }

    private fun renderWithHolder(composer: w0.n_2) {
        val changed = w0.b_2.x(1)
        val content = argument as E0.f_2
        N2_2.b(target as F0.j_2, content, composer, changed)
    }
}
