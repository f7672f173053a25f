/*
 * A no-argument callback that writes a fixed value into one state holder, with kind choosing true,
 * false, null, or a flag set through setFlag. Kind 19 instead reads a list from the holder and
 * returns a filtered copy rather than Unit.
 */
package app.calendar

import androidx.compose.runtime.MutableState as V_2
import androidx.navigation.NavBackStackEntry
import app.ui.closet.StateFlags.setFlag

// Several state-updating lambdas merged into one class; kind selects the body.
class StateResetAction(val state: V_2<Any?>, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = true
            3 -> state.value = false
            // Kinds 4, 7 and 9 go through setFlag instead of assigning the value directly.
            4 -> setFlag(state, false)
            5 -> state.value = true
            6 -> state.value = false
            7 -> setFlag(state, true)
            8 -> state.value = true
            9 -> setFlag(state, true)
            10 -> state.value = false
            11 -> state.value = false
            12 -> state.value = true
            13 -> state.value = false
            14 -> state.value = true
            15 -> state.value = false
            // Kinds 16, 17 and any kind not listed, including negatives, clear the holder to null.
            16 -> state.value = null
            17 -> state.value = null
            18 -> state.value = false
            19 -> {
                // Keeps the entries whose destination uses the "composable" navigator
                val entries = state.value as List<*>
                val list = ArrayList<Any?>()
                for (entry in entries) {
                    if ((entry as NavBackStackEntry).destination.navigatorName == "composable") {
                        list.add(entry)
                    }
                }
                // The holder itself is left untouched, and an empty source list gives an empty
                // result.
                return list
            }
            else -> state.value = null
        }
        return Unit
    }
}
