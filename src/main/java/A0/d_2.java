/*
 * List iterator with two modes chosen by the constructor: one walks a slice of an Object array,
 * the other reports a single stored value as a one-element list. The cursor index comes from the base and
 * moves by one per call. Because hasNext and hasPrevious bound it, both modes throw
 * NoSuchElementException past either end.
 */
package A0;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;

import java.util.NoSuchElementException;

public final class d_2 extends AbstractListIterator {
    // 0: walks an array, 1: yields a single element
    public final int T;
    public final Object U;

    public d_2(int i, Object obj) {
        // Size is 1 with i as the start cursor, so i is 0 or 1.
        super(i, 1);
        this.T = 1;
        this.U = obj;
    }

    @Override
    public final Object next() {
        switch (this.T) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Reads at the cursor, then advances: from index 2 it returns element 2 and leaves
                // the index at 3.
                int i = getIndex();
                setIndex(i + 1);
                return ((Object[]) this.U)[i];
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Only the cursor moves; the same U is returned every time.
                setIndex(getIndex() + 1);
                return this.U;
        }
    }

    @Override
    public final Object previous() {
        switch (this.T) {
            case 0:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                // Steps back first, then reads, so next followed by previous returns the same
                // element.
                int i = getIndex() - 1;
                setIndex(i);
                return ((Object[]) this.U)[i];
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                setIndex(getIndex() - 1);
                return this.U;
        }
    }

    public d_2(Object[] array, int i, int i2) {
        super(i, i2);
        this.T = 0;
        this.U = array;
    }
}
