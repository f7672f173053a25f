/*
 * Binder callback that receives a Status and passes it to T6.a together with the Boolean given at
 * construction and the completion source.
 */
package app.location;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import d4.e;

import app.ui.outfit.T6;

public final class StatusResultCallback extends p4.a_2 implements e {

    public final Boolean success;
    public final D4.l_2 completionSource;

    public StatusResultCallback(Boolean success, D4.l_2 completionSource) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.success = success;
        this.completionSource = completionSource;
    }

    @Override
    public final boolean N(int code, Parcel data, Parcel reply) {
        // Only transaction code 1 carries a Status; the parcel is read and finished with p4.b_2.b
        // before z runs, and any other code returns false so it stays unhandled.
        if (code == 1) {
            Status status = (Status) p4.b_2.a(data, Status.CREATOR);
            p4.b_2.b(data);
            z(status);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void z(Status status) {
        T6.a(status, success, completionSource);
    }
}
