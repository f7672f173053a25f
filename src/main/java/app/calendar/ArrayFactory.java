/*
 * Each invoke returns a fresh Object array of null slots, one per entry in sources.
 */
package app.calendar;

public final class ArrayFactory implements S5.a_2 {
    public final g6.g_2[] sources;

    public ArrayFactory(g6.g_2[] sources) {
        this.sources = sources;
    }

    @Override
    public final Object invoke() {
        return new Object[this.sources.length];
    }
}
