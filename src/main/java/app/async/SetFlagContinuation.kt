/*
 * Callback that ignores both of its arguments and just sets the shared flag to true.
 */
package app.async

import kotlin.jvm.internal.Ref

class SetFlagContinuation(@JvmField val flag: Ref.BooleanRef) : suspend (Any?, Throwable?) -> Unit {
    override suspend fun invoke(collector: Any?, e: Throwable?) {
        flag.element = true
    }
}
