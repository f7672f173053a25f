/*
 * Runs one of many zero-argument actions, chosen by id, against target, which each branch casts to
 * the single type it expects, so an id paired with a target of another type fails with
 * ClassCastException. Most branches either return a value read or built from target, or change its
 * fields and return Unit. Branches 2 and 18 share the same walk over a packed table: each long in
 * the metadata array describes eight slots by one byte each, and only slots whose byte is below
 * 128 index into the parallel element array.
 */
package app.tryon.style

import android.view.View
import android.view.inputmethod.InputMethodManager

internal class FunctionDispatch0(@JvmField val id: Int, @JvmField val target: Any?) :
    kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Any id not matched, including a negative one, takes the final branch.
        when (id) {
            0 -> return run {
                val receiver = target as B1.c_2
                // A size is handed on to receiver.a.A only when it differs from the constant
                // compared here and O0.e.e returns false for it; in every other case the branch
                // returns null.
                if ((receiver.c.value as O0.e).a != 9205357640488583168L) {
                    val sizeState = receiver.c
                    if (!O0.e.e((sizeState.value as O0.e).a)) {
                        val size = (sizeState.value as O0.e).a
                        return receiver.a.A(size)
                    }
                }
                null
            }
            1 -> return run {
                val receiver = target as F0.c_2
                val provider = receiver.R
                // A null U throws IllegalArgumentException before provider.e is reached.
                val pending = receiver.U ?: throw IllegalArgumentException("Value should be initialized")
                provider.e(receiver, pending)
            }
            2 -> return run {
                // The whole pass repeats for as long as G0.B_2.a reports true after a pass ends.
                do {
                    val receiver = target as G0.B_2
                    synchronized(receiver.g) {
                        // The c flag, read and set under the lock on g, makes a nested call on the
                        // same thread skip the pass instead of running it twice, and the finally
                        // block clears it even when a callback throws.
                        if (!receiver.c) {
                            receiver.c = true
                            try {
                                val maps = receiver.f
                                val content = maps.R
                                val size = maps.T
                                for (index in 0 until size) {
                                    val map = content[index] as G0.A_2
                                    val set = map.g
                                    val elements = set.b
                                    val metadata = set.a
                                    // Stopping at size - 2 leaves the last metadata long
                                    // unvisited, and an array of fewer than two longs visits
                                    // nothing.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            // The test below skips a whole long only when every
                                            // byte has its high bit set and its lowest bit clear,
                                            // so such a group is passed over without reading its
                                            // bytes one by one.
                                            var slots = metadata[group]
                                            // visit every occupied slot (control byte below 0x80)
                                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                                // For every group before lastGroup the difference is
                                                // negative, its inverse has a clear sign bit and
                                                // slotCount is 8; at lastGroup, inv(0) is -1, ushr
                                                // 31 gives 1 and only 7 slots are read, e.g. 3
                                                // metadata longs give lastGroup 1, visiting 8 slots
                                                // of group 0 and 7 of group 1.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        val element = elements[(group shl 3) + slot]
                                                        map.a.a(element)
                                                    }
                                                    slots = slots shr 8
                                                }
                                                // Only the final group has fewer than 8 slots, so
                                                // this exits the loop right after it.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // set.b() runs for every map, even one whose table held no
                                    // occupied slot.
                                    set.b()
                                }
                            } finally {
                                receiver.c = false
                            }
                        }
                    }
                } while (G0.B_2.a(target as G0.B_2))
                Unit
            }
            3 -> return run {
                val receiver = target as H1.C_2
                // True only when H1.C_2.j returns coordinates, their I() is true and a popup
                // content size is already known.
                val coordinates = H1.C_2.j(receiver)
                (if (coordinates == null || !coordinates.I()) null else coordinates) != null &&
                    receiver.getPopupContentSize_bOM6tXw() != null
            }
            4 -> return run {
                val receiver = target as I3.b_2
                I3.a_2(receiver)
            }
            5 -> return run {
                (target as N0.w).F0()
                Unit
            }
            6 -> return run {
                val receiver = target as Array<g6.g_2>
                // Returns a fresh all-null array of the same length as the input array.
                arrayOfNulls<U2.c_2>(receiver.size)
            }
            7 -> return run {
                val receiver = target as d6.w
                V.e.i(receiver.v())
            }
            8 -> return run {
                val receiver = target as V.c0_2
                val transition = receiver.V_3
                // With no transition, W is reset to 0 rather than left at its old value.
                receiver.W = if (transition != null) (transition.l.value as Number).toLong() else 0L
                Unit
            }
            9 -> return run {
                val receiver = target as V0.C_2
                val index = receiver.c0
                val counter = receiver.Z
                // The counter advances by one only when this receiver's index equals its current
                // value, so a stale index changes nothing; e.g. with c0 = 3 and g() = 3 the
                // counter becomes 4.
                if (index == counter.g()) {
                    counter.h(counter.g() + 1)
                }
                Unit
            }
            10 -> return run {
                (target as W.x_2).m0.invoke()
                true
            }
            11 -> return run {
                N0.w.J0((target as W.J_2).m0)
            }
            12 -> return run {
                val key = W.f0_2.a
                val receiver = target as W.r0
                // The W.n_2 found under W.f0_2.a replaces q0 even when it is null, and r0 is
                // rebuilt from its four fields, so both fields always agree.
                val config = g1.f_2.i(receiver, key) as W.n_2?
                receiver.q0 = config
                receiver.r0 = if (config != null) {
                    W.m_2(config.a, config.b, config.c, config.d)
                } else {
                    null
                }
                Unit
            }
            13 -> return run {
                f6.l_2.a((target as f6.e).h()) as Y.d0_2
            }
            14 -> return run {
                (target as Y.J0_2).e0
            }
            15 -> return run {
                (target as Z0.d_2).d
            }
            16 -> return run {
                (target as Z0.g_2).E0()
            }
            17 -> return run {
                val receiver = target as Q2.r_2
                val database = receiver.c
                // The A.i0_2 work runs inside the database transaction, and Q2.j_2.b is called
                // only after runInTransaction returns, outside it.
                database.runInTransaction(A.i0_2(database, "dallavia_daily_morning_outfit", receiver, 14))
                Q2.j_2.b(receiver.b, receiver.c, receiver.e)
                Unit
            }
            18 -> return run {
                val owner = (target as e1.d0_2).a()
                val layoutNode = owner.R
                val childCount = (layoutNode.p() as y0.b_2).R.T
                // The marking pass runs only when the recorded count e0 no longer matches the
                // child count; otherwise the branch does nothing.
                if (owner.e0 != childCount) {
                    val entries = owner.W
                    val values = entries.c
                    val metadata = entries.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // visit every occupied slot (control byte below 0x80)
                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((0xffL and slots) < 128L) {
                                        (values[(group shl 3) + slot] as e1.x_2).d = true
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // g1.H_2.U is skipped when layoutNode.r() is already true.
                    if (!layoutNode.r()) {
                        g1.H_2.U(layoutNode, false, 7)
                    }
                }
                Unit
            }
            19 -> return run {
                val receiver = target as f1.d_2
                receiver.f = false
                // Collecting into a HashSet means a node reached from several entries gets G0 only
                // once, and only after both list pairs are cleared.
                val nodes = HashSet<g1.c_2>()
                val layoutNodes = receiver.d
                val layoutContent = layoutNodes.R
                val layoutCount = layoutNodes.T
                val layoutTargets = receiver.e
                var layoutIndex = 0
                while (layoutIndex < layoutCount) {
                    val layoutNode = layoutContent[layoutIndex] as g1.H_2
                    // d and e are parallel lists in which entry i of e is the target for entry i
                    // of d, so e must be at least as long as d.
                    val focusTarget = layoutTargets.R[layoutIndex] as f1.g_2
                    val head = layoutNode.w0_3.e
                    if (head.e0) {
                        f1.d_2.b(head, focusTarget, nodes)
                    }
                    layoutIndex++
                }
                layoutNodes.i()
                layoutTargets.i()
                val modifierNodes = receiver.b
                val modifierContent = modifierNodes.R
                val modifierCount = modifierNodes.T
                val modifierTargets = receiver.c
                var modifierIndex = 0
                while (modifierIndex < modifierCount) {
                    val node: I0.p_2 = modifierContent[modifierIndex] as g1.c_2
                    val focusTarget = modifierTargets.R[modifierIndex] as f1.g_2
                    if (node.e0) {
                        f1.d_2.b(node, focusTarget, nodes)
                    }
                    modifierIndex++
                }
                modifierNodes.i()
                modifierTargets.i()
                // G0 runs once per collected node in HashSet order, which need not match the order
                // the lists held.
                for (node in nodes) {
                    node.G0()
                }
                Unit
            }
            20 -> return run {
                val delegate = (target as g1.H_2).x0
                // p0 is always set; j0 only when a lookahead delegate q exists.
                delegate.p.p0 = true
                val lookahead = delegate.q
                if (lookahead != null) {
                    lookahead.j0 = true
                }
                Unit
            }
            21 -> return run {
                val scope = g1.f0_2.x0
                (target as Function1<Any?, Any?>).invoke(scope)
                // i0 is recomputed from d0 only after the callback has run against the shared
                // scope, so it reflects whatever the callback changed.
                scope.i0 = scope.d0.a(scope.f0, scope.h0, scope.g0)
                Unit
            }
            22 -> return run {
                target as O0.c_2
            }
            23 -> return run {
                d6.y_2.g((target as h1.V_2).T, null)
                Unit
            }
            24 -> return run {
                (target as h1.W_2).b = null
                Unit
            }
            25 -> return run {
                val receiver = target as i0.b_2
                // Passes the negation of y0, so a true y0 sends false.
                receiver.z0.a(!receiver.y0)
                Unit
            }
            26 -> return run {
                s4.d6_2.a(target as X.m_2)
                Unit
            }
            27 -> return run {
                (target as k0.V_2).d()
            }
            28 -> return run {
                k0.u0_2(target as Y.p0, 0.0f)
            }
            else -> return run {
                val receiver = target as m0.q_2
                // The service is looked up from the context of the S_3 view and returned cast to
                // InputMethodManager.
                val systemService = (receiver.S_3 as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
        }
    }
}
