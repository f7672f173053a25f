/*
 * Sets a boolean flag held in Compose state (dialog, sheet and picker visibility).
 */
package app.ui.closet

import androidx.compose.runtime.MutableState

object StateFlags {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setFlag(state: MutableState<*>, value: Boolean) {
        (state as MutableState<Boolean>).value = value
    }
}
