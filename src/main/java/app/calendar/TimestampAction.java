/*
 * Deferred action that hands its stored timestamp, boxed as a Long, to callback when invoked and
 * returns Unit.
 */
package app.calendar;

public final class TimestampAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final long timestamp;

    public TimestampAction(long j, kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
        this.timestamp = j;
    }

    @Override
    public final Object invoke() {
        Long l = Long.valueOf(this.timestamp);
        this.callback.invoke(l);
        return kotlin.Unit.INSTANCE;
    }
}
