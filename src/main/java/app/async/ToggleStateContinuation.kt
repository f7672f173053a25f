/*
 * Sets a shared ToggleState's enabled value and then calls its listener, if one is set.
 */
package app.async

class ToggleStateContinuation(
    @JvmField val state: ToggleState,
    @JvmField val enabled: Boolean,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val current = state
        // When disabling a state that is unfinished, enabled and has a handle, that handle is
        // called before the flag changes.
        if (!enabled && !current.finished) {
            val handle = current.handle
            if (current.enabled && handle != null) handle.h()
        }
        state.enabled = enabled
        val listener = state.onEnabledChanged
        if (listener != null) listener.invoke()
    }
}
