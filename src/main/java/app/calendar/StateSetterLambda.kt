/*
 * Writes the argument into the wrapped MutableState: kind 1 stores it as a Boolean, every other
 * kind as a String, and a wrong type throws at the cast.
 */
package app.calendar

import androidx.compose.runtime.MutableState

class StateSetterLambda(
    val state: MutableState<*>,
    val kind: Int,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(newText: Any?): Any = when (kind) {
        1 -> {
            (state as MutableState<Any?>).value = newText as Boolean
            Unit
        }
        else -> {
            (state as MutableState<Any?>).value = newText as String
            Unit
        }
    }
}
