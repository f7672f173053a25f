/*
 * Each invoke returns a fresh Object array of null slots, one per entry in sources.
 */
package app.calendar;

public final class ArrayFactory implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.flow.Flow[] sources;

    public ArrayFactory(kotlinx.coroutines.flow.Flow[] sources) {
        this.sources = sources;
    }

    @Override
    public final Object invoke() {
        return new Object[this.sources.length];
    }
}
