/*
 * Binder callback that, for transaction code 1, reads a Status and then a Location from the parcel
 * and passes both to T6.a with the completion source; other codes return false.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.location.b_2;

import app.ui.outfit.T6;

public final class LocationStatusCallback extends p4.a_2 {

    public final D4.l_2 completionSource;

    public LocationStatusCallback(D4.l_2 completionSource) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 2);
        this.completionSource = completionSource;
    }

    @Override
    public final boolean P(Parcel data, int code) {
        if (code == 1) {
            // The two values are read in this fixed order from the same parcel before b_2.c is
            // called on it.
            Status status = (Status) b_2.a(data, Status.CREATOR);
            Location location = (Location) b_2.a(data, Location.CREATOR);
            b_2.c(data);
            T6.a(status, location, completionSource);
            return true;
        } else {
            return false;
        }
    }
}
