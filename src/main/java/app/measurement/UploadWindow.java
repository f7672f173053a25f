/*
 * Immutable value holding an upload's start and end times, whether it succeeded, and its g1_2
 * batch.
 */
package app.measurement;

public final class UploadWindow
{
    public final long startTime;
    public final long endTime;
    public final boolean success;
    public final com.google.android.gms.internal.measurement.g1_2 batch;

    public UploadWindow(long startTime, long endTime, boolean success, com.google.android.gms.internal.measurement.g1_2 batch)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.success = success;
        this.batch = batch;
    }
}
