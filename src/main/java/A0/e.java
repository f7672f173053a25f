/*
 * Mutable single-value holder; the no-argument constructor leaves a null.
 */
package A0;

public final class e {
    public Object a;

    public e(Object obj) {
        this.a = obj;
    }

    public e() {
    }
}
