/*
 * Walks the semantics tree under rootNode and reports to collector each node that has an o1.h_2.e
 * action and an o1.p_2.t range whose invoked value is above 0, with depth i + 1. Nodes rejected by
 * h1.N_2.j, nodes holding o1.p_2.i and nodes with empty rounded bounds are skipped along with
 * their subtrees. A reported node's subtree is walked by a recursive call at its depth, and every
 * other node has its children added to pending.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class SemanticsNodeCollector {
    public static final void collectNodesWithAction(o1.m_2 rootNode, int i, n1.j_2 collector) {
        y0.e pending = new y0.e(new o1.m_2[16]);
        List children = rootNode.g(false, false);
        while (true) {
            pending.d(pending.T, children);
            while (true) {
                int size = pending.T;
                // An empty pending ends the walk for this call.
                if (size == 0) {
                    return;
                }
                o1.m_2 node = (o1.m_2) pending.m(size - 1);
                if (h1.N_2.j(node)) {
                    continue;
                }
                o1.i config = node.d;
                S.J_2 properties = config.R;
                if (properties.c(o1.p_2.i)) {
                    continue;
                }
                g1.f0_2 coordinator = node.c();
                if (coordinator == null) {
                    throw A.i.j("Expected semantics node to have a coordinator.");
                }
                O0.c_2 bounds = e1.a0_2.e(coordinator);
                int left = Math.round(bounds.a);
                int top = Math.round(bounds.b);
                int right = Math.round(bounds.c);
                int bottom = Math.round(bounds.d);
                D1.k_2 pixelBounds = new D1.k_2(left, top, right, bottom);
                // Bounds from 10.2 to 10.4 round to 10 and 10, so a sliver that thin counts as
                // empty and is skipped.
                if (left >= right || top >= bottom) {
                    continue;
                }
                Function2 action = (Function2) config.R.g(o1.h_2.e);
                o1.g_2 range = (o1.g_2) properties.g(o1.p_2.t);
                if (action != null && range != null && ((Number) ((Function0) range.b).invoke()).floatValue() > 0.0f) {
                    int depth = i + 1;
                    collector.a(new n1.k_2(node, depth, pixelBounds, coordinator));
                    collectNodesWithAction(node, depth, collector);
                    continue;
                }
                children = node.g(false, false);
                break;
            }
        }
    }
}
