/*
 * Parcelable holding a version code, two binders, a pending intent and a package name, written as
 * numbered fields in one block. CREATOR is an L_2 built with 7, the same class that
 * LocationUpdateRequest builds with 8.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import e4.L_2;

import app.ui.outfit.l7;

public final class PendingIntentRequest extends f4.a_2 {

    public static final Parcelable.Creator<PendingIntentRequest> CREATOR;

    static {
        CREATOR = new L_2(7);
    }

    public final int versionCode;
    public final IBinder callbackBinder;
    public final IBinder serviceBinder;
    public final PendingIntent pendingIntent;
    public final String packageName;

    public PendingIntentRequest(int versionCode, IBinder ibinder, IBinder serviceBinder, PendingIntent pendingIntent, String packageName) {
        this.versionCode = versionCode;
        this.callbackBinder = ibinder;
        this.serviceBinder = serviceBinder;
        this.pendingIntent = pendingIntent;
        this.packageName = packageName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from l7.g is handed to l7.h only after all fields, so every field is written
        // between those two calls; field ids 1 to 4 and 6 are used, and field 1 is a raw int
        // written right after l7.i.
        int header = l7.g(dest, 20293);
        l7.i(dest, 1, 4);
        dest.writeInt(versionCode);
        l7.b(dest, 2, callbackBinder);
        l7.b(dest, 3, serviceBinder);
        l7.c(dest, 4, pendingIntent, flags);
        l7.d(dest, 6, packageName);
        l7.h(dest, header);
    }

}
