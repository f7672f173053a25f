/*
 * Tracker that owns the helpers a lifecycle task drives: a SessionTimer, a CacheHolder built with
 * 8 and a RetryScheduler, each given this tracker as owner. It also holds a main-looper handler
 * that is created on first need.
 */
package app.measurement;

import android.os.Looper;

import app.camera.CacheHolder;
import app.scheduler.RetryScheduler;

import com.google.android.gms.internal.measurement.P_2;

public final class ActivityTracker extends MeasurementComponent {

    /**
     * Starts true and is cleared on the first resume.
     */
    public boolean firstRun = true;
    public final SessionTimer sessionState;
    public final CacheHolder timeoutCheck;
    public final RetryScheduler retryScheduler;
    public P_2 handler;

    public ActivityTracker(AppRuntime runtime) {
        super(runtime);
        this.timeoutCheck = new CacheHolder(8, this);
        this.sessionState = new SessionTimer(this);
        this.retryScheduler = new RetryScheduler(this);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final void ensureHandler() {
        flush();
        if (handler == null) {
            handler = new P_2(Looper.getMainLooper(), 0);
        }
    }
}
