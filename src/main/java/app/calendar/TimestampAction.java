/*
 * Deferred action that hands its stored timestamp, boxed as a Long, to callback.a when invoked and
 * returns D5.D_2.a.
 */
package app.calendar;

public final class TimestampAction implements S5.a_2 {
    public final S5.c_2 callback;
    public final long timestamp;

    public TimestampAction(long j, S5.c_2 callback) {
        this.callback = callback;
        this.timestamp = j;
    }

    @Override
    public final Object invoke() {
        Long l = Long.valueOf(this.timestamp);
        this.callback.a(l);
        return D5.D_2.a;
    }
}
