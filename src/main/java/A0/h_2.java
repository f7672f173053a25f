/*
 * Read-only list iterator over elements split between a trie rooted at one array and a tail array
 * T holding the last elements. Indices below the tail start come from the trie iterator and the
 * rest from T, while the outer cursor (index) moves in step with it.
 */
package A0;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.TrieIterator;

import java.util.NoSuchElementException;

public final class h_2 extends AbstractListIterator {
    public final Object[] T;
    public final TrieIterator U;

    public h_2(int i, int i2, int i3, Object[] objArr, Object[] objArr2) {
        super(i, i2);
        this.T = objArr2;
        // Rounds size - 1 down to a multiple of 32 to get the tail's first index: size 70 gives
        // 64, so T holds indices 64 to 69. The trie start index is clamped to it.
        int i4 = (i2 - 1) & (-32);
        this.U = new TrieIterator(objArr, i > i4 ? i4 : i, i4, i3);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        TrieIterator trieIterator = this.U;
        if (trieIterator.hasNext()) {
            setIndex(getIndex() + 1);
            return trieIterator.next();
        }
        int i = getIndex();
        setIndex(i + 1);
        // T is indexed from the tail start (the trie size), so index 66 reads T[2].
        return this.T[i - trieIterator.getSize()];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = getIndex();
        TrieIterator trieIterator = this.U;
        int i2 = trieIterator.getSize();
        // Positions past the tail start are served from T; at or below it the trie iterator steps
        // back.
        if (i > i2) {
            int i3 = i - 1;
            setIndex(i3);
            return this.T[i3 - i2];
        }
        setIndex(i - 1);
        return trieIterator.previous();
    }
}
