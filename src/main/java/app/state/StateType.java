/*
 * Root of the app's kind markers (Empty, CategoryBase, ConstantBase, LevelBase): each kind is a
 * singleton told apart only by identity, so the root carries no state.
 */
package app.state;

public abstract class StateType {
}
