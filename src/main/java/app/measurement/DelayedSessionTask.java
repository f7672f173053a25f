/*
 * Posted two seconds after a pause. When it runs on the handler, it passes the work to the
 * tracker's task runner as a kind-2 TaskRunnable that targets this task and its two times.
 */
package app.measurement;

import app.scheduler.RetryScheduler;

public final class DelayedSessionTask implements Runnable {

    public final RetryScheduler owner;
    public final long scheduledAt;
    public final long eventTime;

    public DelayedSessionTask(RetryScheduler owner, long scheduledAt, long eventTime) {
        this.owner = owner;
        this.scheduledAt = scheduledAt;
        this.eventTime = eventTime;
    }

    @Override
    public final void run() {
        TaskRunner runner = ((ActivityTracker) this.owner.tracker).getTaskRunner();
        TaskRunnable task = new TaskRunnable(2);
        task.target = this;
        runner.post(task);
    }
}
