/*
 * Composes one selection handle for a manager and tests whether a handle point lies inside the
 * visible text bounds. SelectionHandle uses z to pick which packed half of manager.k().b is the
 * offset, and keeps its helper objects between calls through composer.J and composer.e0. It then
 * measures the height of the line at that offset and passes everything to HandleViews.drawHandle.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;

public abstract class SelectionHandles {
    public static final void SelectionHandle(boolean z, C1.j_2 direction, o0.Q_2 manager, w0.n_2 composer, int i) {
        composer.V(-1344558920);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.h(z) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.g(direction) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.i(manager) ? 256 : 128;
        }
        // Each parameter adds 2, 16 or 128 when its composer check returns false. Only when all
        // three do so and bit 1 is clear does i2 & 147 equal 146, which skips the body for
        // composer.P.
        if (composer.M(i2 & 1, (i2 & 147) != 146)) {
            int i3 = i2 & 14;
            boolean changed = i3 == 4 | composer.g(manager);
            Object objJ = composer.J();
            w0.Q_2 empty = w0.k_2.a;
            // The stored value is reused unless z or manager changed, or the slot still holds
            // w0.k_2.a.
            if (changed || objJ == empty) {
                objJ = new o0.J_2(manager, z);
                composer.e0(objJ);
            }
            k0.g0_2 dragObserver = (k0.g0_2) objJ;
            boolean changed2 = i3 == 4 | composer.i(manager);
            Object objJ2 = composer.J();
            if (changed2 || objJ2 == empty) {
                objJ2 = new o0.S_2(manager, z);
                composer.e0(objJ2);
            }
            o0.k_2 positionProvider = (o0.k_2) objJ2;
            boolean zF = app.requests.I_2.f(manager.k().b);
            // With b = (5L << 32) | 9, the offset is 5 when z is true and 9 when it is false.
            int offset = (int) (z ? manager.k().b >> 32 : manager.k().b & 4294967295L);
            k0.V_2 state = manager.d;
            // Height of the line that holds the handle's offset, or 0 when it cannot be measured.
            float lineHeight = 0.0f;
            if (state != null) {
                k0.w0_2 layoutResult = state.d();
                if (layoutResult != null) {
                    app.requests.G_2 textLayout = layoutResult.a;
                    if (offset >= 0 && textLayout.a.a.S_3.length() != 0) {
                        r1.o_2 multiParagraph = textLayout.b;
                        // The line index is capped at the smaller of b - 1 and f - 1.
                        int iMin = Math.min(multiParagraph.d(offset), Math.min(multiParagraph.b - 1, multiParagraph.f - 1));
                        if (offset <= multiParagraph.c(iMin, false)) {
                            multiParagraph.l(iMin);
                            ArrayList arrayList = multiParagraph.h;
                            r1.q_2 paragraphInfo = (r1.q_2) arrayList.get(ParagraphSearch.indexForLine(iMin, arrayList));
                            r1.a_2 paragraph = paragraphInfo.a;
                            int line = iMin - paragraphInfo.d;
                            s1.i layout = paragraph.d;
                            lineHeight = layout.e(line) - layout.g(line);
                        }
                    }
                }
            }
            boolean changed3 = composer.i(dragObserver);
            Object objJ3 = composer.J();
            if (changed3 || objJ3 == empty) {
                objJ3 = new W.j_2(5, dragObserver);
                composer.e0(objJ3);
            }
            // The shift moves the bits held at 6 and 48 to 48 and 384, matching drawHandle's
            // second and third parameters. Manager's bits move past 1008 and are dropped.
            HandleViews.drawHandle(positionProvider, z, direction, zF, 0L, lineHeight, a1.C_2.b(dragObserver, (PointerInputEventHandler) objJ3), composer, i2 << 3 & 1008);
        } else {
            composer.P();
        }
        w0.l0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new o0.f_2(z, direction, manager, i);
        }
    }

    public static final boolean isWithinTextBounds(o0.Q_2 manager, boolean z) {
        k0.V_2 state = manager.d;
        // Without a state or coordinates there is nothing to compare against, so the point counts
        // as outside.
        if (state == null) {
            return false;
        }
        e1.t_2 coordinates = state.c();
        if (coordinates == null) {
            return false;
        }
        O0.c_2 bounds = LayoutBounds.visibleBounds(coordinates);
        long j = manager.j(z);
        float fIntBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        if (!(bounds.a <= fIntBitsToFloat && fIntBitsToFloat <= bounds.c)) {
            return false;
        }
        float fIntBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
        // Both ranges are inclusive: with a=0, b=0, c=100 and d=50, a point of (100, 50) is
        // inside.
        return bounds.b <= fIntBitsToFloat2 && fIntBitsToFloat2 <= bounds.d;
    }
}
