/*
 * Delayed job whose runTask picks its work by kind. Kind 0 advances a SessionTimer and the
 * runtime's SessionTracker to the current elapsed time, kind 1 starts an upload through an
 * UploadManager, and any other kind sends one trigger URI broadcast for a TriggerManager. The
 * target must have the type its kind expects, or the cast fails.
 */
package app.measurement;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class DelayedTask extends ShareActionFactory {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, AppComponents components, int kind) {
        super(components);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runTask() {
        switch (kind) {
            case 0: {
                SessionTimer sessionTimer = (SessionTimer) this.target;
                ((ActivityTracker) sessionTimer.owner).flush();
                ActivityTracker activityTracker = (ActivityTracker) sessionTimer.owner;
                ((AppRuntime) activityTracker.value).clock.getClass();
                // The timer and the tracker each read elapsedRealtime separately, so their two
                // times can differ slightly.
                sessionTimer.advance(SystemClock.elapsedRealtime(), false, false);

                AppRuntime runtime = (AppRuntime) activityTracker.value;
                SessionTracker sessionTracker = runtime.sessionTracker;
                AppRuntime.requireActive(sessionTracker);
                runtime.clock.getClass();
                sessionTracker.update(SystemClock.elapsedRealtime());
                return;
            }
            case 1: {
                UploadManager uploadManager = (UploadManager) this.target;
                uploadManager.ensureInitialized();
                uploadManager.getLogger().debugLogger.log("Starting upload from DelayedRunnable");
                uploadManager.uploader.startUpload();
                return;
            }
            default: {
                TriggerManager triggerManager = (TriggerManager) this.target;

                triggerManager.getTaskRunner().flush();

                // One package is taken per run; with an empty queue pollFirst returns null and no
                // broadcast is sent, but scheduleNext still runs.
                String packageName = (String) triggerManager.pendingUris.pollFirst();
                if (packageName != null) {
                    triggerManager.getClock().getClass();
                    // lastSendTime uses elapsedRealtime, the same clock the session code uses.
                    triggerManager.lastSendTime = SystemClock.elapsedRealtime();
                    triggerManager.getLogger().debugLogger.log(packageName, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(packageName);
                    Context context = triggerManager.runtime.context;
                    // Below API 34 a plain broadcast is sent; from API 34 on, it goes out with a
                    // basic BroadcastOptions bundle.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastUtils.sendBroadcast(context, intent, BroadcastUtils.toCompat(BroadcastOptions.makeBasic()).toBundle());
                    }
                }

                triggerManager.scheduleNext();
                return;
            }
        }
    }
}
