/*
 * Abstract base for a list type whose change operations c, f, p, m, q and k each return a c_2. The
 * read-only List methods here are built on indexOf and listIterator(int), which subclasses supply.
 * Iteration always starts from index 0. containsAll runs contains once per element, and k routes a
 * bulk add through the builder from l().
 */
package A0;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class c_2 extends E5.d_2 implements List, Collection, T5.a_2 {
    public abstract c_2 c(int i, Object obj);

    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        // Any index other than -1 counts as found.
        return indexOf(obj) != -1;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean containsAll(Collection collection) {
        Iterable elements = collection;
        if (elements instanceof Collection) {
            Collection collection2 = (Collection) elements;
            // An empty argument is contained in every list, including an empty one.
            if (collection2.isEmpty()) {
                return true;
            }
        }
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            // Stops at the first element not found; a duplicate in the argument is looked up again
            // each time it appears.
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    public abstract c_2 f(Object obj);

    public c_2 k(Collection collection) {
        // The builder from l() collects the added elements, and f() turns it into the returned
        // c_2; an empty collection still goes through f().
        g_2 listBuilder = l();
        listBuilder.addAll(collection);
        return listBuilder.f();
    }

    public abstract g_2 l();

    public abstract c_2 p(int i);

    public abstract c_2 m(b_2 predicate);

    public abstract c_2 q(int i, Object obj);

    @Override // java.util.List
    public final List subList(int i, int i2) {
        return new z0.a_2(this, i, i2);
    }

    public c_2() {
        super(0);
    }
}
