/*
 * Wraps a one-argument function and adapts its input or side effects according to kind before or
 * after calling it.
 */
package app.dallavia.shared

import G0.j_2
import G0.o_2
import G0.q_2
import kotlin.jvm.internal.Lambda

class MappingLambda(function: S5.c_2, @JvmField val kind: Int) : Lambda<Any?>(1), S5.c_2 {

    @JvmField
    val function: Lambda<*> = function as Lambda<*>

    override fun a(o1: Any?): Any? {
        when (kind) {
            0 -> {
                val set = o1 as o_2
                val snapshot = (function as S5.c_2).a(set) as j_2
                // Kind 0 merges the snapshot's g() into q_2.c under the q_2.b lock after the
                // function runs.
                synchronized(q_2.b) {
                    q_2.c = q_2.c.l(snapshot.g())
                }
                return snapshot
            }
            1 -> {
                val value: Long = (o1 as Number).toLong()
                return (function as S5.c_2).a(value)
            }
            else -> {
                // Integer division by 1_000_000 truncates, so 2_999_999 becomes 2.
                val millis: Long = (o1 as Number).toLong() / 1000000L
                return (function as S5.c_2).a(millis)
            }
        }
    }
}
