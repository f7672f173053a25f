/*
 * Three-argument callback whose kind picks the behaviour: kind 0 applies a pinch zoom step to a
 * scale state and a pan offset, any other kind clears a field on an l6.c_2 object and then calls
 * its a(null).
 */
package app.stylist;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.ui.outfit.f6_2;

import androidx.compose.runtime.MutableState;
import w0.Z;

public final class AnimationOrCancelLambda implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object first, second;

    public AnimationOrCancelLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                return applyZoom((Float) p1, (O0.b_2) p2);
            default:
                return releaseLock();
        }
    }

    private Object applyZoom(float factor, O0.b_2 offset) {
        Z currentFrame = (Z) first;
        // Zoom scale stays within [1, 4]; the pan offset only applies while zoomed in.
        currentFrame.h(f6_2.b(currentFrame.g() * factor, 1.0F, 4.0F));
        // The scale is read back after clamping, so the pan test uses the bounded value: 3 × 2 = 6
        // becomes 4 and keeps panning, while 0.8 × 1.2 = 0.96 becomes 1 and resets the offset to
        // 0.
        float scale = currentFrame.g();
        V_2 onDrag = (V_2) second;
        long v = scale > 1.0F ? O0.b_2.f(((O0.b_2) onDrag.getValue()).a, offset.a) : 0L;
        onDrag.setValue(new O0.b_2(v));
        return kotlin.Unit.INSTANCE;
    }

    private Object releaseLock() {
        AtomicReferenceFieldUpdater updater = l6.c_2.Y;
        l6.c_2 d = (l6.c_2) first;
        updater.set(d, null);
        d.a(null);
        return kotlin.Unit.INSTANCE;
    }
}
