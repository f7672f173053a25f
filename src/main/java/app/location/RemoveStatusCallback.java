/*
 * Passes the result's status, Boolean.TRUE and the completion source to T6.a when a removal
 * finishes; unlike RemoveUpdatesCallback it holds no location callback, so f() does nothing.
 */
package app.location;

import app.location.u_2;
import app.location.w;

import app.ui.outfit.T6;

public final class RemoveStatusCallback extends w {

    public final D4.l_2 completionSource;

    public RemoveStatusCallback(D4.l_2 completionSource) {
        super();
        this.completionSource = completionSource;
    }

    @Override
    public final void B(u_2 result) {
        T6.a(result.R, Boolean.TRUE, completionSource);
    }

    @Override
    public final void f() {
    }
}
