/*
 * Suspends inside the given pointer scope while detectTaps runs, calling action once for each
 * detected tap.
 */
package app.tryon.ui2

import gestures.detectTaps
import input.PointerScope

/**
 * Listens for taps in the given pointer scope and runs the action on a tap.
 */
class PointerInputCollector(private val action: () -> Unit) {
    suspend fun collect(scope: PointerScope) {
        scope.detectTaps { action() }
    }
}
