/*
 * Wraps a LocationRequest after rebuilding it. The constructor copies each field of the given
 * request into an x4.d_2 builder and checks every limit, then applies the extra flags, work
 * sources and maxWait on top before building the final request. equals, hashCode and toString all
 * go through that one built request, and writeToParcel stores it as field 1.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import e4.D_2;
import e4.L_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import app.location.i;

import app.ui.outfit.l7;

public final class LocationUpdateRequest extends f4.a_2 {

    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR;

    static {
        CREATOR = new L_2(8);
    }

    public final LocationRequest request;

    public LocationUpdateRequest(LocationRequest request, ArrayList workSourceList, boolean flag1, boolean flag2, boolean flag3, boolean flag4, long maxWait) {
        int priority = request.R;
        long interval = request.S;
        x4.d_2 builder = new x4.d_2(interval, priority);
        long minUpdateInterval = request.T;
        // Each limit is given to D_2.a with the message for its rule; here the condition is true
        // for -1 or any value of 0 or more, so -5 makes it false while 0 makes it true.
        D_2.a("minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL", minUpdateInterval == -1L || minUpdateInterval >= 0L);
        builder.c = minUpdateInterval;
        long maxUpdateDelay = request.U;
        D_2.a("maxUpdateDelayMillis must be greater than or equal to 0", maxUpdateDelay >= 0L);
        builder.d = maxUpdateDelay;
        long durationMillis = request.V;
        // The duration and maxUpdates conditions need strictly positive values, so 0 makes them
        // false, unlike the other limits.
        D_2.a("durationMillis must be greater than 0", durationMillis > 0L);
        builder.e = durationMillis;
        int maxUpdates = request.W;
        D_2.a("maxUpdates must be greater than 0", maxUpdates > 0);
        builder.f = maxUpdates;
        float minUpdateDistance = request.X;
        D_2.a("minUpdateDistanceMeters must be greater than or equal to 0", minUpdateDistance >= 0.0F);
        builder.g = minUpdateDistance;
        builder.h = request.Y;
        builder.c(request.Z);
        builder.b(request.a0);
        int throttleBehavior = request.b0;
        int behavior;
        boolean isValid;
        boolean throttleBehaviorArg = false;
        // Only throttle behaviors 0, 1 and 2 are accepted.
        if (throttleBehavior == 0 || throttleBehavior == 1) {
            isValid = true;
            behavior = throttleBehavior;
        } else
            if (throttleBehavior != 2) {
                isValid = false;
                behavior = throttleBehavior;
            } else {
                behavior = 2;
                isValid = true;
            }

        Object[] formatArgs = new Object[1];
        formatArgs[0] = Integer.valueOf(behavior);
        // Example: a throttleBehavior of 3 leaves isValid false and gives the message "throttle
        // behavior 3 must be a ThrottleBehavior.THROTTLE_* constant".
        if (!isValid) {
            throw new IllegalArgumentException(String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", formatArgs));
        } else {
            builder.k = throttleBehavior;
            builder.l = request.c0;
            builder.m = request.d0;
            i infoPackage = request.e0;
            // The condition passed to D_2.b is true only when the request has no e0 or its e0 has
            // a null W.
            if (infoPackage == null || infoPackage.W == null) {
                throttleBehaviorArg = true;
            }
            D_2.b(throttleBehaviorArg);
            // A null list leaves builder.m as copied from the request; an empty list sets it to
            // null; otherwise a new WorkSource is filled entry by entry.
            if (workSourceList != null) {
                WorkSource workSource;
                if (workSourceList.isEmpty()) {
                    workSource = null;
                } else {
                    workSource = new WorkSource();
                    Iterator iter = workSourceList.iterator();
                    for (; iter.hasNext(); ) {
                        e4.f_2 entry = (e4.f_2) iter.next();
                        int uid = entry.R;
                        String name = entry.S;
                        // Prefer the (uid, name) reflective method, fall back to the uid-only one.
                        Method addWithName = k4.d_2.b;
                        if (addWithName != null) {
                            String tag = "";
                            // A null name becomes an empty tag, so the two-argument method always
                            // receives a String.
                            if (name != null) {
                                tag = name;
                            }
                            try {
                                addWithName.invoke(workSource, uid, tag);
                            } catch (Exception e) {
                                // A failing invoke is logged, and the loop goes on with the next
                                // entry.
                                Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
                            }
                        } else {
                            Method addUid = k4.d_2.a;
                            if (addUid == null) {
                                // When neither reflective method is available, the entry is
                                // skipped and the WorkSource is left without it.
                                continue;
                            }
                            try {
                                addUid.invoke(workSource, uid);
                            } catch (Exception e) {
                                Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
                            }
                        }
                    }
                }
                builder.m = workSource;
            }
            // These overrides run after the copy, so each flag that is set wins over the request's
            // own value; flag2 sets throttle behavior 2 even after a different value has passed
            // validation.
            if (flag1) {
                builder.b(1);
            }
            if (flag2) {
                builder.k = 2;
            }
            if (flag3) {
                builder.l = true;
            }
            if (flag4) {
                builder.h = true;
            }
            // Long.MAX_VALUE means no override; any other maxWait replaces the value passed to
            // builder.c from the request.
            if (maxWait != Long.MAX_VALUE) {
                builder.c(maxWait);
            }
            this.request = builder.a();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LocationUpdateRequest) {
            LocationUpdateRequest other = (LocationUpdateRequest) obj;
            // Equality compares only the built request through D_2.l, and hashCode uses that same
            // request's hash, so the flags count only through the changes they made to it.
            return D_2.l(request, other.request);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        return this.request.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = l7.g(dest, 20293);
        l7.c(dest, 1, request, flags);
        l7.h(dest, header);
    }

}
