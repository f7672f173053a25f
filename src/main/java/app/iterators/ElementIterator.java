/*
 * Walks the elements held in the V_2 stored in source.d by position, starting before the first
 * slot, and supports removing the element that next() returned last.
 */
package app.iterators;

import S.V_2;
import S.t_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import o2.u_2;

public final class ElementIterator implements Iterator, T5.a_2 {
    public final g2.h_2 source;
    public int index;
    public boolean nextCalled;

    public ElementIterator(g2.h_2 source) {
        this.source = source;
        // Starts at -1 so the first next() pre-increments to slot 0.
        this.index = -1;
    }

    @Override
    public boolean hasNext() {
        // g() is called again on every check rather than cached in a field.
        return this.index + 1 < ((V_2) source.d).g();
    }

    @Override
    public Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            nextCalled = true;
            return (u_2) ((V_2) this.source.d).h(++this.index);
        }
    }

    @Override
    public void remove() {
        if (this.nextCalled) {
            V_2 nodes = (V_2) this.source.d;
            u_2 area = (u_2) nodes.h(this.index);
            area.T = null;
            // Mark the slot with the deleted sentinel; the collection compacts lazily.
            Object[] values = nodes.T_3;
            Object deleted = t_2.c;
            if (values[this.index] != deleted) {
                values[this.index] = deleted;
                nodes.R = true;
            }
            // Stepping back, with nextCalled cleared, means a second remove() throws until next()
            // is called again; for example, after next() returns slot 0, index goes back to -1.
            this.index--;
            this.nextCalled = false;
        } else {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
    }
}
