/*
 * Read-only list iterator over elements split between a trie rooted at one array and a tail array
 * T holding the last elements. Indices below the tail start come from the k_2 iterator and the
 * rest from T, while the outer cursor R moves in step with it.
 */
package A0;

import java.util.NoSuchElementException;

public final class h_2 extends a_2 {
    public final Object[] T;
    public final k_2 U;

    public h_2(int i, int i2, int i3, Object[] objArr, Object[] objArr2) {
        super(i, i2);
        this.T = objArr2;
        // Rounds size - 1 down to a multiple of 32 to get the tail's first index: size 70 gives
        // 64, so T holds indices 64 to 69. The trie start index is clamped to it.
        int i4 = (i2 - 1) & (-32);
        this.U = new k_2(objArr, i > i4 ? i4 : i, i4, i3);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        k_2 trieIterator = this.U;
        if (trieIterator.hasNext()) {
            this.R++;
            return trieIterator.next();
        }
        int i = this.R;
        this.R = i + 1;
        // T is indexed from the tail start S, so R = 66 reads T[2].
        return this.T[i - trieIterator.S];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.R;
        k_2 trieIterator = this.U;
        int i2 = trieIterator.S;
        // Positions past the tail start are served from T; at or below it the trie iterator steps
        // back.
        if (i > i2) {
            int i3 = i - 1;
            this.R = i3;
            return this.T[i3 - i2];
        }
        this.R = i - 1;
        return trieIterator.previous();
    }
}
