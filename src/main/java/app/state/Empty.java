/*
 * Provides one shared StateType instance, INSTANCE, with no state of its own.
 */
package app.state;

public final class Empty extends StateType {
    public static final Empty INSTANCE = new Empty();
}
