/*
 * Forwards value updates to the input service only while the weak holder still points at this
 * exact object.
 */
package app.textinput

import androidx.compose.ui.text.input.PlatformTextInputService as TextInputService
import androidx.compose.ui.text.input.TextFieldValue

class ScopedInputSession(
    val sessionRef: WeakSessionHolder,
    val inputConnection: TextInputService,
) {
    fun dispatchUpdate(
        old: TextFieldValue?,
        new: TextFieldValue,
    ) {
        val current = sessionRef.ref.get()
        if (current === this) {
            inputConnection.updateState(old, new)
        }
    }
}
