/*
 * Runs one of thirty bodies, chosen by kind, on a single argument plus two values captured at
 * construction, so many closures share one class. The first kinds look up an element in a captured
 * list and pass it to a SelectorLambda. Later kinds place or draw content, turn packed scroll
 * deltas into floats, route touch events and build grouped measurement data. Several kinds
 * register a child or listener on an owner and return a tagged V.I_2.
 */
package app.calendar

import V.q0
import V.t0_2
import V.v0_2
import V.w0_2
import V.x0_2

import Y.F1_2
import Y.Q0_2
import Y.T0_2
import Y.V_2
import Y.p0

import android.view.MotionEvent
import android.view.View

import e1.T_2
import e1.U_2

/** Single-argument lambdas with two captured values; [kind] selects the body. */
class BoundLambda(
    @JvmField val captured1: Any?,
    @JvmField val kind: Int,
    @JvmField val captured2: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 are identical. p1 is truncated to an Int index into the captured list,
            // so 1.9 reads element 1, and an index outside the list throws before the selector
            // runs.
            0 -> return (captured1 as SelectorLambda).invoke((captured2 as List<*>)[(p1 as Number).toInt()])
            1 -> return (captured1 as SelectorLambda).invoke((captured2 as List<*>)[(p1 as Number).toInt()])
            2 -> return (captured1 as SelectorLambda).invoke((captured2 as List<*>)[(p1 as Number).toInt()])
            3 -> return (captured1 as SelectorLambda).invoke((captured2 as List<*>)[(p1 as Number).toInt()])
            4 -> { (captured1 as g1.H_2).a0((p1 as I0.q_2).e(captured2 as I0.q_2)); return Unit }
            5 -> { val popup = captured1 as H1.C_2; popup.setPositionProvider(captured2 as H1.F_2); popup.o(); return H1.j_2() }
            6 -> { T_2.h(p1 as T_2, captured1 as U_2, (captured2 as P0.l_2).f0); return Unit }
            7 -> { T_2.h(p1 as T_2, captured1 as U_2, (captured2 as P0.I_2).r0); return Unit }
            // The stored value changes only while it still equals -256, so an earlier value is
            // never overwritten. The cancel call runs whether or not p1 matched.
            8 -> { if (p1 is Q2.u_2) (captured1 as P2.v_2).c.compareAndSet(-256, p1.R); (captured2 as P4.b_2).cancel(false); return Unit }
            9 -> {
                val placementScope = p1 as T_2
                val alpha = (captured2 as U.B_2).c.g()
                val placeable = captured1 as U_2
                // Packed x/y offset of (0, 0)
                val offset = 0L
                T_2.a(placementScope, placeable)
                // Both halves of the zero offset are zero, so the packed value passed along with
                // placeable.V is 0.
                placeable.f0(D1.j_2.c((offset and 0xffffffffL) or (offset shl 32), placeable.V), alpha, null)
                return Unit
            }
            10 -> { val state = p1 as U2.c_2; (captured1 as d6.B_2).i(null); ((captured2 as f6.r_2) as f6.q_2).j(state); return Unit }
            11 -> {
                val holder = captured1 as V.H_2
                val entry = captured2 as V.E_2
                holder.a.c(entry)
                holder.b.setValue(true)
                // Kinds 11, 13, 14, 15, 25 and the else branch each return a V.I_2 of their owner,
                // a tag and the captured value, with tags 0 to 5 in that order. Kind 14 alone does
                // nothing before returning.
                return V.I_2(holder, 0, entry)
            }
            12 -> { d6.y_2.v(captured1 as d6.w, null, d6.x_2.UNDISPATCHED, v0_2(captured2 as x0_2, null), 1); return w0_2() }
            13 -> { val owner = captured1 as x0_2; val child = captured2 as x0_2; owner.j.add(child); return V.I_2(owner, 1, child) }
            14 -> return V.I_2(captured1 as x0_2, 2, captured2 as q0)
            15 -> { val owner = captured1 as x0_2; val child = captured2 as t0_2; owner.i.add(child); return V.I_2(owner, 3, child) }
            // drawScope.a() is called before each draw. Kinds 16 and 17 differ only in passing the
            // e field of a P0.y_2 versus a P0.h_2 directly.
            16 -> { val drawScope = p1 as g1.J_2; drawScope.a(); R0.d_2.L(drawScope, (captured1 as P0.y_2).e, captured2 as P0.J_2, 0.0f, null, 60); return Unit }
            17 -> { val drawScope = p1 as g1.J_2; drawScope.a(); R0.d_2.L(drawScope, captured1 as P0.h_2, captured2 as P0.J_2, 0.0f, null, 60); return Unit }
            18 -> { (captured1 as a0.i).b(captured2 as a0.h_2); return Unit }
            19 -> {
                val packedOffset = (p1 as O0.b_2).a
                (captured1 as Function0<*>).invoke()
                (captured2 as X.m_2).a.setValue(X.k_2(packedOffset))
                return Unit
            }
            20 -> { (captured1 as Y.a_2).a.l(captured2 as Y.h_2); return Unit }
            21 -> {
                val packedDelta = (p1 as Y.w).a
                val scrollNode = captured2 as V_2
                val scaled = O0.b_2.g(packedDelta, 1.0f)
                // Take the y bits for vertical orientation, the x bits otherwise
                val bits = if (scrollNode.q0 == p0.Vertical) scaled and 0xffffffffL else scaled shr 32
                // toInt keeps only the low 32 bits, which is why the shr 32 branch moves the x
                // bits there first. For example, a packed value of 0x3F800000_00000000 gives 1.0f
                // for a non-vertical node.
                val delta = Float.fromBits(bits.toInt())
                val target = (captured1 as u0.q_2).a
                u0.p_2.a(target.m, target.e(delta))
                return Unit
            }
            22 -> {
                val packedDelta = (p1 as Y.w).a
                val offset = if ((captured2 as T0_2).d == p0.Horizontal) O0.b_2.a(packedDelta, 0f, 1) else O0.b_2.a(packedDelta, 0f, 2)
                (captured1 as Q0_2).a(offset, 1)
                return Unit
            }
            23 -> {
                val state = captured1 as F1_2
                val pending = state.e
                // Because e is reset before the callback runs, anything added to e during the
                // callback is kept for the next call rather than wiped.
                state.e = 0f
                (captured2 as (Float) -> Any?).invoke(pending)
                return Unit
            }
            24 -> {
                val event = p1 as MotionEvent
                val holder = captured2 as a1.x_2
                // Only ACTION_DOWN (masked action 0) records the handler's Boolean result as
                // Dispatching or NotDispatching. Later events in the gesture still reach the same
                // handler, but its result is dropped.
                if (event.actionMasked == 0) {
                    (captured1 as Y4.j_2).T =
                        if ((holder.f() as G1.d_2).a(event) as Boolean) a1.w.Dispatching else a1.w.NotDispatching
                } else {
                    (holder.f() as G1.d_2).a(event)
                }
                return Unit
            }
            25 -> {
                val insetsHolder = captured1 as c0.q0
                val view = captured2 as View
                // Register the insets listener only for the first user of this view
                if (insetsHolder.t == 0) {
                    val listener = insetsHolder.u
                    V1.t_2.g(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    V1.z_2.f(view, listener)
                }
                // The count grows on every call, so the listener is attached only when t goes from
                // 0 to 1. Calls made while t is already above zero just increase the count.
                insetsHolder.t++
                return V.I_2(insetsHolder, 4, view)
            }
            26 -> {
                val groupIndex = (p1 as Number).toInt()
                val groupSpec = (captured1 as f0.u_2).c(groupIndex)
                val spans = groupSpec.b as List<*>
                val result = ArrayList<Pair<Int, D1.a_2>>(spans.size)
                var lineIndex = groupSpec.a
                var start = 0
                for (i in 0 until spans.size) {
                    val span = (spans[i] as f0.b_2).a.toInt()
                    // For groupSpec.a = 5 and spans [2, 3], this yields (5, a(0, 2)) and (6, a(2,
                    // 3)). Each span takes the next line index and starts where the previous span
                    // ended.
                    result.add(Pair(lineIndex, D1.a_2((captured2 as f0.m_2).a(start, span))))
                    lineIndex++
                    start += span
                }
                return result
            }
            27 -> {
                val groupIndex = (p1 as Number).toInt()
                val measured = captured1 as f0.m_2
                val span = measured.e.g(groupIndex)
                // Mirrors a single step of kind 26: start is 0, and the span comes from
                // e.g(groupIndex) instead of a list of spans.
                val constraints = measured.a(0, span)
                val provider = captured2 as f0.l_2
                return provider.a(groupIndex, 0, span, constraints, provider.c)
            }
            28 -> return g0.S_2(captured1 as F0.m_2, p1 as Map<*, *>, captured2 as F0.j_2)
            else -> {
                val registry = captured1 as g0.S_2
                // The else branch serves every kind above 28. It passes captured2 to registry.c.i
                // and returns it inside V.I_2 with tag 5.
                registry.c.i(captured2)
                return V.I_2(registry, 5, captured2)
            }
        }
    }
}
