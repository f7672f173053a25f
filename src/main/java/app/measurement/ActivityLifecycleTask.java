/*
 * Runs one activity lifecycle event for an ActivityTracker: kind 0 handles a resume, and any other
 * kind handles a pause. A resume may restart the session timer at the event time. It also cancels
 * the callback that an earlier pause posted through the retry scheduler, clears the first-run and
 * persisted session flags, and may retry trigger registration and schedule the timeout check. A
 * pause posts a DelayedSessionTask to the tracker's handler two seconds later, so a resume inside
 * that window removes it before it runs.
 */
package app.measurement;

import app.camera.CacheHolder;
import app.scheduler.RetryScheduler;

public final class ActivityLifecycleTask implements Runnable {

    public final long timestamp;
    public final ActivityTracker tracker;
    public final int kind;

    public ActivityLifecycleTask(ActivityTracker tracker, long timestamp, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityTracker tracker = this.tracker;
                tracker.flush();
                // Creates the main-looper handler if it does not exist yet; removeCallbacks and
                // postDelayed below use that handler.
                tracker.ensureHandler();

                tracker.getLogger().debugLogger.log(Long.valueOf(timestamp), "Activity resumed, time");
                SessionTimer sessionTimer = tracker.sessionState;
                AppRuntime runtime = (AppRuntime) tracker.value;

                AppConfig appConfig = runtime.config;
                boolean appFlag = appConfig.getBoolean(null, ConfigFlags.ACTIVITY_FLAG);

                // The two branches differ only in their second condition: with ACTIVITY_FLAG set,
                // the in-memory firstRun decides; otherwise the sessionFlag kept in settings
                // decides.
                if (appFlag) {
                    boolean restart;
                    if (!appConfig.shouldStartSession() && !tracker.firstRun) {
                        restart = false;
                    } else {
                        restart = true;
                    }
                    if (restart) {
                        ActivityTracker owner = (ActivityTracker) sessionTimer.owner;
                        owner.flush();

                        DelayedTask delayedTask = (DelayedTask) sessionTimer.delayedTask;
                        delayedTask.cancel();
                        // A restart cancels the session timer's pending task and sets both times
                        // to the event time, so a resume at 5000 gives startTime = lastTime =
                        // 5000.
                        sessionTimer.startTime = timestamp;
                        sessionTimer.lastTime = timestamp;
                    }
                } else {
                    boolean restart;
                    if (!appConfig.shouldStartSession() && !tracker.getSettings().sessionFlag.get()) {
                        restart = false;
                    } else {
                        restart = true;
                    }
                    if (restart) {
                        ActivityTracker owner = (ActivityTracker) sessionTimer.owner;
                        owner.flush();
                        DelayedTask delayedTask = (DelayedTask) sessionTimer.delayedTask;
                        delayedTask.cancel();
                        sessionTimer.startTime = timestamp;
                        sessionTimer.lastTime = timestamp;
                    }
                }

                RetryScheduler retryScheduler = tracker.retryScheduler;
                ActivityTracker tracker1 = (ActivityTracker) retryScheduler.tracker;

                tracker1.flush();
                DelayedSessionTask pendingTask = (DelayedSessionTask) retryScheduler.pendingTask;
                // pendingTask is null until a pause has set it.
                if (pendingTask != null) {
                    tracker1.handler.removeCallbacks(pendingTask);
                }

                tracker1.getSettings().sessionFlag.set(false);

                tracker1.flush();
                // Once both flags are cleared, a later resume restarts the timer only when
                // shouldStartSession returns true.
                tracker1.firstRun = false;

                AppConfig config = ((AppRuntime) tracker1.value).config;
                if (config.getBoolean(null, ConfigFlags.RETRY_FLAG) && tracker1.getTriggerRegistrar().enabled) {
                    tracker1.getLogger().debugLogger.log("Retrying trigger URI registration in foreground");
                    tracker1.getTriggerRegistrar().register();
                }

                CacheHolder h = tracker.timeoutCheck;
                ((ActivityTracker) h.owner).flush();
                ActivityTracker owner = (ActivityTracker) h.owner;
                AppRuntime ownerRuntime = (AppRuntime) owner.value;

                if (ownerRuntime.isEnabled()) {
                    ((AppRuntime) owner.value).clock.getClass();
                    h.schedule(System.currentTimeMillis());
                }

                return;
            }
            default: {
                ActivityTracker tracker = this.tracker;

                tracker.flush();
                tracker.ensureHandler();

                AppLogger logger = tracker.getLogger();
                logger.debugLogger.log(Long.valueOf(timestamp), "Activity paused, time");

                RetryScheduler retry = tracker.retryScheduler;
                ActivityTracker tracker1 = (ActivityTracker) retry.tracker;

                ((AppRuntime) tracker1.value).clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // scheduledAt is the wall-clock time of posting, and eventTime is the pause
                // timestamp.
                DelayedSessionTask pendingTask = new DelayedSessionTask(retry, currentTimeMillis, timestamp);
                retry.pendingTask = pendingTask;

                tracker1.handler.postDelayed(pendingTask, 2000L);

                AppRuntime runtime = (AppRuntime) tracker.value;
                boolean start = runtime.config.shouldStartSession();
                // On pause, the session timer's task is cancelled only when shouldStartSession is
                // true.
                if (start) {
                    ((DelayedTask) tracker.sessionState.delayedTask).cancel();
                }
                return;
            }
        }
    }
}
