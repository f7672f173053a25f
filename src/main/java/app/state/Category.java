/*
 * Four fixed Category singletons that hold no data and differ only by identity.
 */
package app.state;

public final class Category extends CategoryBase {
    public static final Category categoryA = new Category();
    public static final Category categoryB = new Category();
    public static final Category categoryC = new Category();
    public static final Category categoryD = new Category();
}
