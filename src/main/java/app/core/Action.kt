/*
 * Base for actions run against an execution state, reporting through a result, logger and
 * callback.
 */
package app.core

import app.persistent.collections.Callback
import execution.ExecutionState
import runtime.ActionResult
import runtime.Logger2

abstract class Action(val offsetX: Int = 0, val offsetY: Int = 0) {
    abstract fun execute(state: ExecutionState, result: ActionResult, logger: Logger2, callback: Callback)
    /**
     * Prints the runtime subclass name, or an empty string for anonymous subclasses.
     */
    final override fun toString(): String = this::class.simpleName ?: ""
}
