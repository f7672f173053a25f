/*
 * Adds nothing to StateType; it only marks a further abstract subtype.
 */
package app.state;

public abstract class ConstantBase extends StateType {
}
