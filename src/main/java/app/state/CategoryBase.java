/*
 * Abstract StateType subtype with no members, extended by Category.
 */
package app.state;

public abstract class CategoryBase extends StateType {
}
