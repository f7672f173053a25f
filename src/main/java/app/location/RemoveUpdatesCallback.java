/*
 * Handles the end of a removal of location updates: B passes the result's status, a null value and
 * the completion source to T6.a, and f() tells the location callback it was removed.
 */
package app.location;

import app.location.u_2;
import app.location.w;

import app.ui.outfit.T6;

public final class RemoveUpdatesCallback extends w {

    public final D4.l_2 completionSource;
    public final LocationCallbackStub callback;

    public RemoveUpdatesCallback(D4.l_2 completionSource, LocationCallbackStub locationCallbackStub) {
        super();
        this.completionSource = completionSource;
        this.callback = locationCallbackStub;
    }

    @Override
    public final void B(u_2 result) {
        T6.a(result.R, null, completionSource);
    }

    @Override
    public final void f() {
        callback.onRemoved();
    }
}
