/*
 * Binder stub for location callbacks that turns incoming transactions into items handed to a() on
 * the listener's S field. Code 1 hands over the LocationResult, code 2 hands over a notice after
 * reading the availability, and code 3 reports the removal. Unknown codes return false.
 */
package app.location;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.location.b_2;

public final class LocationCallbackStub extends p4.a_2 implements x4.j_2 {

    public static final int defaultFlags = 0;
    public final Y2.e listener;

    public LocationCallbackStub(Y2.e listener) {
        super("com.google.android.gms.location.ILocationCallback", 2);
        this.listener = listener;
    }

    @Override
    public final boolean P(Parcel data, int code) {
        Y2.e listener = this.listener;
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                onRemoved();
                return true;
            }
            // The availability is read off the parcel but not passed on.
            LocationAvailability availability = (LocationAvailability) b_2.a(data, LocationAvailability.CREATOR);
            b_2.c(data);
            ((c2.f_2) listener.S).a(new e2.f_2(8));
            return true;
        }
        LocationResult result = (LocationResult) b_2.a(data, LocationResult.CREATOR);
        b_2.c(data);
        ((c2.f_2) listener.S).a(new l.i(19, result));
        return true;
    }

    /**
     * Also called from RemoveUpdatesCallback.f, so a removal reached by either path hands over the
     * same l.i(20, this) item.
     */
    public final void onRemoved() {
        ((c2.f_2) this.listener.S).a(new l.i(20, this));
    }

}
