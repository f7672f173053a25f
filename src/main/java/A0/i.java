/*
 * Mutable list iterator over a g_2 builder. Like h_2, it reads indices below the tail start
 * through a k_2 trie iterator and the rest from the builder's tail array X. It captures the
 * builder's l() stamp and checks it before every operation, throwing
 * ConcurrentModificationException when the builder was changed through another path. add, remove
 * and set write through the builder, then refresh the size, the stamp and the trie iterator so
 * that later reads see the new structure.
 */
package A0;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class i extends a_2 {
    public final g_2 T;
    /**
     * Stamp taken from listBuilder.l() at the last sync; a() compares against it.
     */
    public int U;
    public k_2 V;
    /**
     * Index of the element last returned by next or previous. It is -1 after construction, add or
     * remove, and -1 makes remove and set throw IllegalStateException.
     */
    public int W;

    public i(g_2 listBuilder, int i) {
        super(i, listBuilder.Y);
        this.T = listBuilder;
        this.U = listBuilder.l();
        this.W = -1;
        // Positions the trie iterator for the starting index before any read.
        b();
    }

    public final void a() {
        if (this.U != this.T.l()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        a();
        int i = this.R;
        g_2 listBuilder = this.T;
        listBuilder.add(i, obj);
        // The cursor moves past the inserted element, so a following previous returns it.
        this.R++;
        this.S = listBuilder.b();
        this.U = listBuilder.l();
        this.W = -1;
        b();
    }

    // Rebuilds the trie iterator for the current position, reusing the existing one when present.
    public final void b() {
        g_2 listBuilder = this.T;
        Object[] objArr = listBuilder.W;
        if (objArr == null) {
            this.V = null;
            return;
        }
        int i = listBuilder.Y;
        // Tail start, as in h_2: size 33 gives 32.
        int i2 = (i - 1) & (-32);
        int i3 = this.R;
        if (i3 > i2) {
            i3 = i2;
        }
        // Path length handed to k_2: listBuilder.U divided by 5, plus one. Slot 0 always holds the
        // root.
        int i4 = (listBuilder.U / 5) + 1;
        k_2 trieIterator = this.V;
        if (trieIterator == null) {
            this.V = new k_2(objArr, i3, i2, i4);
            return;
        }
        trieIterator.R = i3;
        trieIterator.S = i2;
        trieIterator.T = i4;
        Object[] objArr2 = trieIterator.U;
        // The path array only grows; a longer one left from a deeper trie is kept.
        if (objArr2.length < i4) {
            trieIterator.U = new Object[i4];
        }
        trieIterator.U[0] = objArr;
        // When the clamped index equals the tail start, the trie is positioned one before it and V
        // is set; otherwise V is false and it starts at the index itself. For example, R = 64 with
        // tail start 64 calls b(63, 1).
        int i5 = i3 == i2 ? 1 : 0;
        trieIterator.V = i5 != 0;
        trieIterator.b(i3 - i5, 1);
    }

    @Override
    public final Object next() {
        a();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.R;
        this.W = i;
        k_2 trieIterator = this.V;
        if (trieIterator == null) {
            // With no root, every element sits in X, indexed directly by R.
            Object[] objArr = this.T.X;
            this.R = i + 1;
            return objArr[i];
        }
        if (trieIterator.hasNext()) {
            this.R++;
            return trieIterator.next();
        }
        Object[] objArr2 = this.T.X;
        int i2 = this.R;
        this.R = i2 + 1;
        return objArr2[i2 - trieIterator.S];
    }

    @Override
    public final Object previous() {
        a();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.R;
        this.W = i - 1;
        k_2 trieIterator = this.V;
        if (trieIterator == null) {
            Object[] objArr = this.T.X;
            int i2 = i - 1;
            this.R = i2;
            return objArr[i2];
        }
        int i3 = trieIterator.S;
        if (i > i3) {
            Object[] objArr2 = this.T.X;
            int i4 = i - 1;
            this.R = i4;
            return objArr2[i4 - i3];
        }
        this.R = i - 1;
        return trieIterator.previous();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        a();
        int i = this.W;
        if (i == -1) {
            throw new IllegalStateException();
        }
        g_2 listBuilder = this.T;
        listBuilder.c(i);
        int i2 = this.W;
        // After next, W is R - 1 and the cursor steps back onto the removed slot, so R 4 and W 3
        // leave R at 3. After previous, W equals R and nothing moves.
        if (i2 < this.R) {
            this.R = i2;
        }
        this.S = listBuilder.b();
        this.U = listBuilder.l();
        this.W = -1;
        b();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        a();
        int i = this.W;
        if (i == -1) {
            throw new IllegalStateException();
        }
        this.T.set(i, obj);
        // Re-reads the stamp so that a change made by this set call is not later reported by a().
        // W is left as it was, so set can be called again before the next move.
        this.U = this.T.l();
        b();
    }
}
